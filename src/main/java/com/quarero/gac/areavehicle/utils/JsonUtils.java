/*
 * Converts JSON text to and from objects through one shared Gson instance with default settings.
 */
package com.quarero.gac.areavehicle.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson with default settings, as the rest of the app's JSON.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static Map<String, String> fromJsonMap(String json) {
        // An anonymous TypeToken subclass carries the full Map<String, String> type past erasure,
        // which a plain class literal cannot do.
        return GSON.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
