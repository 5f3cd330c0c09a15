/*
 * Holds the fields of a WeChat Pay order: app id, merchant id, prepay id, nonce, timestamp and
 * signature, all as read-only strings.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * WeChat Pay order: the fields copied into the WeChat PayReq.
 */
public class WxPayEntity {
    private String appId;
    private String mchId;
    private String prePayId;
    private String nonceStr;
    /**
     * timestamp is held as text, not as a number, and is handed on in that form.
     */
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
