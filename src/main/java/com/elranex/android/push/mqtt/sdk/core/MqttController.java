package com.elranex.android.push.mqtt.sdk.core;

import android.content.Context;

import com.elranex.android.push.mqtt.sdk.core.util.PreferenceUtils;

public class MqttController {

    /**
     * mqtt 创建接口
     *
     * @param context 上下文
     * @param host 服务器
     * @param port 端口
     * @param appKey 应用key
     * @param sign 签名key
     * @param topic 主题
     * @param loggable 日志log开关
     */
    public static void start(Context context, String host, int port,
                             String appKey, String sign, String topic, boolean loggable) {
        // 保存连接信息
        PreferenceUtils.put(context, "host", host);
        PreferenceUtils.put(context, "port", port);
        PreferenceUtils.put(context, "sign", sign);
        PreferenceUtils.put(context, "appkey", appKey);
        PreferenceUtils.put(context, "topic", topic);
        PreferenceUtils.put(context, "loggable", loggable);

        // 启动连接
        ServiceGuard.scheduleConnect(context);
    }

    /**
     * mqtt 停止接口
     *
     * @param context 上下文
     */
    public static void stop(Context context) {
        // 停止连接
        ServiceGuard.cancelConnect(context);
    }
}
