package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * Fuel bill or parking ticket of an order and its review state.
 */
public class StopBillBean {
    private String reviewType;
    private List<String> pictures;

    public String getReviewType() {
        return reviewType;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
