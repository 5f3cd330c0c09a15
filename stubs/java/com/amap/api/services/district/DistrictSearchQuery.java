// Stand-in for com.amap.api.services.district.DistrictSearchQuery (AMap search SDK, not on the class
// path here): the region to look up (name, adcode or citycode) and how many levels of subdistricts
// to answer (1 by default).
package com.amap.api.services.district;

public class DistrictSearchQuery {

    private String keywords;
    private boolean showBoundary;
    private int subDistrict = 1;

    public DistrictSearchQuery() {
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }

    public boolean isShowBoundary() {
        return showBoundary;
    }

    public int getSubDistrict() {
        return subDistrict;
    }
}
