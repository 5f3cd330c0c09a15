/*
 * Plain mutable holder for one received push message's topic and content; being Serializable with
 * String fields lets it travel as an Intent extra.
 */
package com.elranex.android.push.mqtt.sdk.core;

import java.io.Serializable;

/**
 * 收到的推送消息，随 MqttActions.ACTION_MESSAGE_ARRIVED 广播以 "message" 附带发出
 */
public class MqttMessage implements Serializable {

    private String topic;
    private String content;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
