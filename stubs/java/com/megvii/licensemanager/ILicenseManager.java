// Stand-in for com.megvii.licensemanager.ILicenseManager (Megvii licence SDK, no public artifact): a
// product licence that Manager fetches.
package com.megvii.licensemanager;

public interface ILicenseManager {

    String getContext(String uuid);

    long setLicense(String license);
}
