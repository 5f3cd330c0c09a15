package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

/**
 * Fuel bill or parking ticket of an order with the ids of its pictures.
 */
public class StopBillRequestBillBody extends BaseRequestBody {
    private long orderId;
    private String orderNo;
    private String plateLicenseNo;
    private List<String> pictures;

    public StopBillRequestBillBody(long orderId, String orderNo, String plateLicenseNo, List<String> pictures) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.plateLicenseNo = plateLicenseNo;
        this.pictures = pictures;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
