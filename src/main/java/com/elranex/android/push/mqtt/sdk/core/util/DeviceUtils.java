/*
 * Static readers of device identity: the Android ID from the secure settings, and the manufacturer
 * and model strings from android.os.Build; none caches its result.
 */
package com.elranex.android.push.mqtt.sdk.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
