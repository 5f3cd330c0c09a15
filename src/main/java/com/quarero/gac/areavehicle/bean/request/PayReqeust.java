package com.quarero.gac.areavehicle.bean.request;

/**
 * Payment of an order by its id.
 */
public class PayReqeust extends BaseRequestBody {
    private long businessId;

    public PayReqeust(long businessId) {
        this.businessId = businessId;
    }
}
