package com.quarero.gac.areavehicle.bean.request;

/**
 * Checks the enrollee data and updates it before the Face++ verification.
 */
public class CheckAndUpdateRequextBody extends BaseRequestBody {
    private String title;
    private String drivingLicenseNumber;
    private String mobile;
    private String name;
    private String url;
    private String identityNumber;

    public CheckAndUpdateRequextBody(String title, String drivingLicenseNumber, String mobile, String name, String url, String identityNumber) {
        this.title = title;
        this.drivingLicenseNumber = drivingLicenseNumber;
        this.mobile = mobile;
        this.name = name;
        this.url = url;
        this.identityNumber = identityNumber;
    }
}
