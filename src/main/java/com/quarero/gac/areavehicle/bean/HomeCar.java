/*
 * Holds one car's descriptive and status fields, mostly as strings, and moves them through an
 * Android Parcel. writeToParcel emits all 31 fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must change together. Two coordinate pairs are kept: latitude and longitude as strings,
 * converted on demand by getLatitudeDouble and getLongitudeDouble, and recommendLat and
 * recommendLon as doubles stored directly. Other getters and setters store and return fields
 * unchanged.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HomeCar implements Parcelable {
    private String brandCode;
    private String modelCode;
    private String colourCode;
    private String trademarkCode;
    private String vin;
    private String carplate;
    private String picone;
    private String pictwo;
    private String picthree;
    private String gearboxType;
    private String limited;
    private String oilVolume;
    private String status;
    private String statusUse;
    private String regionCode;
    private int seatNumber;
    private String dynamicModel;
    private float surplusElectric;
    private float surplusMileage;
    private float oil;
    /**
     * Coordinates are kept as text; getLatitudeDouble and getLongitudeDouble turn them into
     * numbers.
     */
    private String longitude;
    private String latitude;
    private float allMileage;
    private String id;
    private String address;
    private String modelName;
    private String seriseName;

    /**
     * Unlike latitude and longitude, these are doubles and stay 0.0 when never set.
     */
    private double recommendLat;
    private double recommendLon;
    private String recommendAddress;
    private List<String> recommendPictureList;

    public String getPicthree() {
        return picthree;
    }

    public void setPicthree(String picthree) {
        this.picthree = picthree;
    }

    /**
     * Returns 0 for null or empty text and otherwise parses it, so "23.13" gives 23.13; text that
     * is not a number, such as "abc", makes Double.parseDouble throw NumberFormatException, and a
     * stored "0" gives the same result as a missing value.
     */
    public double getLatitudeDouble(){
        if(!TextUtils.isEmpty(latitude)){
            return Double.parseDouble(latitude);
        }
        return 0;
    }

    /**
     * Same rule as getLatitudeDouble applied to longitude: null or "" gives 0, " 113.2" still
     * parses because Double.parseDouble trims surrounding whitespace, but a lone space passes the
     * empty check and then throws.
     */
    public double getLongitudeDouble(){
        if(!TextUtils.isEmpty(longitude)){
            return Double.parseDouble(longitude);
        }
        return 0;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(String colourCode) {
        this.colourCode = colourCode;
    }

    public String getTrademarkCode() {
        return trademarkCode;
    }

    public void setTrademarkCode(String trademarkCode) {
        this.trademarkCode = trademarkCode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getPicone() {
        return picone;
    }

    public void setPicone(String picone) {
        this.picone = picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public void setPictwo(String pictwo) {
        this.pictwo = pictwo;
    }

    public String getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(String gearboxType) {
        this.gearboxType = gearboxType;
    }

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    public String getOilVolume() {
        return oilVolume;
    }

    public void setOilVolume(String oilVolume) {
        this.oilVolume = oilVolume;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusUse() {
        return statusUse;
    }

    public void setStatusUse(String statusUse) {
        this.statusUse = statusUse;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getDynamicModel() {
        return dynamicModel;
    }

    public void setDynamicModel(String dynamicModel) {
        this.dynamicModel = dynamicModel;
    }

    public float getSurplusElectric() {
        return surplusElectric;
    }

    public void setSurplusElectric(float surplusElectric) {
        this.surplusElectric = surplusElectric;
    }

    public float getSurplusMileage() {
        return surplusMileage;
    }

    public void setSurplusMileage(float surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public float getOil() {
        return oil;
    }

    public void setOil(float oil) {
        this.oil = oil;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public float getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(float allMileage) {
        this.allMileage = allMileage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSeriseName() {
        return seriseName;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are read back by position, not by name, so inserting a field here without the same
     * insertion in HomeCar(Parcel) shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandCode);
        dest.writeString(this.modelCode);
        dest.writeString(this.colourCode);
        dest.writeString(this.trademarkCode);
        dest.writeString(this.vin);
        dest.writeString(this.carplate);
        dest.writeString(this.picone);
        dest.writeString(this.pictwo);
        dest.writeString(this.picthree);
        dest.writeString(this.gearboxType);
        dest.writeString(this.limited);
        dest.writeString(this.oilVolume);
        dest.writeString(this.status);
        dest.writeString(this.statusUse);
        dest.writeString(this.regionCode);
        // seatNumber is the first value that is not a string; it sits between regionCode and
        // dynamicModel in both methods.
        dest.writeInt(this.seatNumber);
        dest.writeString(this.dynamicModel);
        // The floats surplusElectric, surplusMileage and oil go in one block; allMileage, the
        // fourth float, comes later, after latitude.
        dest.writeFloat(this.surplusElectric);
        dest.writeFloat(this.surplusMileage);
        dest.writeFloat(this.oil);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeFloat(this.allMileage);
        dest.writeString(this.id);
        dest.writeString(this.address);
        dest.writeString(this.modelName);
        dest.writeString(this.seriseName);
        dest.writeDouble(this.recommendLat);
        dest.writeDouble(this.recommendLon);
        dest.writeString(this.recommendAddress);
        // writeStringList writes the size, or -1 for null, then each string; createStringArrayList
        // on the reading side returns null for -1.
        dest.writeStringList(this.recommendPictureList);
    }

    /**
     * All strings and the picture list start null and all numbers start at 0.
     */
    public HomeCar() {
    }

    /**
     * Mirrors writeToParcel line for line; each read consumes the next value in the Parcel, so
     * order is the only link between a field and its data.
     */
    protected HomeCar(Parcel in) {
        this.brandCode = in.readString();
        this.modelCode = in.readString();
        this.colourCode = in.readString();
        this.trademarkCode = in.readString();
        this.vin = in.readString();
        this.carplate = in.readString();
        this.picone = in.readString();
        this.pictwo = in.readString();
        this.picthree = in.readString();
        this.gearboxType = in.readString();
        this.limited = in.readString();
        this.oilVolume = in.readString();
        this.status = in.readString();
        this.statusUse = in.readString();
        this.regionCode = in.readString();
        this.seatNumber = in.readInt();
        this.dynamicModel = in.readString();
        this.surplusElectric = in.readFloat();
        this.surplusMileage = in.readFloat();
        this.oil = in.readFloat();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.allMileage = in.readFloat();
        this.id = in.readString();
        this.address = in.readString();
        this.modelName = in.readString();
        this.seriseName = in.readString();
        this.recommendLat = in.readDouble();
        this.recommendLon = in.readDouble();
        this.recommendAddress = in.readString();
        // A null list written by writeStringList comes back null, not empty.
        this.recommendPictureList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a HomeCar; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<HomeCar> CREATOR = new Creator<HomeCar>() {
        @Override
        public HomeCar createFromParcel(Parcel source) {
            return new HomeCar(source);
        }

        @Override
        public HomeCar[] newArray(int size) {
            return new HomeCar[size];
        }
    };

    public String getRecommendAddress() {
        return recommendAddress;
    }

    public void setRecommendAddress(String recommendAddress) {
        this.recommendAddress = recommendAddress;
    }

    public double getRecommendLat() {
        return recommendLat;
    }

    public void setRecommendLat(double recommendLat) {
        this.recommendLat = recommendLat;
    }

    public double getRecommendLon() {
        return recommendLon;
    }

    public void setRecommendLon(double recommendLon) {
        this.recommendLon = recommendLon;
    }

    public List<String> getRecommendPictureList() {
        return recommendPictureList;
    }

    public void setRecommendPictureList(List<String> recommendPictureList) {
        this.recommendPictureList = recommendPictureList;
    }
}
