package com.quarero.gac.areavehicle.bean.request;

/**
 * Approves or refuses a vehicle-use application; review is a HistoryType name.
 */
public class CheckVehicleApplicationRequestBody extends BaseRequestBody {
    private String id;
    private String opinions;
    private String review;

    public CheckVehicleApplicationRequestBody(String id, String opinions, String review) {
        this.id = id;
        this.opinions = opinions;
        this.review = review;
    }
}
