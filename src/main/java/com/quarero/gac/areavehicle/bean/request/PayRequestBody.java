package com.quarero.gac.areavehicle.bean.request;

/**
 * Wallet recharge of the given amount.
 */
public class PayRequestBody extends BaseRequestBody {
    private String amount;

    public PayRequestBody(String amount) {
        this.amount = amount;
    }
}
