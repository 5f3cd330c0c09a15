package com.quarero.gac.areavehicle.bean.request;

/**
 * Query of vehicle-use applications; a null review means all states.
 */
public class GetVehicleApplicationRequestBody extends BaseRequestBody {
    private int current;
    private int sortType;
    private String review;
    private String keyword;

    public GetVehicleApplicationRequestBody(int current, int sortType, String review, String keyword) {
        this.current = current;
        this.sortType = sortType;
        this.review = review;
        this.keyword = keyword;
    }
}
