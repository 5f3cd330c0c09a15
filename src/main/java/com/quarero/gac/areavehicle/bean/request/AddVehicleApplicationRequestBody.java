package com.quarero.gac.areavehicle.bean.request;

/**
 * New vehicle-use application. Note the argument order: end, reason, start.
 */
public class AddVehicleApplicationRequestBody extends BaseRequestBody {
    private String endTime;
    private String reason;
    private String startTime;

    public AddVehicleApplicationRequestBody(String endTime, String reason, String startTime) {
        this.endTime = endTime;
        this.reason = reason;
        this.startTime = startTime;
    }
}
