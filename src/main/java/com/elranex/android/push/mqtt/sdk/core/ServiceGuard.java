/*
 * Starts and stops ConnectService through AlarmManager and checks whether a service is running.
 * scheduleConnect and cancelConnect build equal PendingIntents, with the same component, action
 * and request code 0, which is what lets cancelConnect remove the alarm that scheduleConnect set.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.List;

class ServiceGuard {

    /**
     * Caps how many running services are requested from ActivityManager.
     */
    private static final int MAX_RUNNING_SERVICES = 50;

    /**
     * 2 × 60 × 1000 = 120000 ms, the two-minute delay the guard receiver waits.
     */
    public static final int GUARD_DELAY_MS = 2 * 60 * 1000;

    /**
     * Matches by substring on each service's class name, so the outer name
     * "...core.ConnectService" also matches the nested "...core.ConnectService$GrayInnerService".
     * A null or empty list gives false.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {

        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos =
                activityManager.getRunningServices(MAX_RUNNING_SERVICES);

        if (runningServiceInfos == null || runningServiceInfos.size() < 1) {
            return false;
        }

        boolean isRunning = false;
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().contains(serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 开始调度
     *
     * @param context 调用上下文
     */
    public static void scheduleConnect(Context context) {

        Intent startIntent = new Intent(context, ConnectService.class);
        startIntent.setAction(ConnectService.ACTION_START);

        PendingIntent pending = null;
        try {
            // A failure to create the intent is swallowed, leaving pending null for the alarm
            // call.
            pending = PendingIntent.getService(context, 0, startIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception ignored) {

        }

        // 通过闹钟的机制启动服务，保活
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Every branch fires at the current elapsed time, so the service starts almost at once.
        // The exact variants fire once, while below API 19 the alarm also repeats every fifteen
        // minutes.
        if (Build.VERSION.SDK_INT >= 23) {
            // 在Doze模式下，系统只有执行调用了 setExactAndAllowWhileIdle() 明确的请求之后才会持续运行闹钟
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), pending);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), pending);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(),
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, pending);
        }
    }

    /**
     * 取消调度
     *
     * @param context 调用上下文
     */
    public static void cancelConnect(Context context) {

        Intent startIntent = new Intent(context, ConnectService.class);
        startIntent.setAction(ConnectService.ACTION_START);

        PendingIntent pending = PendingIntent.getService(context, 0, startIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 取消调度
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Removes the pending alarm, then stops a running ConnectService.
        alarmManager.cancel(pending);

        // 停止服务
        context.stopService(new Intent(context, ConnectService.class));
    }
}
