package com.quarero.gac.areavehicle.bean.request;

/**
 * Password reset of the stored phone: old (or user) value, new password, phone.
 */
public class ResetPassworRequestBody extends BaseRequestBody {
    private String username;
    private String password;
    private String phone;

    public ResetPassworRequestBody(String username, String password, String phone) {
        this.username = username;
        this.password = password;
        this.phone = phone;
    }
}
