/*
 * Keeps one Bluetooth auth key in the private preference file "rl_preferences", and on clearing
 * hands that key to RoiBLEHelper so the SDK drops its token and disconnects. read returns "" when
 * nothing is saved, and isNull counts that as no key.
 */
package cn.brivotro.arealibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsabex.common.RoiBLEHelper;

/**
 * 保存蓝牙钥匙（getAuthKey 返回的 authKey）
 */
public class RL_Preferences {

    private static final String PREFS_NAME = "rl_preferences";
    private static final String KEY_AUTH_KEY = "auth_key";

    private Context context;
    private SharedPreferences preferences;

    public RL_Preferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String authKey) {
        preferences.edit().putString(KEY_AUTH_KEY, authKey).apply();
    }

    public String read() {
        return preferences.getString(KEY_AUTH_KEY, "");
    }

    /**
     * null、空串或 "null" 都算没有
     */
    public boolean isNull(String value) {
        return value == null || value.length() == 0 || "null".equals(value);
    }

    /**
     * 还车后清除保存的钥匙，并让蓝牙 SDK 清除钥匙、断开连接。没有钥匙或 SDK 出错时返回 false。
     */
    public boolean clearShareTokenAndDisconnect() {
        String authKey = read();
        // The stored key is blanked before the check, so it is gone even when there was no key or
        // the SDK call throws.
        save("");
        if (isNull(authKey)) {
            return false;
        }
        try {
            RoiBLEHelper.build(context, authKey).clearShareTokenAndDisconnect();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
