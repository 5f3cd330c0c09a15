/*
 * Groups the parameters needed to start one payment: a record id, a pre-authorization flag,
 * failure and type codes, and a separate parameter set for each channel (a UnionPay string,
 * several WeChat fields, an Alipay string). The accessors copy values in and out unchanged, and
 * getAppId is the only one that replaces null.
 */
package com.quarero.gac.areavehicle.bean;

public class PayWebBean {
    private String id;
    //    是否支付预授权
    private boolean payPreFlag;
    //    失败原因
    private int failreReason;
    //    支付类型
    private int payType;
    //    银联支付请求串
    private String unionPayParaStr;
    private String businessId;
    //    微信支付
    private String wxMchId;
    /**
     * The WeChat values, including the timestamp, are all strings and are returned exactly as set.
     */
    private String wxSign;
    private String appId;
    private String wxNonceStr;
    private String wxPrePayId;
    private String wxTimestamp;
    //    支付宝
    private String aliPayParaStr;
    //    是否使用webview
    private int isUrl;

    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    /**
     * Returns an empty string instead of null, so callers can use it without a null check; the
     * other String getters return null when unset.
     */
    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The boolean accessor uses the is prefix, giving the bean property name payPreFlag.
     */
    public boolean isPayPreFlag() {
        return payPreFlag;
    }

    public void setPayPreFlag(boolean payPreFlag) {
        this.payPreFlag = payPreFlag;
    }

    public int getFailreReason() {
        return failreReason;
    }

    public void setFailreReason(int failreReason) {
        this.failreReason = failreReason;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getUnionPayParaStr() {
        return unionPayParaStr;
    }

    public void setUnionPayParaStr(String unionPayParaStr) {
        this.unionPayParaStr = unionPayParaStr;
    }

    public String getWxMchId() {
        return wxMchId;
    }

    public void setWxMchId(String wxMchId) {
        this.wxMchId = wxMchId;
    }

    public String getWxSign() {
        return wxSign;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public String getWxPrePayId() {
        return wxPrePayId;
    }

    public void setWxPrePayId(String wxPrePayId) {
        this.wxPrePayId = wxPrePayId;
    }

    public String getWxTimestamp() {
        return wxTimestamp;
    }

    public void setWxTimestamp(String wxTimestamp) {
        this.wxTimestamp = wxTimestamp;
    }

    public String getAliPayParaStr() {
        return aliPayParaStr;
    }

    public void setAliPayParaStr(String aliPayParaStr) {
        this.aliPayParaStr = aliPayParaStr;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

}
