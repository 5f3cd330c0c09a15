/*
 * Reads device details from android.os.Build and system services. getDeviceModel and
 * getDeviceBrand return their Build field, or the text "DEFAULT_MODEL" when that field is empty.
 * getDeviceId tries sources in order: first the telephony IMEI or device ID, then Settings.Secure
 * ANDROID_ID, then a UUID that generateDeviceUuid builds from Build values. It returns the first
 * non-empty value in that chain.
 */
package dalvenix.tjtech.cc.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import logging.util.Logger2;

public class DeviceUtils {

    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "DEFAULT_MODEL";
        }
        return model;
    }

    public static String getDeviceBrand() {
        String model = android.os.Build.BRAND;
        if (TextUtils.isEmpty(model)) {
            return "DEFAULT_MODEL";
        }
        return model;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // API 26 and later use getImei and older levels use getDeviceId. A missing
                // permission or other failure is logged and leaves deviceId empty for the next
                // fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                } else {
                    deviceId = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            Logger2.d(e);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        return generateDeviceUuid();
    }

    @SuppressLint("MissingPermission")
    public static String generateDeviceUuid() {
        //不要改变这个值，有 android 设备uuid依赖这个值
        String uuidSecret = "35"
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        // Each of the thirteen Build string lengths, taken modulo 10, adds one digit to the
        // prefix. The prefix's hash becomes the UUID's most significant bits and the serial's hash
        // its least significant bits, so the same build values and serial give the same UUID. If
        // reading the serial throws, as getSerial can without permission, a fixed string's hash
        // replaces the serial's.
        try {
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            return new UUID(uuidSecret.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(uuidSecret.hashCode(), "app-serial".hashCode()).toString();
        }
    }
}
