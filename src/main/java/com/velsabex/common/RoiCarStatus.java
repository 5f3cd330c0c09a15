/*
 * Plain data holder for one vehicle status snapshot: each field is read and written only through
 * its own getter and setter, with no checks or conversions. Position is two doubles, and every
 * other item is a string.
 */
package com.velsabex.common;

/**
 * 蓝牙读到的车辆状态（fastjson 序列化），由 RoiBLEHelper.parseCarStatusResponse 填充；
 * 开关量为 "0"/"1"，车辆未上报的项为 null
 */
public class RoiCarStatus {

    /** 纬度 */
    private double lat;
    /** 经度 */
    private double lng;
    /** 左前门锁 */
    private String doorLockfl;
    /** 右前门锁 */
    private String doorLockfr;
    /** 左后门锁 */
    private String doorLockbl;
    /** 右后门锁 */
    private String doorLockbr;
    /** 左前窗 */
    private String windowfl;
    /** 右前窗 */
    private String windowfr;
    /** 左后窗 */
    private String windowbl;
    /** 右后窗 */
    private String windowbr;
    /** 天窗 */
    private String windowtop;
    /** 后备箱 */
    private String trunk;
    /** 左前门 */
    private String doorfl;
    /** 右前门 */
    private String doorfr;
    /** 左后门 */
    private String doorbl;
    /** 右后门 */
    private String doorbr;
    /** 启动状态 */
    private String boot;
    /** 引擎盖 */
    private String hood;
    /** 远光灯 */
    private String highbeam;
    /** 近光灯 */
    private String lowbeam;
    /** 示宽灯 */
    private String widthlamp;
    /** 总里程 */
    private String totalMileage;
    /** 油量 */
    private String oil;
    /** 剩余电量 */
    private String remainingBattery;
    /** 续航里程 */
    private String cruisingRange;
    /** 蓄电池电压 */
    private String batteryVoltage;
    /** 电源状态 */
    private String powerStatus;

    /**
     * lat and lng are primitives, so a status whose position was never set reads 0.0 here instead
     * of null.
     */
    public double getLat() {
        return lat;
    }

    /**
     * Stored as given; no range check is made on latitude or longitude.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * The lock, window and door getters each follow the same order: front-left, front-right,
     * rear-left, rear-right, as the field comments label them.
     */
    public String getDoorLockfl() {
        return doorLockfl;
    }

    /**
     * Like every setter here, it stores the string as given, so values other than "0" and "1" are
     * kept unchanged.
     */
    public void setDoorLockfl(String doorLockfl) {
        this.doorLockfl = doorLockfl;
    }

    public String getDoorLockfr() {
        return doorLockfr;
    }

    public void setDoorLockfr(String doorLockfr) {
        this.doorLockfr = doorLockfr;
    }

    public String getDoorLockbl() {
        return doorLockbl;
    }

    public void setDoorLockbl(String doorLockbl) {
        this.doorLockbl = doorLockbl;
    }

    public String getDoorLockbr() {
        return doorLockbr;
    }

    public void setDoorLockbr(String doorLockbr) {
        this.doorLockbr = doorLockbr;
    }

    public String getWindowfl() {
        return windowfl;
    }

    public void setWindowfl(String windowfl) {
        this.windowfl = windowfl;
    }

    public String getWindowfr() {
        return windowfr;
    }

    public void setWindowfr(String windowfr) {
        this.windowfr = windowfr;
    }

    public String getWindowbl() {
        return windowbl;
    }

    public void setWindowbl(String windowbl) {
        this.windowbl = windowbl;
    }

    public String getWindowbr() {
        return windowbr;
    }

    public void setWindowbr(String windowbr) {
        this.windowbr = windowbr;
    }

    /**
     * Sunroof state, a window item with no position suffix.
     */
    public String getWindowtop() {
        return windowtop;
    }

    public void setWindowtop(String windowtop) {
        this.windowtop = windowtop;
    }

    /**
     * Trunk, and hood further down, are single items with no position suffix.
     */
    public String getTrunk() {
        return trunk;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public String getDoorfl() {
        return doorfl;
    }

    public void setDoorfl(String doorfl) {
        this.doorfl = doorfl;
    }

    public String getDoorfr() {
        return doorfr;
    }

    public void setDoorfr(String doorfr) {
        this.doorfr = doorfr;
    }

    public String getDoorbl() {
        return doorbl;
    }

    public void setDoorbl(String doorbl) {
        this.doorbl = doorbl;
    }

    public String getDoorbr() {
        return doorbr;
    }

    public void setDoorbr(String doorbr) {
        this.doorbr = doorbr;
    }

    public String getBoot() {
        return boot;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public String getHood() {
        return hood;
    }

    public void setHood(String hood) {
        this.hood = hood;
    }

    /**
     * The three lamp items (high beam, low beam, width lamp) are separate strings, so each light
     * can be unreported on its own.
     */
    public String getHighbeam() {
        return highbeam;
    }

    public void setHighbeam(String highbeam) {
        this.highbeam = highbeam;
    }

    public String getLowbeam() {
        return lowbeam;
    }

    public void setLowbeam(String lowbeam) {
        this.lowbeam = lowbeam;
    }

    public String getWidthlamp() {
        return widthlamp;
    }

    public void setWidthlamp(String widthlamp) {
        this.widthlamp = widthlamp;
    }

    /**
     * Mileage, fuel, battery, range and voltage are kept as text with no unit stated, so callers
     * parse them and must check for null first.
     */
    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    /**
     * Remaining battery is separate from batteryVoltage, which has its own getter below.
     */
    public String getRemainingBattery() {
        return remainingBattery;
    }

    public void setRemainingBattery(String remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    /**
     * Cruising range is independent of remainingBattery and oil; nothing in this class derives one
     * from another.
     */
    public String getCruisingRange() {
        return cruisingRange;
    }

    public void setCruisingRange(String cruisingRange) {
        this.cruisingRange = cruisingRange;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * Power status is text as well; no set of allowed values is defined here.
     */
    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }
}
