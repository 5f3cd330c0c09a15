/*
 * Read-only city name and centre point; unset coordinates stay 0.0 rather than null.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Open city with its centre point.
 */
public class CityInfo {
    private String cityName;
    private double latitude;
    private double longitude;

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
