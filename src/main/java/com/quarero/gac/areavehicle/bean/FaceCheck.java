/*
 * Read-only holder of the three strings needed to start face verification; unset fields stay null.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Data to start the Alipay face verification.
 */
public class FaceCheck {
    private String bizNo;
    private String partnerId;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getUrl() {
        return url;
    }
}
