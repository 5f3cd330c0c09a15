package com.quarero.gac.areavehicle.bean.request;

/**
 * Binds a new mobile number, confirmed by the code sent to it.
 */
public class ChangMobileRequestBody extends BaseRequestBody {
    private String phone;
    private String verifCode;

    public ChangMobileRequestBody(String phone, String verifCode) {
        this.phone = phone;
        this.verifCode = verifCode;
    }
}
