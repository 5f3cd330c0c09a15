/*
 * Holds the six identity fields that are checked and updated in one call; all are set once in the
 * constructor and there are no getters.
 */
package com.quarero.gac.areavehicle.bean.request;

/**
 * Checks the enrollee data and updates it before the Face++ verification.
 */
public class CheckAndUpdateRequextBody extends BaseRequestBody {
    private String address;
    private String identityBackId;
    private String identityExpired;
    private String identityFrontId;
    private String identityNumber;
    private String name;

    /**
     * The arguments run in alphabetical field order, address first and name last, so a caller
     * passing the name first fills the address with it.
     */
    public CheckAndUpdateRequextBody(String address, String identityBackId, String identityExpired, String identityFrontId, String identityNumber, String name) {
        this.address = address;
        this.identityBackId = identityBackId;
        this.identityExpired = identityExpired;
        this.identityFrontId = identityFrontId;
        this.identityNumber = identityNumber;
        this.name = name;
    }
}
