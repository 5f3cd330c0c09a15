// Stand-in for com.amap.api.services.district.DistrictItem (AMap search SDK, not on the class path
// here): a region with its center and its subdistricts.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * Unlike the SDK's DistrictItem, this stub keeps no boundary outline, which the SDK gives through
 * districtBoundary().
 */
public class DistrictItem {

    private final String name;
    private final String adcode;
    private final String citycode;
    private final String level;
    private final LatLonPoint center;
    private final ArrayList<DistrictItem> subDistrict = new ArrayList<>();

    DistrictItem(String name, String adcode, String citycode, String level, LatLonPoint center) {
        this.name = name;
        this.adcode = adcode;
        this.citycode = citycode;
        this.level = level;
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getLevel() {
        return level;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public ArrayList<DistrictItem> getSubDistrict() {
        return subDistrict;
    }
}
