/*
 * Holds the session data from a login: a token string, a principal string and a longInId string,
 * all read-only here.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Login session returned by the login calls.
 */
public class User {
    private String token;
    private String principal;
    private String longInId;

    public String getToken() {
        return token;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getLongInId() {
        return longInId;
    }
}
