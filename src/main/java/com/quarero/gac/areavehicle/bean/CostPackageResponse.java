/*
 * Describes one vehicle offer together with its pricing: identity and plate, model and
 * configuration, range and battery level, location, usage status, and int price fields. It also
 * carries two nested lists, chargingRules of ChargingRulesBean and modelPackageList of
 * ModelPackageBean. It implements Serializable rather than Parcelable, so it moves as a whole
 * object, not field by field. The two list getters replace a null field with a fresh empty
 * ArrayList, while every other getter returns its field as stored, including null. Several fields
 * are typed Object, so callers must check the runtime type before using them.
 */
package com.quarero.gac.areavehicle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 起步里程、每公里费用、起步价、每分钟费用、不计费里程
 */
public class CostPackageResponse implements Serializable {
    /**
     * 套餐列表
     **/
    private List<ChargingRulesBean> chargingRules;

    /**
     * 全局唯一ID
     */
    private Object id;
    /**
     * 车机号，设备号
     */
    private String vehicleNo;
    /**
     * 纯电动车车架号
     */
    private String vehicleVin;
    /**
     * 车牌号
     */
    private String plateLicenseNo;
    /**
     * 车型
     */
    private Object modelNo;
    /**
     * A String identifier, held apart from picUrl, which is typed Object.
     */
    private String picUrlId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 系列名称
     */
    private String seriesName;
    /**
     * 年款
     */
    private Object modelYear;
    /**
     * 运营套餐中车型配置(json格式)[{"configurationCode":"","configurationValue":"" }]
     */
    private String modelConfiguration;
    /**
     * 标准续航
     */
    private int sustainedMileage;
    /**
     * 分钟用车费
     */
    private int timeCost;
    /**
     * 公里用车费
     */
    private int distanceCost;
    /**
     * 起步价
     */
    private int minPrice;
    /**
     * 日封顶价
     */
    private int costPerDay;
    /**
     * 免计费时长（分钟）
     */
    private int disregardCost;
    /**
     * 纯电动车车型
     */
    private String vehicleDynamicModel;
    /**
     * 异地还车费
     */
    private Object remoteCost;
    /**
     * 剩余电量百分比
     */
    private int energyPercent;
    /**
     * Typed Object, so the getter gives no guarantee that it is a String; check it with instanceof
     * before use.
     */
    private Object picUrl;
    /**
     * 核定载人数
     */
    private int seatNumber;
    /**
     * 车类别
     */
    private String vehicleType;
    /**
     * 车辆经营类型:站点车/通勤车/合租车/微循环车
     */

    private String vehicleBusinessType;
    /**
     * 经度坐标
     */

    private double longitude;
    /**
     * 纬度坐标
     */
    private double latitude;
    /**
     * 使用限制
     */
    private int limited;
    /**
     * 运营状态
     */
    private String operationStatus;
    /**
     * 车辆使用状态
     */
    private int statusUse;

    /**
     * An int with no scaling in its getter; it stays 0 when it is never set.
     */
    private int redMoney;
    /**
     * An int that reads as 0 when unset, the same as redMoney.
     */
    private int minRedMoney;
    /**
     * Typed Object like lastStationAddress, so callers need a type check before treating it as
     * text.
     */
    private Object lastStationName;
    private Object lastStationAddress;
    /**
     * An int returned unchanged, with a default of 0.
     */
    private int lastUseTime;
    /**
     * The element type is left open, and unlike the two pricing lists its getter can return null.
     */
    private List<?> locationPics;
    private String useType;
    /**
     * Read through isOnline; it is false unless setOnline(true) has been called.
     */
    private boolean online;
    /**
     * 距离
     */
    private int distance;

    /**
     * When the field is null, each call builds a new empty list, so items added to that list never
     * reach this object; use setChargingRules to attach rules. When the field is non-null, the
     * same list instance comes back, and changes to it do stick.
     */
    public List<ChargingRulesBean> getChargingRules() {
        if (chargingRules == null) {
            return new ArrayList<>();
        }
        return chargingRules;
    }

    public void setChargingRules(List<ChargingRulesBean> chargingRules) {
        this.chargingRules = chargingRules;
    }

    /**
     * Follows the same null handling as getChargingRules: an unset field gives a throwaway empty
     * list, and a set field gives the stored list itself.
     */
    public List<ModelPackageBean> getModelPackageList() {
        if (modelPackageList == null) {
            return new ArrayList<>();
        }
        return modelPackageList;
    }

    public void setModelPackageList(List<ModelPackageBean> modelPackageList) {
        this.modelPackageList = modelPackageList;
    }

    /**
     * 套餐列表
     */

    private List<ModelPackageBean> modelPackageList;

    /**
     * Returns Object, not a number, so code that needs a numeric id must check the type and
     * convert it.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public Object getModelNo() {
        return modelNo;
    }

    public void setModelNo(Object modelNo) {
        this.modelNo = modelNo;
    }

    public String getPicUrlId() {
        return picUrlId;
    }

    public void setPicUrlId(String picUrlId) {
        this.picUrlId = picUrlId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Object getModelYear() {
        return modelYear;
    }

    public void setModelYear(Object modelYear) {
        this.modelYear = modelYear;
    }

    public String getModelConfiguration() {
        return modelConfiguration;
    }

    public void setModelConfiguration(String modelConfiguration) {
        this.modelConfiguration = modelConfiguration;
    }

    public int getSustainedMileage() {
        return sustainedMileage;
    }

    public void setSustainedMileage(int sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    /**
     * Returns the raw int with no division, unlike ChargingRulesPayDetailBean.getTimeCost. A raw
     * 50 reads as 50 here but as 0.5 there.
     */
    public int getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    /**
     * Returns the raw int with no division, while ChargingRulesPayDetailBean.getDistanceCost
     * divides by 100; the two results are not on the same scale.
     */
    public int getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(int distanceCost) {
        this.distanceCost = distanceCost;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(int costPerDay) {
        this.costPerDay = costPerDay;
    }

    public int getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(int disregardCost) {
        this.disregardCost = disregardCost;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    /**
     * Typed Object, unlike the int cost fields beside it, so arithmetic needs a type check and
     * conversion first.
     */
    public Object getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(Object remoteCost) {
        this.remoteCost = remoteCost;
    }

    public int getEnergyPercent() {
        return energyPercent;
    }

    public void setEnergyPercent(int energyPercent) {
        this.energyPercent = energyPercent;
    }

    public Object getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(Object picUrl) {
        this.picUrl = picUrl;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    /**
     * A double that stays 0.0 when unset. Since 0.0 is also a valid coordinate, a zero here does
     * not show by itself whether a value was given.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Defaults to 0.0, the same as longitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(int redMoney) {
        this.redMoney = redMoney;
    }

    public int getMinRedMoney() {
        return minRedMoney;
    }

    public void setMinRedMoney(int minRedMoney) {
        this.minRedMoney = minRedMoney;
    }

    public Object getLastStationAddress() {
        return lastStationAddress;
    }

    public void setLastStationAddress(Object lastStationAddress) {
        this.lastStationAddress = lastStationAddress;
    }

    public int getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(int lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public Object getLastStationName() {
        return lastStationName;
    }

    public void setLastStationName(Object lastStationName) {
        this.lastStationName = lastStationName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Uses the boolean "is" accessor form instead of getOnline.
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getStatusUse() {
        return statusUse;
    }

    public void setStatusUse(int statusUse) {
        this.statusUse = statusUse;
    }

    /**
     * Returns the field directly, and it may be null, because this getter has no empty-list
     * fallback like getChargingRules.
     */
    public List<?> getLocationPics() {
        return locationPics;
    }

    public void setLocationPics(List<?> locationPics) {
        this.locationPics = locationPics;
    }

}
