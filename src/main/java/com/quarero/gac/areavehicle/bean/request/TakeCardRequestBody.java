package com.quarero.gac.areavehicle.bean.request;

/**
 * Position of the phone sent with the car commands.
 */
public class TakeCardRequestBody extends BaseRequestBody {
    private double longitude;
    private double latitude;

    public TakeCardRequestBody(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
