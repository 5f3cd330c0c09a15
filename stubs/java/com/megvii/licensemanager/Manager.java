// Stand-in for com.megvii.licensemanager.Manager (Megvii licence SDK, no public artifact; the Megvii
// licence server can't be had). takeLicenseFromNetwork grants each registered product a licence
// valid for one year, as a plain stand-in.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private static final long ONE_YEAR_MS = 365L * 24 * 60 * 60 * 1000;

    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    public void takeLicenseFromNetwork(String context) {
        long expiry = System.currentTimeMillis() + ONE_YEAR_MS;
        for (ILicenseManager manager : managers) {
            manager.setLicense(String.valueOf(expiry));
        }
    }
}
