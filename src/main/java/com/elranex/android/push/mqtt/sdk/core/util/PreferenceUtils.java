/*
 * Stores and reads values of mixed type in the private file "elranex_mqtt_sdk", picking the typed
 * SharedPreferences call from the runtime class of the value or default. A key must be read with a
 * default of the type it was saved as: reading an int entry with a String default makes getString
 * throw ClassCastException.
 */
package com.elranex.android.push.mqtt.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MQTT 连接参数的存取；值的类型由传入的值（默认值）决定：String、Integer、Boolean、Long、Float
 */
public class PreferenceUtils {

    private static final String PREFS_NAME = "elranex_mqtt_sdk";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text and comes back only
            // as a String; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default of any other type, or a null default, falls back to getString with the
        // default's text.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
