/*
 * Immutable longitude/latitude pair, used as the point type for
 * RL_AMapUtils.calculateLineDistance.
 */
package cn.brivotro.arealibrary.entity;

/**
 * 经纬度点（经度在前）
 */
public class RL_LngLat {

    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes first here, the opposite of the DPoint order used in RL_GPS.
     */
    public RL_LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "RL_LngLat{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
