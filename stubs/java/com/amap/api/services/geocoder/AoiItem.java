// Stand-in for com.amap.api.services.geocoder.AoiItem (AMap search SDK, not on the class path here):
// an area of interest at a reverse-geocoded point.
package com.amap.api.services.geocoder;

public class AoiItem {

    private final String aoiId;
    private final String aoiName;

    AoiItem(String aoiId, String aoiName) {
        this.aoiId = aoiId;
        this.aoiName = aoiName;
    }

    public String getAoiId() {
        return aoiId;
    }

    public String getAoiName() {
        return aoiName;
    }
}
