/*
 * Holds the two value types used to set up a connection: a plain message record used for the
 * last-will message, and a fluent builder around Paho's MqttConnectOptions. The builder keeps
 * host, port and client id beside the options, because MqttConnectOptions does not carry them.
 * MqttManager reads those three to build the server URI and client, and passes getOptions to
 * connect.
 */
package com.elranex.android.push.mqtt.sdk.core;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

class MqttModels {

    /**
     * The private constructor keeps the class a namespace only.
     */
    private MqttModels() {
        // no instance
    }

    /**
     * Public fields are set once in the constructor and read by setWill.
     */
    public static class PublishMessage {

        public String topic;
        public byte[] payload;
        public int qos;
        public boolean retained;

        public PublishMessage(String topic, byte[] payload, int qos, boolean retained) {
            this.topic = topic;
            this.payload = payload;
            this.qos = qos;
            this.retained = retained;
        }

    }

    /**
     * Every setter returns the same builder, so calls chain. An unset port stays 0, and an unset
     * host or client id stays null.
     */
    public static class ConnectOptionsBuilder {

        // 服务器信息
        private String host;
        private int port;

        // mqtt连接参数
        private String clientId;
        private MqttConnectOptions options;

        public ConnectOptionsBuilder() {
            options = new MqttConnectOptions();
        }

        /**
         * A null user name or password leaves the option unset rather than clearing it.
         */
        public ConnectOptionsBuilder setUserName(String userName) {
            if (userName != null) {
                options.setUserName(userName);
            }
            return this;
        }

        public ConnectOptionsBuilder setPassword(String password) {
            if (password != null) {
                options.setPassword(password.toCharArray());
            }
            return this;
        }

        public ConnectOptionsBuilder setCleanSession(boolean cleanSession) {
            options.setCleanSession(cleanSession);
            return this;
        }

        public ConnectOptionsBuilder setConnectionTimeout(int connectionTimeout) {
            options.setConnectionTimeout(connectionTimeout);
            return this;
        }

        public ConnectOptionsBuilder setKeepAliveInterval(int keepAliveInterval) {
            options.setKeepAliveInterval(keepAliveInterval);
            return this;
        }

        public ConnectOptionsBuilder setMaxInflight(int maxInflight) {
            options.setMaxInflight(maxInflight);
            return this;
        }

        /**
         * Copies the message fields into the options at once, so the message must not be null.
         */
        public ConnectOptionsBuilder setWill(PublishMessage message) {
            options.setWill(message.topic, message.payload, message.qos, message.retained);
            return this;
        }


        /**
         * Returns the live options object, so later changes by the caller, such as MqttManager's
         * in-flight cap, also change this builder's options.
         */
        public MqttConnectOptions getOptions() {
            return options;
        }


        public String getHost() {
            return host;
        }

        public ConnectOptionsBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public int getPort() {
            return port;
        }

        public ConnectOptionsBuilder setPort(int port) {
            this.port = port;
            return this;
        }

        public String getClientId() {
            return clientId;
        }

        public ConnectOptionsBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

    }
}
