/*
 * Describes one charging package: id, name, price and the integer maxTime and maxMile limits. It
 * can travel as a Parcel and through Java serialization; every field is a primitive or a String,
 * so default serialization covers them all.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Charging package of a car model. Parcelable for the package screens and Serializable
 * inside CostPackageResponse.
 */
public class ModelPackageBean implements Parcelable, Serializable {
    private int id;
    private String name;
    private double price;
    private int maxTime;
    private int maxMile;

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit no-argument
     * constructor.
     */
    public ModelPackageBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getMaxMile() {
        return maxMile;
    }

    /**
     * The order int, String, double, int, int must match writeToParcel exactly; swapping maxTime
     * and maxMile in one method only would swap their values without any error, since both are
     * ints.
     */
    protected ModelPackageBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        maxTime = in.readInt();
        maxMile = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeInt(maxTime);
        dest.writeInt(maxMile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static, so it takes no part in serialization; Android uses it to rebuild packages from a
     * Parcel.
     */
    public static final Creator<ModelPackageBean> CREATOR = new Creator<ModelPackageBean>() {
        @Override
        public ModelPackageBean createFromParcel(Parcel in) {
            return new ModelPackageBean(in);
        }

        @Override
        public ModelPackageBean[] newArray(int size) {
            return new ModelPackageBean[size];
        }
    };
}
