// Stand-in for the settings class of the Megvii ID-card demo module (com.megvii.demo, no public
// artifact), named here as the first commit calls it (obfuscated com.megvii.demo.b.b_2; its real name
// is not known). It keeps the device uuid, the card side to scan (1 front, 2 back) and the
// orientation flag in shared preferences, where IDCardDetectActivity reads them.
package com.megvii.demo.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class b_2 {

    public static final String PREFS = "megvii_demo";
    public static final String KEY_CARD_TYPE = "card_type";
    public static final String KEY_VERTICAL = "is_vertical";
    private static final String KEY_UUID = "uuid";

    /** The device uuid used for licensing, made once. */
    public static String a(Context context) {
        SharedPreferences prefs = prefs(context);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The card side to scan: 1 front, 2 back. */
    public static void a(Context context, int cardType) {
        prefs(context).edit().putInt(KEY_CARD_TYPE, cardType).apply();
    }

    public static void a(Context context, boolean vertical) {
        prefs(context).edit().putBoolean(KEY_VERTICAL, vertical).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
