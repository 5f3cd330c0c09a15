package cn.brivotro.arealibrary;

import android.content.Context;
import android.content.Intent;

import cn.brivotro.arealibrary.module.violation.RL_ViolationActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static context of the RL module. The host app sets userId and mobile after login and calls
 * init(Context) once at start (the Application). The server address is read from the setting
 * PREFS_NAME / KEY_BASE_URL on every request, the same way the app reads its own server setting;
 * without it DEFAULT_BASE_URL is used.
 */
public class RL_SubApp {

    /** SharedPreferences file and key of the RL server address, e.g. "http://127.0.0.1:8080/". */
    public static final String PREFS_NAME = "rl_sub_app";
    public static final String KEY_BASE_URL = "rl_base_url";
    public static final String DEFAULT_BASE_URL = "https://service.example/";

    /** Secret shared with the RL server for request signatures. */
    private static final String PASSWORD = "brivotro-rl-v1";

    public static String userId = "";
    public static String mobile = "";
    private static Context context;

    public static void init(Context context) {
        RL_SubApp.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseUrl() {
        if (context == null) {
            return DEFAULT_BASE_URL;
        }
        String url = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_BASE_URL, "");
        if (url == null || url.trim().length() == 0) {
            return DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getUserId() {
        return userId;
    }

    public static String getMobile() {
        return mobile;
    }

    public static String getPassword() {
        return PASSWORD;
    }

    /**
     * Request signature, sent as "sign". The parameters are sorted by key, a "sign" entry and
     * null values are left out, and each is written as key=value joined with "&":
     * sign = lower-case hex MD5 (UTF-8) of path + "?" + "k1=v1&k2=v2..." + password.
     * Example: {vin=V1, aid=7} on "/interfaces/auth" signs "/interfaces/auth?aid=7&vin=V1" + password.
     */
    public static String getSignCheckContentV1(Map<String, Object> params, String path, String password) {
        StringBuilder content = new StringBuilder(path).append('?');
        boolean first = true;
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (!first) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
        content.append(password);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent getViolationIntent(Context context) {
        return new Intent(context, RL_ViolationActivity.class);
    }
}
