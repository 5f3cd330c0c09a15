/*
 * Holds the cost breakdown attached to one order as a Parcelable: insurance unit and limit prices,
 * time and distance costs, a minimum price, a daily cost, remote and disregard amounts, the time
 * window, and audit fields for creation, last change and version. The no-arg constructor and
 * setters fill it, and the getters read it back. Only getDistanceCost and getTimeCost divide their
 * stored value by 100; every other getter returns its field as is. writeToParcel and the Parcel
 * constructor walk the same nineteen fields in the same order, which matches the declaration
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargingRulesPayDetailBean implements Parcelable {

    private float basicInsuranceLimitPrice;
    private float basicInsuranceUnitPrice;
    /**
     * Returned unscaled, unlike distanceCost and timeCost, so mixing it with their getter results
     * compares values on different scales.
     */
    private float costPerDay;
    private String createdBy;
    private String createdDate;
    /**
     * Kept as a float and returned as stored; the getter applies no division.
     */
    private float disregardCost;
    /**
     * Stored as received; only getDistanceCost divides it by 100 on read.
     */
    private float distanceCost;
    private String endtime;
    private float fullInsuranceLimitPrice;
    private float fullInsuranceUnitPrice;
    /**
     * A long written with writeLong; reading it back with any other Parcel method would shift
     * every field that follows.
     */
    private long id;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private float minPrice;
    /**
     * Held and parcelled as a float through writeFloat and readFloat, and returned as stored.
     */
    private float orderId;
    private float remoteCost;
    private String starttime;
    /**
     * Stored as received; getTimeCost divides it by 100 on read.
     */
    private float timeCost;
    /**
     * A long, like id, and parcelled with writeLong and readLong.
     */
    private long version;

    public float getBasicInsuranceLimitPrice() {
        return basicInsuranceLimitPrice;
    }

    public void setBasicInsuranceLimitPrice(float basicInsuranceLimitPrice) {
        this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
    }

    public float getBasicInsuranceUnitPrice() {
        return basicInsuranceUnitPrice;
    }

    public void setBasicInsuranceUnitPrice(float basicInsuranceUnitPrice) {
        this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
    }

    public float getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(float costPerDay) {
        this.costPerDay = costPerDay;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public float getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(float disregardCost) {
        this.disregardCost = disregardCost;
    }

    public float getDistanceCost() {
        // After setDistanceCost(1500), this returns 15.0. The setter does not multiply back, so
        // setDistanceCost(getDistanceCost()) divides the stored value by 100.
        return distanceCost / 100;
    }

    public void setDistanceCost(float distanceCost) {
        this.distanceCost = distanceCost;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public float getFullInsuranceLimitPrice() {
        return fullInsuranceLimitPrice;
    }

    public void setFullInsuranceLimitPrice(float fullInsuranceLimitPrice) {
        this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
    }

    public float getFullInsuranceUnitPrice() {
        return fullInsuranceUnitPrice;
    }

    public void setFullInsuranceUnitPrice(float fullInsuranceUnitPrice) {
        this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getOrderId() {
        return orderId;
    }

    public void setOrderId(float orderId) {
        this.orderId = orderId;
    }

    public float getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(float remoteCost) {
        this.remoteCost = remoteCost;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public float getTimeCost() {
        // Uses the same scaling as getDistanceCost: a raw 75 reads back as 0.75. Parcelling writes
        // the raw field, so a round trip keeps 75.
        return timeCost / 100;
    }

    public void setTimeCost(float timeCost) {
        this.timeCost = timeCost;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * 内容描述
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only floats, longs and strings, with no file
        // descriptors.
        return 0;
    }

    /**
     * 将数据写入Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields in declaration order, so the two cost fields scaled by their
        // getters travel unscaled.
        dest.writeFloat(this.basicInsuranceLimitPrice);
        dest.writeFloat(this.basicInsuranceUnitPrice);
        dest.writeFloat(this.costPerDay);
        dest.writeString(this.createdBy);
        dest.writeString(this.createdDate);
        dest.writeFloat(this.disregardCost);
        dest.writeFloat(this.distanceCost);
        dest.writeString(this.endtime);
        dest.writeFloat(this.fullInsuranceLimitPrice);
        dest.writeFloat(this.fullInsuranceUnitPrice);
        dest.writeLong(this.id);
        dest.writeString(this.lastModifiedBy);
        dest.writeString(this.lastModifiedDate);
        dest.writeFloat(this.minPrice);
        dest.writeFloat(this.orderId);
        dest.writeFloat(this.remoteCost);
        dest.writeString(this.starttime);
        dest.writeFloat(this.timeCost);
        dest.writeLong(this.version);
    }

    /**
     * Leaves the float and long fields at 0 and the strings at null until the setters assign them.
     */
    public ChargingRulesPayDetailBean() {
    }

    /**
     * 读取数据跟writeToParcel顺序一致
     */
    protected ChargingRulesPayDetailBean(Parcel in) {
        // Each read mirrors the matching write in type and position. Adding a field means
        // inserting its write and its read at the same spot in both methods, or every later field
        // is misread.
        this.basicInsuranceLimitPrice = in.readFloat();
        this.basicInsuranceUnitPrice = in.readFloat();
        this.costPerDay = in.readFloat();
        this.createdBy = in.readString();
        this.createdDate = in.readString();
        this.disregardCost = in.readFloat();
        this.distanceCost = in.readFloat();
        this.endtime = in.readString();
        this.fullInsuranceLimitPrice = in.readFloat();
        this.fullInsuranceUnitPrice = in.readFloat();
        this.id = in.readLong();
        this.lastModifiedBy = in.readString();
        this.lastModifiedDate = in.readString();
        this.minPrice = in.readFloat();
        this.orderId = in.readFloat();
        this.remoteCost = in.readFloat();
        this.starttime = in.readString();
        this.timeCost = in.readFloat();
        this.version = in.readLong();
    }

    /**
     * The Parcelable mechanism needs a public static final field named CREATOR to rebuild this
     * class.
     */
    public static final Creator<ChargingRulesPayDetailBean> CREATOR = new Creator<ChargingRulesPayDetailBean>() {
        /**
         * 从序列化后的对象中创建原始对象
         */
        @Override
        public ChargingRulesPayDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in writeToParcel
            // order.
            return new ChargingRulesPayDetailBean(source);
        }

        /**
         * 创建指定长度的原始对象数组
         */
        @Override
        public ChargingRulesPayDetailBean[] newArray(int size) {
            // The returned array holds only nulls until it is filled.
            return new ChargingRulesPayDetailBean[size];
        }
    };
}
