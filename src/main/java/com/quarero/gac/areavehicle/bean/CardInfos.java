/*
 * Groups a car's plate number, station address and parking-spot picture list into one plain
 * object, set through the constructor or the setters, with no checks or copying.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 *  共享汽车基本信息
 */

public class CardInfos {
    private String plateLicenseNo; // 车牌号
    private String lastStationAddress; // 地址
    private List<String> locationPics; // 停车地点图片
    /**
     * Keeps the given list reference itself, so later changes by the caller show through
     * getLocationPics.
     */
    public CardInfos(String plateLicenseNo, String lastStationAddress, List<String> locationPics) {
        this.plateLicenseNo = plateLicenseNo;
        this.lastStationAddress = lastStationAddress;
        this.locationPics = locationPics;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getLastStationAddress() {
        return lastStationAddress;
    }

    public void setLastStationAddress(String lastStationAddress) {
        this.lastStationAddress = lastStationAddress;
    }

    public List<String> getLocationPics() {
        return locationPics;
    }

    public void setLocationPics(List<String> locationPics) {
        this.locationPics = locationPics;
    }
}
