package com.quarero.gac.areavehicle.bean.request;

/**
 * Forgotten password: the phone and the e-mail bound to it.
 */
public class ForgetPassworRequestBody extends BaseRequestBody {
    private String username;
    private String email;

    public ForgetPassworRequestBody(String username, String email) {
        this.username = username;
        this.email = email;
    }
}
