// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK, not on the class path
// here): the address of a reverse-geocoded point. As in AMap, the city is empty for a municipality
// (a city with the name of its province, e.g. 北京市).
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String township;
    private final StreetNumber streetNumber;
    private final List<AoiItem> aois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
                     StreetNumber streetNumber, List<AoiItem> aois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.streetNumber = streetNumber;
        this.aois = aois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
