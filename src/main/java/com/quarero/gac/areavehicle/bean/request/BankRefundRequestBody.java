/*
 * Request body for a refund to a bank card; the constructor sets the refund type, bank number and
 * reason in that order, and nothing changes them afterwards.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Bank-card refund request.
 */
public class BankRefundRequestBody extends BaseRequestBody {
    private String refundType;
    private String bankNo;
    private String reason;

    public BankRefundRequestBody(String refundType, String bankNo, String reason) {
        this.refundType = refundType;
        this.bankNo = bankNo;
        this.reason = reason;
    }
}
