package com.quarero.gac.areavehicle.bean;

/**
 * UnionPay order: the pay page (a URL or a form) and the business id to query later.
 */
public class UnionPayEntity {
    private String businessId;
    private int isUrl;
    private String unionPayParaStr;

    public String getBusinessId() {
        return businessId;
    }

    public int getIsUrl() {
        return isUrl;
    }

    public String getUnionPayParaStr() {
        return unionPayParaStr;
    }
}
