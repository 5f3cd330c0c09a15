/*
 * Request body pairing a numeric enrollee id with a redeem code string. It has only the implicit
 * no-argument constructor, so both fields are filled through setters.
 */
package com.quarero.gac.areavehicle.bean.request;

public class RedemptionCodeRequestBody extends BaseRequestBody {
    private long enrolleeId;
    private String redeemCode;

    public long getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(long enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
}
