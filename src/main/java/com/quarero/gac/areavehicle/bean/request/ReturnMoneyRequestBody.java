package com.quarero.gac.areavehicle.bean.request;

/**
 * Refund request; type says what is refunded, e.g. "DEPOSIT".
 */
public class ReturnMoneyRequestBody extends BaseRequestBody {
    private String type;

    public ReturnMoneyRequestBody(String type) {
        this.type = type;
    }
}
