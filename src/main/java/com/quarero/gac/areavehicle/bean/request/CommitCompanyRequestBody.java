package com.quarero.gac.areavehicle.bean.request;

/**
 * The user's domain account (the job number typed on the company certification screen).
 */
public class CommitCompanyRequestBody extends BaseRequestBody {
    private String domain;

    public CommitCompanyRequestBody(String domain) {
        this.domain = domain;
    }
}
