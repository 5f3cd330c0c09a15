package com.quarero.gac.areavehicle.bean.request;

/**
 * Request of an SMS (or, with type "1", voice) code for a phone.
 */
public class SmsRequestBody extends BaseRequestBody {
    private String phone;
    private String deviceId;
    private String type;

    public SmsRequestBody(String phone, String deviceId, String type) {
        this.phone = phone;
        this.deviceId = deviceId;
        this.type = type;
    }
}
