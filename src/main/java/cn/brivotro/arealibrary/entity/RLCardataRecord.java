package cn.brivotro.arealibrary.entity;

import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙还车时读到的车辆数据，连同用户、车辆、订单信息一起提交 checkCarBluetooth。
 * 车辆数据项与 RoiCarStatus 同名；toMap() 给出其中不为 null 的项（请求参数及签名内容）。
 */
public class RLCardataRecord {

    private String aid;
    private String vin;
    private String orderNumber;
    private String version;
    private String time;
    private double lat;
    private double lng;
    private String doorLockfl;
    private String doorLockfr;
    private String doorLockbl;
    private String doorLockbr;
    private String windowfl;
    private String windowfr;
    private String windowbl;
    private String windowbr;
    private String windowtop;
    private String trunk;
    private String doorfl;
    private String doorfr;
    private String doorbl;
    private String doorbr;
    private String boot;
    private String hood;
    private String highbeam;
    private String lowbeam;
    private String widthlamp;
    private String totalMileage;
    private String oil;
    private String remainingBattery;
    private String cruisingRange;
    private String batteryVoltage;
    private String powerStatus;

    /**
     * 没有蓝牙数据（null）时返回 null，还车检查走网络检车
     */
    public static RLCardataRecord fromRoiCarStatus(RoiCarStatus status) {
        if (status == null) {
            return null;
        }
        RLCardataRecord record = new RLCardataRecord();
        record.lat = status.getLat();
        record.lng = status.getLng();
        record.doorLockfl = status.getDoorLockfl();
        record.doorLockfr = status.getDoorLockfr();
        record.doorLockbl = status.getDoorLockbl();
        record.doorLockbr = status.getDoorLockbr();
        record.windowfl = status.getWindowfl();
        record.windowfr = status.getWindowfr();
        record.windowbl = status.getWindowbl();
        record.windowbr = status.getWindowbr();
        record.windowtop = status.getWindowtop();
        record.trunk = status.getTrunk();
        record.doorfl = status.getDoorfl();
        record.doorfr = status.getDoorfr();
        record.doorbl = status.getDoorbl();
        record.doorbr = status.getDoorbr();
        record.boot = status.getBoot();
        record.hood = status.getHood();
        record.highbeam = status.getHighbeam();
        record.lowbeam = status.getLowbeam();
        record.widthlamp = status.getWidthlamp();
        record.totalMileage = status.getTotalMileage();
        record.oil = status.getOil();
        record.remainingBattery = status.getRemainingBattery();
        record.cruisingRange = status.getCruisingRange();
        record.batteryVoltage = status.getBatteryVoltage();
        record.powerStatus = status.getPowerStatus();
        return record;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        put(map, "aid", aid);
        put(map, "vin", vin);
        put(map, "orderNumber", orderNumber);
        put(map, "version", version);
        put(map, "time", time);
        put(map, "lat", lat);
        put(map, "lng", lng);
        put(map, "doorLockfl", doorLockfl);
        put(map, "doorLockfr", doorLockfr);
        put(map, "doorLockbl", doorLockbl);
        put(map, "doorLockbr", doorLockbr);
        put(map, "windowfl", windowfl);
        put(map, "windowfr", windowfr);
        put(map, "windowbl", windowbl);
        put(map, "windowbr", windowbr);
        put(map, "windowtop", windowtop);
        put(map, "trunk", trunk);
        put(map, "doorfl", doorfl);
        put(map, "doorfr", doorfr);
        put(map, "doorbl", doorbl);
        put(map, "doorbr", doorbr);
        put(map, "boot", boot);
        put(map, "hood", hood);
        put(map, "highbeam", highbeam);
        put(map, "lowbeam", lowbeam);
        put(map, "widthlamp", widthlamp);
        put(map, "totalMileage", totalMileage);
        put(map, "oil", oil);
        put(map, "remainingBattery", remainingBattery);
        put(map, "cruisingRange", cruisingRange);
        put(map, "batteryVoltage", batteryVoltage);
        put(map, "powerStatus", powerStatus);
        return map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDoorLockfl() {
        return doorLockfl;
    }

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

    public String getWindowtop() {
        return windowtop;
    }

    public void setWindowtop(String windowtop) {
        this.windowtop = windowtop;
    }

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

    public String getRemainingBattery() {
        return remainingBattery;
    }

    public void setRemainingBattery(String remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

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

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }
}
