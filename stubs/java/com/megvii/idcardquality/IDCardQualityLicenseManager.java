// Stand-in for com.megvii.idcardquality.IDCardQualityLicenseManager (Megvii ID-card quality SDK, no
// public artifact): the product licence of the ID-card scanner, cached in shared preferences.
// checkCachedLicense answers the cached licence's expiry time, or 0 when there is none or it ran out.
package com.megvii.idcardquality;

import android.content.Context;
import android.content.SharedPreferences;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    private static final String PREFS = "megvii_idcardquality";
    private static final String KEY_EXPIRY = "license_expiry";

    private final SharedPreferences prefs;

    public IDCardQualityLicenseManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long checkCachedLicense() {
        long expiry = prefs.getLong(KEY_EXPIRY, 0);
        return expiry > System.currentTimeMillis() ? expiry : 0;
    }

    @Override
    public String getContext(String uuid) {
        return "idcardquality:" + uuid;
    }

    @Override
    public long setLicense(String license) {
        long expiry = Long.parseLong(license);
        prefs.edit().putLong(KEY_EXPIRY, expiry).apply();
        return expiry;
    }
}
