/*
 * Holds the signed-in user's profile: ids, name and phone, identity and driving-licence numbers
 * and file ids, a review type, a verification state and several flags. Only reviewType and
 * isFaceValidate can be changed through setters. An edited copy from clone() can therefore differ
 * from the original only in those two fields.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Profile of the signed-in user (enrollee). clone() gives a shallow copy to edit.
 */
public class UserInfo implements Cloneable {
    private int id;
    private String no;
    private int pid;
    private String name;
    private String phone;
    private String headPortraitId;
    private String identityNumber;
    private String identityFrontId;
    private String identityBackId;
    private String identityByHandId;
    private String drivingLicenseNumber;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String licensingEndDate;
    private String reviewType;
    /**
     * As an object field this can be null, while the boolean flags below default to false.
     */
    private VerifyStatus identityAuthenticationType;
    private boolean statusVerified;
    private boolean leader;
    private boolean isApprovalAuthority;
    private boolean isFaceValidate;

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public String getIdentityByHandId() {
        return identityByHandId;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public String getLicensingEndDate() {
        return licensingEndDate;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public VerifyStatus getIdentityAuthenticationType() {
        return identityAuthenticationType;
    }

    public boolean isStatusVerified() {
        return statusVerified;
    }

    public boolean isLeader() {
        return leader;
    }

    public boolean isIsApprovalAuthority() {
        return isApprovalAuthority;
    }

    public void setIsFaceValidate(boolean isFaceValidate) {
        this.isFaceValidate = isFaceValidate;
    }

    /**
     * Every field is a primitive, a String or an enum constant, so the shallow copy from
     * Object.clone shares nothing that can be changed in place. The declared
     * CloneNotSupportedException cannot occur, because the class implements Cloneable, yet callers
     * still have to catch it.
     */
    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        return (UserInfo) super.clone();
    }

    /**
     * Identity verification state; toString gives the text shown to the user.
     */
    public enum VerifyStatus {
        /**
         * Each constant stores the fixed display text given in its constructor call; text is final
         * and set once per constant.
         */
        UNCOMMITTED("未认证"), REVIEWING("审核中"), PASS("已认证"), REFUSED("未通过");

        private final String text;

        VerifyStatus(String text) {
            this.text = text;
        }

        /**
         * Returns the display text rather than the constant name, so string concatenation shows
         * the text; code that needs the constant name must call name().
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
