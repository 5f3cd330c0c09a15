package com.quarero.gac.areavehicle.bean;

/**
 * Result of the Alipay face verification, parsed from the JSON the Alipay app returns.
 */
public class AliFaceResponse {
    private String passed;
    private String failed_reason;

    public String getPassed() {
        return passed;
    }

    public String getFailed_reason() {
        return failed_reason;
    }
}
