package com.quarero.gac.areavehicle.bean.request;

/**
 * Device and account fields shared by the login, register and change-phone bodies.
 */
public abstract class LoginRequestBody extends BaseRequestBody {
    private String username;
    private String deviceId;
    private String deviceType;
    private String osType;
    private String osVersion;

    protected LoginRequestBody(String username, String deviceId, String deviceType, String osType, String osVersion) {
        this.username = username;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
    }
}
