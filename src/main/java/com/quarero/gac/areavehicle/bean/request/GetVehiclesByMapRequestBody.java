/*
 * Holds one map point as two doubles, set once by a constructor that takes longitude first and
 * latitude second.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Cars around a map position.
 */
public class GetVehiclesByMapRequestBody extends BaseRequestBody {
    private double longitude;
    private double latitude;

    public GetVehiclesByMapRequestBody(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
