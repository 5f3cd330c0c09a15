/*
 * Names the broadcast actions that MqttManager sends to receivers in the host app's own package,
 * one per connection or message event; receivers must register for these exact strings.
 */
package com.elranex.android.push.mqtt.sdk.core;

public class MqttActions {

    public static final String ACTION_CONNECTION_LOST = "com.elranex.android.push.mqtt.ACTION_CONNECTION_LOST";
    public static final String ACTION_MESSAGE_ARRIVED = "com.elranex.android.push.mqtt.ACTION_ACTION_MESSAGE_ARRIVED";
    public static final String ACTION_DELIVERY_COMPLETE = "com.elranex.android.push.mqtt.ACTION_DELIVERY_COMPLETE";
    public static final String ACTION_CONNECT_SUCCESS = "com.elranex.android.push.mqtt.ACTION_CONNECT_SUCCESS";
    public static final String ACTION_CONNECT_FAILED = "com.elranex.android.push.mqtt.ACTION_CONNECT_FAILED";

}
