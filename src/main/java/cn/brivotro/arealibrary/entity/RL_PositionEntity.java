/*
 * Mutable holder for a vehicle position, filled by analyseJson or through the setters.
 */
package cn.brivotro.arealibrary.entity;

import org.json.JSONObject;

/**
 * 车辆位置，由 drivingData 返回的 result（JSON 文本）解析：{"longitude":..,"latitude":..}；
 * 缺少的项为 0
 */
public class RL_PositionEntity {

    private double latitude;
    private double longitude;

    /**
     * optDouble returns the fallback 0 for a missing key or a value that can't be read as a
     * number, so partial input gives 0 instead of throwing.
     */
    public void analyseJson(JSONObject json) {
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
