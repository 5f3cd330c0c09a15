package com.quarero.gac.areavehicle.bean.request;

/**
 * Return of the car at the given position.
 */
public class ReturnRequestBody extends BaseRequestBody {
    private double longitude;
    private double latitude;

    public ReturnRequestBody(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
