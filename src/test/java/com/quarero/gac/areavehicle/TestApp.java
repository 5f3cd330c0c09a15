package com.quarero.gac.areavehicle;

import cn.brivotro.arealibrary.RL_SubApp;
import cn.brivotro.arealibrary.util.NoDoubleClickUtils;
import com.elranex.android.push.mqtt.sdk.core.MqttClientHolder;
import com.velsabex.common.RoiBLEHelper;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import butterknife.internal.DebouncingOnClickListener;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;

import standin.backend.StandInServer;

/**
 * The Application that the tests and the start command run (robolectric.properties): the app's own,
 * with its server settings pointed at a fresh stand-in backend on loopback before it starts.
 */
public class TestApp extends AppControl.App {

    public static StandInServer server;

    @Override
    public void onCreate() {
        // Each test is a new process: the app's statics start as a new process has them.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", -1000L);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastNextClickTime", -1000L);
        ReflectionHelpers.setStaticField(RoiBLEHelper.class, "bleHelper", null);
        MqttClientHolder.instance = null;
        // The activities of earlier tests stay registered (never destroyed) and would answer this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppControl.refreshLoginUser();
        AppHost.device = null;
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        try {
            if (server != null) {
                server.stop();
            }
            server = StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Where AboutActivity saves the server, and the RL module's own setting.
        PrefsUtils.putObject(this, "http_ip", server.baseUrl());
        getSharedPreferences(RL_SubApp.PREFS_NAME, MODE_PRIVATE).edit()
                .putString(RL_SubApp.KEY_BASE_URL, server.baseUrl()).commit();
        super.onCreate();
    }
}
