package com.quarero.gac.areavehicle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system "app info" page of this app, where a permission the user refused can be turned
 * on.
 */
public class AppSettingsUtils {

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Outside an activity the settings screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same page as openAppSettings.
     */
    public static void openSettings(Context context) {
        openAppSettings(context);
    }
}
