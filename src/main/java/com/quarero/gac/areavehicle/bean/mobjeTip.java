/*
 * Holds one place result, made of codes, address, name, a LatLonPoint and a distance, and can be
 * passed between Android components as a Parcelable and sorted by distance. writeToParcel and the
 * Parcel constructor mirror each other field by field, and CREATOR rebuilds instances from a
 * Parcel. compareTo lets Collections.sort or a sorted collection put the nearest results first.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;

public class mobjeTip implements Parcelable, Comparable<mobjeTip> {
    private String adCode, address, district, name, poiID;
    private LatLonPoint point;
    private String typeCode;
    /**
     * compareTo uses only this field, and nothing in this class computes it, so callers must set
     * it before sorting.
     */
    private double distance;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adCode);
        dest.writeString(this.address);
        dest.writeString(this.district);
        dest.writeString(this.name);
        dest.writeString(this.poiID);
        // The point is written as a nested Parcelable; writeParcelable accepts a null point, and
        // it reads back as null.
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.typeCode);
        dest.writeDouble(this.distance);
    }

    public mobjeTip() {
    }

    protected mobjeTip(Parcel in) {
        this.adCode = in.readString();
        this.address = in.readString();
        this.district = in.readString();
        this.name = in.readString();
        this.poiID = in.readString();
        // Passing LatLonPoint's class loader lets the Parcel find the nested class when it is
        // unmarshalled.
        this.point = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.typeCode = in.readString();
        this.distance = in.readDouble();
    }

    public static final Parcelable.Creator<mobjeTip> CREATOR = new Parcelable.Creator<mobjeTip>() {
        @Override
        public mobjeTip createFromParcel(Parcel source) {
            return new mobjeTip(source);
        }

        @Override
        public mobjeTip[] newArray(int size) {
            return new mobjeTip[size];
        }
    };

    @Override
    public int compareTo(@NonNull mobjeTip o) {
        // Sorts in ascending order of distance: comparing 1.5 with 3.0 gives a negative result, so
        // 1.5 sorts first; Double.compare also places NaN after every number.
        int result = Double.compare(this.distance, o.getDistance());
        return result;
    }
}
