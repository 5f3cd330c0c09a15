package com.quarero.gac.areavehicle.bean.request;

/**
 * Starts the change of a lost phone number: the face check for the given number.
 */
public class ChangePhoneNumRequestBody extends BaseRequestBody {
    private String phone;

    public ChangePhoneNumRequestBody(String phone) {
        this.phone = phone;
    }
}
