/*
 * Immutable value object of device and app identity fields, set once in the constructor and then
 * only read through getters. The class is package-private, so only code in the core package can
 * build it.
 */
package com.elranex.android.push.mqtt.sdk.core;

/**
 * 客户端注册信息，以 Gson 序列化后作为遗嘱消息的内容
 */
class ClientInfo {

    private String androidId;
    private String appkey;
    private String sign;
    private int type;
    private String platform;
    private String manufacture;
    private String model;

    /**
     * Nothing is checked or normalised here; a null stays null, and Gson by default leaves null
     * fields out of the JSON it writes.
     */
    public ClientInfo(String androidId, String appkey, String sign, int type, String platform,
                      String manufacture, String model) {
        this.androidId = androidId;
        this.appkey = appkey;
        this.sign = sign;
        this.type = type;
        this.platform = platform;
        this.manufacture = manufacture;
        this.model = model;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getSign() {
        return sign;
    }

    public int getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModel() {
        return model;
    }
}
