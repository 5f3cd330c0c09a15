/*
 * Describes one rentable vehicle: identity and plate, model data, pricing figures, coordinates,
 * last station, battery state, and nested charging rules and packages. It passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel cover every field in one
 * fixed order, and the two nested lists go through ChargingRulesBean.CREATOR and
 * ModelPackageBean.CREATOR. Some getters substitute values: the VIN and seriesNameex come back as
 * empty text for null, and getLastStationName writes a placeholder into the field when it is
 * blank. Four cost setters have both a double and an int overload, and both store into the same
 * double field.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class Card implements Parcelable {
    private String id;
    private String vehicleNo;

    private String vehicleVin;
    private String plateLicenseNo;
    private String modelNo;
    private String picUrlId;
    private String brandName;
    private String seriesName;
    private String seriesNameex;
    private int modelYear;
    private String modelConfiguration;
    private int sustainedMileage;
    /**
     * The cost fields, coordinates and money amounts travel as doubles and the counters as ints;
     * the parcel methods must use the matching read and write call for each field's type.
     */
    private double timeCost;
    private double distanceCost;
    private double minPrice;
    private double costPerDay;
    private double disregardCost;
    private int remoteCost;


    private int seatNumber;
    private String vehicleDynamicModel;
    private String vehicleType;
    private String vehicleBusinessType;
    private double latitude;
    private double longitude;

    private double redMoney;
    private double minRedMoney;//返利金额最小值
    private String lastStationName;
    private String lastStationAddress;
    private int lastUseTime;
    /**
     * These lists may be null. writeStringList and writeTypedList record a null list as null, and
     * the create calls then return null rather than an empty list, so callers of these getters
     * must check.
     */
    private List<String> locationPics;
    private List<ChargingRulesBean> chargingRules;
    private List<ModelPackageBean> modelPackageList;

    private int energyPercent;
    private int surplusElectric;

    /**
     * Read and written last; a new field added after it must go at the end of both parcel
     * sequences.
     */
    private int limited;

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public String getVehicleVin() {
        // Null becomes empty text for callers, but the field itself stays null and is parcelled as
        // null.
        return vehicleVin == null ? "" : vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public double getMinRedMoney() {
        return minRedMoney;
    }

    public void setMinRedMoney(double minRedMoney) {
        this.minRedMoney = minRedMoney;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with no names stored. For example,
     * timeCost, distanceCost, minPrice, costPerDay and disregardCost are five doubles in a row, so
     * swapping two of them on one side only would silently exchange their values rather than fail.
     */
    protected Card(Parcel in) {
        id = in.readString();
        vehicleNo = in.readString();
        vehicleVin = in.readString();
        plateLicenseNo = in.readString();
        modelNo = in.readString();
        picUrlId = in.readString();
        brandName = in.readString();
        seriesName = in.readString();
        seriesNameex = in.readString();
        modelYear = in.readInt();
        modelConfiguration = in.readString();
        sustainedMileage = in.readInt();
        timeCost = in.readDouble();
        distanceCost = in.readDouble();
        minPrice = in.readDouble();
        costPerDay = in.readDouble();
        disregardCost = in.readDouble();
        remoteCost = in.readInt();
        seatNumber = in.readInt();
        vehicleDynamicModel = in.readString();
        vehicleType = in.readString();
        vehicleBusinessType = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        redMoney = in.readDouble();
        minRedMoney = in.readDouble();
        lastStationName = in.readString();
        lastStationAddress = in.readString();
        lastUseTime = in.readInt();
        // The nested lists are rebuilt with their element types' CREATORs, which must read back
        // exactly what those types' own writeToParcel produced.
        locationPics = in.createStringArrayList();
        chargingRules = in.createTypedArrayList(ChargingRulesBean.CREATOR);
        modelPackageList = in.createTypedArrayList(ModelPackageBean.CREATOR);
        energyPercent = in.readInt();
        surplusElectric = in.readInt();
        limited = in.readInt();
    }

    /**
     * Double overload; an int overload further down stores into the same field, and a call with an
     * int argument picks that one, so setDistanceCost(3) stores 3.0.
     */
    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setCostPerDay(double costPerDay) {
        this.costPerDay = costPerDay;
    }

    public void setDisregardCost(double disregardCost) {
        this.disregardCost = disregardCost;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public List<ModelPackageBean> getModelPackageList() {
        return modelPackageList;
    }

    public void setModelPackageList(List<ModelPackageBean> modelPackageList) {
        this.modelPackageList = modelPackageList;
    }

    public List<ChargingRulesBean> getChargingRules() {
        return chargingRules;
    }

    public void setChargingRules(List<ChargingRulesBean> chargingRules) {
        this.chargingRules = chargingRules;
    }

    public List<String> getLocationPics() {
        return locationPics;
    }

    public void setLocationPics(List<String> locationPics) {
        this.locationPics = locationPics;
    }

    public String getLastStationName() {
        // Side effect: a value that StringUtils.isBlank rejects is overwritten in the field, so
        // later calls and writeToParcel see the placeholder instead of the original value.
        if (StringUtils.isBlank(lastStationName))
            lastStationName = "暂无";
        return lastStationName;
    }

    public void setLastStationName(String lastStationName) {
        this.lastStationName = lastStationName;
    }

    public String getLastStationAddress() {
        return lastStationAddress;
    }

    public void setLastStationAddress(String lastStationAddress) {
        this.lastStationAddress = lastStationAddress;
    }

    public int getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(int lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public int getSurplusElectric() {
        return surplusElectric;
    }

    public void setSurplusElectric(int surplusElectric) {
        this.surplusElectric = surplusElectric;
    }

    public int getEnergyPercent() {
        return energyPercent;
    }

    public void setEnergyPercent(int energyPercent) {
        this.energyPercent = energyPercent;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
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

    public String getSeriesNameex() {
        // Same null-to-empty substitution as getVehicleVin; the field itself is left unchanged.
        return seriesNameex == null ? "" : seriesNameex;
    }

    public void setSeriesNameex(String seriesNameex) {
        this.seriesNameex = seriesNameex;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getModelYear() {
        return this.modelYear;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public String getModelConfiguration() {
        return this.modelConfiguration;
    }

    public void setModelConfiguration(String modelConfiguration) {
        this.modelConfiguration = modelConfiguration;
    }

    public int getSustainedMileage() {
        return this.sustainedMileage;
    }

    public void setSustainedMileage(int sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    /**
     * Int overload; the value widens to double on assignment, so 12 becomes 12.0.
     */
    public void setDistanceCost(int distanceCost) {
        this.distanceCost = distanceCost;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * Same int-to-double widening as setDistanceCost(int); setCostPerDay(int) and
     * setDisregardCost(int) behave the same way.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public double getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(int costPerDay) {
        this.costPerDay = costPerDay;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(int disregardCost) {
        this.disregardCost = disregardCost;
    }


    public int getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(int remoteCost) {
        this.remoteCost = remoteCost;
    }


    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor field for field, in the same order and with the same
        // primitive types.
        dest.writeString(id);
        dest.writeString(vehicleNo);
        dest.writeString(vehicleVin);
        dest.writeString(plateLicenseNo);
        dest.writeString(modelNo);
        dest.writeString(picUrlId);
        dest.writeString(brandName);
        dest.writeString(seriesName);
        dest.writeString(seriesNameex);
        dest.writeInt(modelYear);
        dest.writeString(modelConfiguration);
        dest.writeInt(sustainedMileage);
        dest.writeDouble(timeCost);
        dest.writeDouble(distanceCost);
        dest.writeDouble(minPrice);
        dest.writeDouble(costPerDay);
        dest.writeDouble(disregardCost);
        dest.writeInt(remoteCost);
        dest.writeInt(seatNumber);
        dest.writeString(vehicleDynamicModel);
        dest.writeString(vehicleType);
        dest.writeString(vehicleBusinessType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(redMoney);
        dest.writeDouble(minRedMoney);
        // Writes whatever the field holds, which is the placeholder if getLastStationName has
        // already run on a blank value.
        dest.writeString(lastStationName);
        dest.writeString(lastStationAddress);
        dest.writeInt(lastUseTime);
        dest.writeStringList(locationPics);
        dest.writeTypedList(chargingRules);
        dest.writeTypedList(modelPackageList);
        dest.writeInt(energyPercent);
        dest.writeInt(surplusElectric);
        dest.writeInt(limited);
    }

    /**
     * Android finds this field by name when unparcelling, for example a Card inside an Intent or
     * inside another Parcelable's typed list, so its name and modifiers must stay as they are.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return new Card[size];
        }
    };
}
