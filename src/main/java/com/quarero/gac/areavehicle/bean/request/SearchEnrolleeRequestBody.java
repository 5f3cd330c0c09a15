package com.quarero.gac.areavehicle.bean.request;

/**
 * Enrollee search by name or phone.
 */
public class SearchEnrolleeRequestBody extends BaseRequestBody {
    private String keyword;

    public SearchEnrolleeRequestBody(String keyword) {
        this.keyword = keyword;
    }
}
