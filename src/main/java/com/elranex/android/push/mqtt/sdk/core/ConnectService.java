/*
 * Runs a short-lived Android service that reads the saved connection settings, makes sure the
 * shared MqttManager in MqttClientHolder exists, and asks it to connect when it is not already
 * connected. onCreate reads the log switch and then makes the connect attempt. Every path through
 * connectToServer ends with stopSelf, so the service does not stay running after an attempt.
 * onStartCommand puts the service in the foreground with an empty notification, and on API 18 and
 * above it starts GrayInnerService first. The manager sits in a static field, so it outlives this
 * service instance.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elranex.android.push.mqtt.sdk.core.MqttModels.ConnectOptionsBuilder;
import com.elranex.android.push.mqtt.sdk.core.MqttModels.PublishMessage;
import com.elranex.android.push.mqtt.sdk.core.util.DeviceUtils;
import com.elranex.android.push.mqtt.sdk.core.util.NetworkUtils;
import com.elranex.android.push.mqtt.sdk.core.util.PreferenceUtils;

public class ConnectService extends Service {

    private final static String TAG = "ConnectService";

    /**
     * Copied from the saved "loggable" preference in onCreate, so log prints nothing before then.
     */
    private boolean loggable = false;

    /**
     * Shared with GrayInnerService, so both call startForeground with the same notification id.
     */
    private static final int NOTIFICATION_ID = -1001;

    /**
     * Action set on the intent that ServiceGuard schedules through AlarmManager.
     */
    public static final String ACTION_START = "com.elranex.android.push.mqtt.sdk.ACTION_START_MQTT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before the first log call, because log checks this flag.
        loggable = (boolean) PreferenceUtils.get(getApplicationContext(), "loggable", false);

        log("MQTT Connect Service onCreate()");

        // 开始连接
        connectToServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("MQTT Connect Service onStartCommand()");

        // 针对4.3以下版本
        if (Build.VERSION.SDK_INT < 18) {
            // On these older versions startForeground is called directly with an empty
            // Notification and no helper service.
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            // 针对4.3及以上版本
            startService(new Intent(this, GrayInnerService.class));
            // startService only queues the start, so GrayInnerService's onStartCommand runs after
            // this method returns and reuses the same NOTIFICATION_ID.
            startForeground(NOTIFICATION_ID, new Notification());
        }
        // Returns the Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        log("MQTT Connect Service onDestroy()");
        super.onDestroy();
    }

    private byte[] buildPayload(String appkey, String sign) {
        // A null Android id becomes an empty string; getAndroidId is called a second time to take
        // the non-null value.
        String androidId = DeviceUtils.getAndroidId(getApplicationContext()) == null ? "" : DeviceUtils.getAndroidId(getApplicationContext());
        String manufacture = DeviceUtils.getManufacturer() == null ? "unknown" : DeviceUtils.getManufacturer();
        String model = DeviceUtils.getModel() == null ? "unknown" : DeviceUtils.getModel();

        // The device values are joined by the constant 1 and the label "ANDROID". Gson serializes
        // the object to JSON, and getBytes encodes it with the platform default charset.
        ClientInfo info = new ClientInfo(androidId, appkey, sign, 1, "ANDROID", manufacture, model);
        return new Gson().toJson(info).getBytes();
    }

    private void connectToServer() {
        // Settings written by MqttController.start. The defaults are an empty string, or 1883 for
        // the port, when nothing was saved.
        String host = (String) PreferenceUtils.get(getApplicationContext(), "host", "");
        int port = (int) PreferenceUtils.get(getApplicationContext(), "port", 1883);
        String sign = (String) PreferenceUtils.get(getApplicationContext(), "sign", "");
        String appkey = (String) PreferenceUtils.get(getApplicationContext(), "appkey", "");
        String topic = (String) PreferenceUtils.get(getApplicationContext(), "topic", "");

        // With no network or an empty host, no manager is created and the service stops at once.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            log("Not connected to network, abort connect");
            // 不管是什么结果都停止服务
            stopSelf();
            return;
        }

        if (TextUtils.isEmpty(host)) {
            log("MQTT server empty, abort connect");
            // 不管是什么结果都停止服务
            stopSelf();
            return;
        }

        log("Connect params:"
                + "[host:" + host
                + ",port:" + port
                + ",sign:" + (TextUtils.isEmpty(sign) ? "" : "******")
                + ",appkey:" + appkey
                + ",topic:" + topic);

        // Creates the process-wide manager on first use; a manager made earlier keeps the log
        // setting it was created with.
        if (MqttClientHolder.instance == null) {
            MqttClientHolder.instance = new MqttManager(loggable);

            log("Start create a new MqttManager");
        }

        // Connects only when not connected, so a repeated alarm start does not open a second
        // session while one is up.
        if (!MqttClientHolder.instance.isConnected()) {
            // Timeout 60 and keep-alive 10 are in seconds for Paho's MqttConnectOptions. The
            // client id is the raw Android id, without the empty-string substitution that
            // buildPayload applies. The will carries the device JSON on the saved topic with QoS
            // 0, not retained; the broker publishes it if the link drops without a disconnect.
            ConnectOptionsBuilder optionsBuilder = new ConnectOptionsBuilder()
                    .setConnectionTimeout(60)
                    .setKeepAliveInterval(10)
                    .setHost(host)
                    .setPort(port)
                    .setCleanSession(true)
                    .setClientId(DeviceUtils.getAndroidId(getBaseContext()))
                    .setWill(new PublishMessage(topic, buildPayload(appkey, sign), 0, false));
            MqttClientHolder.instance.connect(getApplicationContext(), optionsBuilder);
        } else {
            log("MQTT already connected to server, no need reconnect");
        }

        // 不管是什么结果都停止服务
        stopSelf();
    }

    /**
     * Writes at info level under the simple class name, only when loggable is on; a null message
     * is ignored.
     */
    private void log(String logInfo) {
        if (loggable) {
            if (logInfo == null) {
                return;
            }
            Log.i(getClass().getSimpleName(), logInfo);
        }
    }

    /**
     * 灰色保活服务
     */
    public static class GrayInnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {

            // Enters the foreground with the outer service's NOTIFICATION_ID, leaves it again with
            // its notification removed, and stops itself, so each start runs just this one
            // command.
            this.startForeground(NOTIFICATION_ID, new Notification());
            // 注意 true 参数,仅移除通知,保留服务
            this.stopForeground(true);
            this.stopSelf();

            return super.onStartCommand(intent, flags, startId);
        }
    }
}
