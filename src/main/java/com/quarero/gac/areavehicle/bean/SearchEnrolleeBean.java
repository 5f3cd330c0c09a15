package com.quarero.gac.areavehicle.bean;

/**
 * User found by the enrollee search; isAssignStatus tells whether he is an agent approver.
 * Sorted with the assigned ones first.
 */
public class SearchEnrolleeBean implements Comparable<SearchEnrolleeBean> {
    private long id;
    private String name;
    private String areaName;
    private String areaNo;
    private String brandNo;
    private boolean isAssignStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public boolean isIsAssignStatus() {
        return isAssignStatus;
    }

    @Override
    public int compareTo(SearchEnrolleeBean other) {
        return Boolean.compare(other.isAssignStatus, isAssignStatus);
    }
}
