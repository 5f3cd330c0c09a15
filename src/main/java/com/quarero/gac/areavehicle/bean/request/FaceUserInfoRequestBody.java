/*
 * Collects a liveness result through setters, together with the identity and contact data it is
 * checked against; none of the fields can be read back.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Face++ liveness result with the identity data it checks.
 */
public class FaceUserInfoRequestBody extends BaseRequestBody {
    /**
     * id is a primitive int, so it is 0 when setId is never called; the String fields stay null
     * until set.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    private String identityNumber;
    private String identityFrontId;
    private String identityBackId;
    private String faceNo;
    /**
     * biz_token and meglive_data keep their underscore names in both the field and the setter, so
     * renaming either one changes the field name the body carries.
     */
    private String biz_token;
    private String meglive_data;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public void setMeglive_data(String meglive_data) {
        this.meglive_data = meglive_data;
    }
}
