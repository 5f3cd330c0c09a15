/*
 * Request body pairing a username with a verification code; the single constructor sets both, and
 * the setters can replace them.
 */
package com.quarero.gac.areavehicle.bean.request;

public class CheckUserPwdCodeRequestBody extends BaseRequestBody {
    /**
     * username : string
     * verifCode : string
     */

    private String username;
    private String verifCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public CheckUserPwdCodeRequestBody(String username, String verifCode) {
        this.username = username;
        this.verifCode = verifCode;
    }
}
