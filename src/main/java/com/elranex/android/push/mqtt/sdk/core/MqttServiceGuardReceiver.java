/*
 * Reacts to any broadcast it is registered for by waiting two minutes on the main thread. If
 * ConnectService is then not found among the running services, it schedules a new connect through
 * ServiceGuard.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 用于防止特殊状态被系统回收后service不能够及时恢复
 */
public class MqttServiceGuardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        // The delayed check runs on the main looper after onReceive has returned, using the
        // context captured from this call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!ServiceGuard.isServiceRunning(context,
                                "com.elranex.android.push.mqtt.sdk." +
                                        "core.ConnectService")) {
                            ServiceGuard.scheduleConnect(context);
                        }
                    }
                }, ServiceGuard.GUARD_DELAY_MS
        );
    }
}
