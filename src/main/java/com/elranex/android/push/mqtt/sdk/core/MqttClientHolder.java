package com.elranex.android.push.mqtt.sdk.core;

/**
 * 持有MQTT对象的单例类
 */
public class MqttClientHolder {

    /**
     * mqtt 管理类实例
     */
    public static MqttManager instance;
}
