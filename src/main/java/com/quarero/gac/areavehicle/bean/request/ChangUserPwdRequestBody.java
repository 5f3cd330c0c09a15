package com.quarero.gac.areavehicle.bean.request;

/**
 * Sets a new password, confirmed by an SMS code.
 */
public class ChangUserPwdRequestBody extends BaseRequestBody {
    private String username;
    private String password;
    private String verifCode;

    public ChangUserPwdRequestBody(String username, String password, String verifCode) {
        this.username = username;
        this.password = password;
        this.verifCode = verifCode;
    }
}
