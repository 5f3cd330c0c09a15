/*
 * Pairs an int enrolleeId with a biz_token string; enrolleeId starts at 0 and biz_token at null
 * until their setters run.
 */
package com.quarero.gac.areavehicle.bean;

public class FacePlusCheckForPhone {
    private int enrolleeId;
    private String biz_token;

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
