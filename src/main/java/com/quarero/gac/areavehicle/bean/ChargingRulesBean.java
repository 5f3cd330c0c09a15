/*
 * Holds one charging rule as a Parcelable value: vehicle identity strings, a start/end time pair
 * kept as strings, several float prices and a few free-form strings. Callers fill it with the
 * no-arg constructor and setters and read it back through getters. Two getters, getMilePrice and
 * getMinutePrice, return the stored value divided by 100, and every other getter returns its field
 * unchanged. writeToParcel and the Parcel constructor visit the same eighteen fields in the same
 * order with matching types, and CREATOR lets Android rebuild an instance from a Parcel through
 * that constructor.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargingRulesBean implements Parcelable {

    private long id;
    private String brand;
    private String model;
    private String starttime;
    private String endtime;
    /**
     * Stored exactly as passed to setMilePrice, unscaled; only the getter applies the division by
     * 100.
     */
    private float milePrice;
    /**
     * Stored unscaled like milePrice; getMinutePrice divides it by 100 on every read.
     */
    private float minutePrice;
    /**
     * This and the remaining price fields are returned exactly as stored, with no division, unlike
     * the two fields above.
     */
    private float minPrice;
    private float insurancePrice;
    private float limitPrice;
    private String flag;
    private String attribute;
    private String cityCode;
    private float basicInsuranceLimitPrice;
    private float fullInsuranceUnitPrice;
    private float basicInsuranceUnitPrice;
    private float fullInsuranceLimitPrice;
    private String trademark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public float getMilePrice() {
        // Float division of the raw field: after setMilePrice(250), this returns 2.5. Because the
        // setter does not multiply back, setMilePrice(getMilePrice()) shrinks the stored value by
        // a factor of 100 on each pass.
        return milePrice / 100;
    }

    public void setMilePrice(float milePrice) {
        this.milePrice = milePrice;
    }

    public float getMinutePrice() {
        // Same scaling as getMilePrice: a stored 120 reads back as 1.2, and feeding this result
        // into setMinutePrice divides the stored value by 100.
        return minutePrice / 100;
    }

    public void setMinutePrice(float minutePrice) {
        this.minutePrice = minutePrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(float insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public float getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(float limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public float getBasicInsuranceLimitPrice() {
        return basicInsuranceLimitPrice;
    }

    public void setBasicInsuranceLimitPrice(float basicInsuranceLimitPrice) {
        this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
    }

    public float getFullInsuranceUnitPrice() {
        return fullInsuranceUnitPrice;
    }

    public void setFullInsuranceUnitPrice(float fullInsuranceUnitPrice) {
        this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
    }

    public float getBasicInsuranceUnitPrice() {
        return basicInsuranceUnitPrice;
    }

    public void setBasicInsuranceUnitPrice(float basicInsuranceUnitPrice) {
        this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
    }

    public float getFullInsuranceLimitPrice() {
        return fullInsuranceLimitPrice;
    }

    public void setFullInsuranceLimitPrice(float fullInsuranceLimitPrice) {
        this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    /**
     * 内容描述
     */
    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor or another special
        // object that needs flagging.
        return 0;
    }

    /**
     * 将数据写入Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each line writes the raw field rather than its getter, so the two scaled prices cross
        // the parcel unscaled and are not divided twice after a round trip.
        dest.writeLong(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeFloat(this.milePrice);
        dest.writeFloat(this.minutePrice);
        dest.writeFloat(this.minPrice);
        dest.writeFloat(this.insurancePrice);
        dest.writeFloat(this.limitPrice);
        dest.writeString(this.flag);
        dest.writeString(this.attribute);
        dest.writeString(this.cityCode);
        dest.writeFloat(this.basicInsuranceLimitPrice);
        dest.writeFloat(this.fullInsuranceUnitPrice);
        dest.writeFloat(this.basicInsuranceUnitPrice);
        dest.writeFloat(this.fullInsuranceLimitPrice);
        dest.writeString(trademark);
    }

    /**
     * Leaves numbers at 0 and strings at null until the setters run.
     */
    public ChargingRulesBean() {
    }

    /**
     * 读取数据跟writeToParcel顺序一致
     */
    protected ChargingRulesBean(Parcel in) {
        // The reads must match writeToParcel one for one. A swapped pair of floats would silently
        // exchange their values, and reading a string where a float was written would shift every
        // later field.
        this.id = in.readLong();
        this.brand = in.readString();
        this.model = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.milePrice = in.readFloat();
        this.minutePrice = in.readFloat();
        this.minPrice = in.readFloat();
        this.insurancePrice = in.readFloat();
        this.limitPrice = in.readFloat();
        this.flag = in.readString();
        this.attribute = in.readString();
        this.cityCode = in.readString();
        this.basicInsuranceLimitPrice = in.readFloat();
        this.fullInsuranceUnitPrice = in.readFloat();
        this.basicInsuranceUnitPrice = in.readFloat();
        this.fullInsuranceLimitPrice = in.readFloat();
        this.trademark = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR when it unparcels the
     * class, so its name and modifiers must stay as they are.
     */
    public static final Creator<ChargingRulesBean> CREATOR = new Creator<ChargingRulesBean>() {
        /**
         * 从序列化后的对象中创建原始对象
         */
        @Override
        public ChargingRulesBean createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the fields in
            // writeToParcel order.
            return new ChargingRulesBean(source);
        }

        /**
         * 创建指定长度的原始对象数组
         */
        @Override
        public ChargingRulesBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the caller fills
            // them.
            return new ChargingRulesBean[size];
        }
    };
}
