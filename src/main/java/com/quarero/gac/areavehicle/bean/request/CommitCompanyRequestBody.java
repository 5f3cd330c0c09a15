package com.quarero.gac.areavehicle.bean.request;

/**
 * Joins the user to the company with the given number.
 */
public class CommitCompanyRequestBody extends BaseRequestBody {
    private String companyNo;

    public CommitCompanyRequestBody(String companyNo) {
        this.companyNo = companyNo;
    }
}
