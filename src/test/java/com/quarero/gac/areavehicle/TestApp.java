package com.quarero.gac.areavehicle;

import cn.brivotro.arealibrary.RL_SubApp;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import java.io.IOException;

import standin.backend.StandInServer;

/**
 * The Application that the tests and the start command run (robolectric.properties): the app's own,
 * with its server settings pointed at a fresh stand-in backend on loopback before it starts.
 */
public class TestApp extends AppControl.App {

    public static StandInServer server;

    @Override
    public void onCreate() {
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
