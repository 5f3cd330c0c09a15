/*
 * Extends LoginRequestBody with a verification code, phoneClientId, password and oldPhone for a
 * phone-change request. Each constructor passes the username and device and OS details to the
 * parent constructor, then fills only its own extras. The six-argument constructor sets only
 * verifCode, the seven-argument one adds phoneClientId, and the nine-argument one adds password
 * and oldPhone; any extra a constructor does not set stays null.
 */
package com.quarero.gac.areavehicle.bean.request;

public class ChangePhoneRequestBody extends LoginRequestBody {


    /**
     * oldPhone : string
     * phoneClientId : string
     * username : string
     * password : string
     * verifCode : string
     * appVersion : string
     * createTime : string
     * deviceId : string
     * deviceType : string
     * osType : string
     * osVersion : string
     */
    private String verifCode;
    private String phoneClientId;
    private String password;
    private String oldPhone;

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    public ChangePhoneRequestBody(String username, String deviceId, String deviceType,
                                  String osType, String osVersion, String verifCode) {
        // The parent constructor receives the first five arguments in the order they arrive.
        super(username, deviceId, deviceType, osType, osVersion);
        this.verifCode = verifCode;
    }



    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ChangePhoneRequestBody(String username, String deviceId, String deviceType, String osType,
                                  String osVersion, String verifCode, String phoneClientId) {
        super(username, deviceId, deviceType, osType, osVersion);
        this.verifCode = verifCode;
        this.phoneClientId = phoneClientId;
    }

    /**
     * oldPhone comes first here, before username; both are Strings, so swapping them still
     * compiles and sends each number in the other field.
     */
    public ChangePhoneRequestBody(String oldPhone,String username, String deviceId, String deviceType, String osType,
                                  String osVersion, String verifCode, String password, String phoneClientId ) {
        super(username, deviceId, deviceType, osType, osVersion);
        this.verifCode = verifCode;
        this.password = password;
        this.phoneClientId = phoneClientId;
        this.oldPhone =oldPhone;
    }
}
