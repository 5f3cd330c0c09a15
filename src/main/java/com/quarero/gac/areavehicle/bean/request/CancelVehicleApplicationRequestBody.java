/*
 * Request body that carries only the id of the application to withdraw, as a string.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Withdraws a vehicle-use application.
 */
public class CancelVehicleApplicationRequestBody extends BaseRequestBody {
    private String id;

    public CancelVehicleApplicationRequestBody(String id) {
        this.id = id;
    }
}
