/*
 * Request body for logging in with a nonce token, device and OS details and an organization id,
 * with phoneClientId optional. The six-argument constructor leaves phoneClientId null, which Gson
 * omits by default; the seven-argument constructor fills it. Serialization reads fields, not
 * accessors, so the JSON key is nonceToken even though the accessor pair is named getUsername and
 * setUsername.
 */
package com.quarero.gac.areavehicle.bean.request;

public class AutoLoginRequestBody extends BaseRequestBody {

    private String nonceToken;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;
    private String organizationId;
    private String phoneClientId;

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    /**
     * Returns nonceToken; this class has no username field.
     */
    public String getUsername() {
        return nonceToken;
    }

    public void setUsername(String nonceToken) {
        this.nonceToken = nonceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public AutoLoginRequestBody(String nonceToken, String deviceId, String deviceType, String osType, String osVersion, String organizationId) {

        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
    }

    /**
     * Works like the six-argument constructor and also sets phoneClientId. Neither constructor
     * delegates to the other, so a new field must be added to both.
     */
    public AutoLoginRequestBody(String nonceToken, String deviceId, String deviceType,
                                String osType, String osVersion, String organizationId, String phoneClientId) {
        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.phoneClientId = phoneClientId;
    }
}
