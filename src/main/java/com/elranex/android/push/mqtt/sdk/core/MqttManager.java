/*
 * Wraps one Paho MqttAndroidClient and turns its events into broadcasts limited to the host app's
 * package. connect builds the client from a ConnectOptionsBuilder and installs a callback that
 * forwards lost connections, arrivals and delivery reports. It then starts an asynchronous connect
 * whose result is also broadcast. publish, subscribe and disconnect act on the client made by the
 * latest connect, and publish and subscribe do nothing until that client reports connected. The
 * last message id and payload are kept across arrivals so an immediate repeat can be dropped.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import com.elranex.android.push.mqtt.sdk.core.MqttModels.ConnectOptionsBuilder;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.ParcelableMqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

class MqttManager {

    private MqttAndroidClient client;

    private MqttCallback callback;

    private MqttConnectOptions connectOptions;

    /**
     * Set to AUTO_ACK in the constructor and passed to the client, so the manual-ack branch in
     * messageArrived runs only if this value is changed.
     */
    private MqttAndroidClient.Ack ackMode;

    /**
     * Last delivered payload and id, which messageArrived compares against; the starting id of -1
     * lets the first message through.
     */
    private byte[] lastPayload = new byte[0];

    private int lastMessageId = -1;

    private boolean loggable = false;

    public MqttManager(boolean loggable) {
        ackMode = MqttAndroidClient.Ack.AUTO_ACK;
        this.loggable = loggable;
    }

    /**
     * Each call replaces the callback and client fields with new objects. getOptions returns the
     * builder's own options object, so the in-flight cap of 3 is set on it directly.
     */
    public void connect(final Context context, ConnectOptionsBuilder optionsBuilder) {
        if (optionsBuilder != null) {
            connectOptions = optionsBuilder.getOptions();
            connectOptions.setMaxInflight(3);
        }

        callback = new MqttCallback() {
            @Override
            public void connectionLost(Throwable e) {
                // The extra holds the cause's message or an empty string. Setting both category
                // and package to the app package means only receivers in this app get it.
                Intent intent = new Intent(MqttActions.ACTION_CONNECTION_LOST);
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());

                intent.putExtra("message", e == null ? "" : e.getMessage());
                context.sendBroadcast(intent);

                log("connection lost. reason: " + (e == null ? "" : e.getMessage()));
            }

            // A message is passed on unless its id is nonzero and both its id and payload bytes
            // match the previous one. Id 5 "a" then id 5 "a" drops the second, while id 5 "a" then
            // id 5 "b", or id 0 twice, delivers both. Only the last message is remembered.
            @Override
            public void messageArrived(String s, org.eclipse.paho.client.mqttv3.MqttMessage mqttMessage) throws Exception {
                // 丢弃重复消息，以免进行重复处理
                if (mqttMessage.getId() == 0 || lastPayload == null || mqttMessage.getPayload() == null ||
                        mqttMessage.getId() != lastMessageId ||
                        Arrays.equals(lastPayload, mqttMessage.getPayload()) == false) {
                    // Records the delivered message before broadcasting, so the next arrival is
                    // compared against it.
                    lastMessageId = mqttMessage.getId();
                    lastPayload = mqttMessage.getPayload();
                } else {
                    log("discard repetition message. message id = " + mqttMessage.getId() +
                            ", content = " + new String(mqttMessage.getPayload(), "UTF-8"));
                    // A duplicate returns early, with no broadcast and no acknowledgement.
                    return;
                }

                Intent intent = new Intent(MqttActions.ACTION_MESSAGE_ARRIVED);
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());

                // The package's own MqttMessage carries the topic and the payload decoded as UTF-8
                // and is sent as the "message" extra. The raw Paho message is added as "mqttMsg"
                // only when it is Parcelable.
                MqttMessage publishMessage = new MqttMessage();
                publishMessage.setTopic(s);
                publishMessage.setContent(new String(mqttMessage.getPayload(), "UTF-8"));

                intent.putExtra("message", publishMessage);
                if (mqttMessage instanceof ParcelableMqttMessage) {

                    intent.putExtra("mqttMsg", (ParcelableMqttMessage) mqttMessage);
                }

                context.sendBroadcast(intent);


                // 使用手动ACK进行确认
                if (MqttAndroidClient.Ack.MANUAL_ACK == ackMode) {
                    // Acknowledges by id only after the broadcast, and only in manual mode.
                    client.acknowledgeMessage(String.valueOf(mqttMessage.getId()));
                }

                log("message arrived. topic: " + (s == null ? "" : s) +
                        ", content = " + new String(mqttMessage.getPayload(), "UTF-8"));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                // The "message" extra is the delivered payload decoded with the default charset.
                // If reading the token's message fails, the broadcast is still sent without it.
                Intent intent = new Intent(MqttActions.ACTION_DELIVERY_COMPLETE);
                intent.addCategory(context.getPackageName());
                intent.setPackage(context.getPackageName());

                try {
                    intent.putExtra("message", new String(iMqttDeliveryToken.getMessage().getPayload()));

                    log("delivery complete. topics: "
                            + iMqttDeliveryToken.getTopics()
                            + " content:" + new String(iMqttDeliveryToken.getMessage().getPayload(), "UTF-8"));
                } catch (Exception e) {

                    log("delivery complete. with exception: " + e.getMessage());
                }

                context.sendBroadcast(intent);
            }
        };

        try {
            // 建立mqtt客户端
            client = new MqttAndroidClient(
                    context,
                    "tcp://" + optionsBuilder.getHost() + ":" + optionsBuilder.getPort(),
                    optionsBuilder.getClientId(),
                    new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence(),
                    ackMode);

            // Set before connect so events from the new session reach this callback.
            client.setCallback(callback);

            // Without options the client is created but no connect is started.
            if (connectOptions != null) {

                // Asynchronous: the call returns at once, and the listener later broadcasts
                // success, or failure with the exception message or an empty string.
                client.connect(connectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Intent intent = new Intent(MqttActions.ACTION_CONNECT_SUCCESS);
                        intent.addCategory(context.getPackageName());
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);

                        log("connect to mqtt server success");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Intent intent = new Intent(MqttActions.ACTION_CONNECT_FAILED);
                        intent.addCategory(context.getPackageName());
                        intent.setPackage(context.getPackageName());

                        String reason = exception != null && exception.getMessage() != null ?
                                exception.getMessage() : "";
                        intent.putExtra("message", reason);
                        context.sendBroadcast(intent);

                        log("connect fail reason: " + reason);
                    }
                });

            }
        } catch (MqttException e) {
            // A synchronous error while creating or starting the client produces the same failure
            // broadcast as onFailure.
            Intent intent = new Intent(MqttActions.ACTION_CONNECT_FAILED);
            intent.addCategory(context.getPackageName());
            intent.setPackage(context.getPackageName());

            String reason = e != null && e.getMessage() != null ?
                    e.getMessage() : "";
            intent.putExtra("message", reason);
            context.sendBroadcast(intent);
            log("connect error reason: " + reason);
        }
    }

    /**
     * Does nothing when there is no connected client, and publish errors are only logged. The log
     * is wrapped in its own try because UTF-8 decoding declares a checked exception.
     */
    public void publish(String topic, int qos, byte[] payload) {
        if (client != null && client.isConnected()) {

            org.eclipse.paho.client.mqttv3.MqttMessage publishMessage =
                    new org.eclipse.paho.client.mqttv3.MqttMessage(payload);
            publishMessage.setQos(qos);

            try {
                client.publish(topic, publishMessage);

                log("public success. topic: " + topic +
                        ",message " + new String(payload, "UTF-8"));
            } catch (Exception e) {
                try {
                    log("public failed. topic: " + topic +
                            ",message " + new String(payload, "UTF-8") + ", reason:" + e.getMessage());
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Uses the same guard as publish: skipped unless connected, and failures are only logged.
     */
    public void subscribe(String topic, int qos) {
        if (client != null && client.isConnected()) {
            try {
                client.subscribe(topic, qos);

                log("subscribe success. topic: " + topic +
                        ",qos " + qos);

            } catch (MqttException e) {

                log("subscribe fail. topic: " + topic +
                        ",qos " + qos + ", reason:" + e.getMessage());
            }
        }
    }

    /**
     * Disconnects the current client even when it is not connected. The field keeps the client, so
     * isConnected still consults it afterwards.
     */
    public void disconnect() {
        if (client != null) {
            try {
                client.disconnect();

                log("disconnect success");

            } catch (MqttException e) {

                log("disconnect failed, reason:" + e.getMessage());
            }
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Info-level log under the simple class name, only when loggable was passed to the
     * constructor.
     */
    private void log(String logInfo) {
        if (loggable) {
            if (logInfo == null) {
                return;
            }
            Log.i(getClass().getSimpleName(), logInfo);
        }
    }
}
