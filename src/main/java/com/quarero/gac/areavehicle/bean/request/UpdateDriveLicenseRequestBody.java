/*
 * Request body holding a first and a second driving licence identifier. Both are set together at
 * construction and can be replaced one at a time through setters.
 */
package com.quarero.gac.areavehicle.bean.request;

public class UpdateDriveLicenseRequestBody extends BaseRequestBody {
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;

    /**
     * The arguments are stored in the order given, so swapping them exchanges the first and second
     * identifiers without any check.
     */
    public UpdateDriveLicenseRequestBody(String driveLicenseFirstId, String driveLicenseSecondId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }
}
