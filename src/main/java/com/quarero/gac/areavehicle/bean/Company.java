package com.quarero.gac.areavehicle.bean;

/**
 * Company found by the company search.
 */
public class Company {
    private String companyNo;
    private String name;

    public String getCompanyNo() {
        return companyNo;
    }

    public String getName() {
        return name;
    }
}
