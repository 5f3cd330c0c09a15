/*
 * Pairs a city code with its city name; both are read-only strings.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * City where the service runs.
 */
public class UserCity {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
