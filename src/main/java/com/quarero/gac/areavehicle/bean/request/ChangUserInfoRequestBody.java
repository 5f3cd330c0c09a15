/*
 * Holds edits to the user's profile and certification data, filled field by field through setters
 * before the request is sent. Only name, identity number and driving licence number can be read
 * back, and the other fields can only be set. No setter checks or changes its value, so the caller
 * decides which fields carry changes and in what form.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Changes of the user profile and certification data; unset fields stay null.
 */
public class ChangUserInfoRequestBody extends BaseRequestBody {
    /**
     * Each setter stores its argument as given, so an empty string stays empty and a null passed
     * in is kept as null, just like a field that was never set.
     */
    private String name;
    private String gender;
    private String email;
    private String headPortraitId;
    /**
     * identityNumber is the only identity field with a getter; the front, back and by-hand fields
     * below can only be written.
     */
    private String identityNumber;
    private String identityFrontId;
    private String identityBackId;
    private String identityByHandId;
    private String drivingLicenseNumber;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String driveName;
    /**
     * This is a primitive int, so unlike the String fields it holds 0, not null, when
     * setDrivingActiveYear is never called, and a deliberate 0 cannot be told apart from an unset
     * value.
     */
    private int drivingActiveYear;
    /**
     * Both dates are free strings: no format, and no order of start before end, is checked here.
     */
    private String licensingStartDate;
    private String licensingEndDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public void setDrivingActiveYear(int drivingActiveYear) {
        this.drivingActiveYear = drivingActiveYear;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    public void setLicensingEndDate(String licensingEndDate) {
        this.licensingEndDate = licensingEndDate;
    }
}
