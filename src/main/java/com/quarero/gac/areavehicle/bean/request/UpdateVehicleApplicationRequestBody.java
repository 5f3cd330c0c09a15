package com.quarero.gac.areavehicle.bean.request;

/**
 * Edits a vehicle-use application. Note the argument order: id, end, reason, start.
 */
public class UpdateVehicleApplicationRequestBody extends BaseRequestBody {
    private String id;
    private String endTime;
    private String reason;
    private String startTime;

    public UpdateVehicleApplicationRequestBody(String id, String endTime, String reason, String startTime) {
        this.id = id;
        this.endTime = endTime;
        this.reason = reason;
        this.startTime = startTime;
    }
}
