/*
 * Request body holding one identity number, which is set only at construction.
 */
package com.quarero.gac.areavehicle.bean.request;

public class PublicUserInfoRequestBody  extends BaseRequestBody {
    private String identityNumber;

    public PublicUserInfoRequestBody(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
