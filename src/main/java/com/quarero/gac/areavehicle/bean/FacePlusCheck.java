/*
 * Wraps a single biz_token string, which stays null until setBiz_token is called.
 */
package com.quarero.gac.areavehicle.bean;

public class FacePlusCheck {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
