/*
 * Describes one order in a trip list: id, order number, amount, pick-up and return places,
 * reservation time, plate, status code and text, use type and vehicle series name. All eleven
 * fields round-trip through a Parcel in a fixed order. As a result, the object a trip screen
 * receives holds the same values as the list row it came from.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order of the trip lists. Parcelable, as it is passed to the trip screens.
 */
public class ReservationOrderListInfo implements Parcelable {
    private long id;
    private String no;
    private double amount;
    private String pickUpPlace;
    private String returnPlace;
    private String reservationTime;
    private String plateLicenseNo;
    /**
     * status and statusText are separate strings; nothing in this class keeps them in step.
     */
    private String status;
    private String statusText;
    private String useType;
    private String vehicleSeriesName;

    /**
     * Explicit because the Parcel constructor would otherwise leave no no-argument constructor.
     */
    public ReservationOrderListInfo() {
    }

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public double getAmount() {
        return amount;
    }

    public String getPickUpPlace() {
        return pickUpPlace;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getUseType() {
        return useType;
    }

    public String getVehicleSeriesName() {
        return vehicleSeriesName;
    }

    /**
     * Reads a long, a String, a double and then eight Strings, matching writeToParcel; a new field
     * has to go in at the same position in both methods, or every later String lands one field
     * off.
     */
    protected ReservationOrderListInfo(Parcel in) {
        id = in.readLong();
        no = in.readString();
        amount = in.readDouble();
        pickUpPlace = in.readString();
        returnPlace = in.readString();
        reservationTime = in.readString();
        plateLicenseNo = in.readString();
        status = in.readString();
        statusText = in.readString();
        useType = in.readString();
        vehicleSeriesName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(no);
        dest.writeDouble(amount);
        dest.writeString(pickUpPlace);
        dest.writeString(returnPlace);
        dest.writeString(reservationTime);
        dest.writeString(plateLicenseNo);
        dest.writeString(status);
        dest.writeString(statusText);
        dest.writeString(useType);
        dest.writeString(vehicleSeriesName);
    }

    @Override
    public int describeContents() {
        // Returns 0, as no field holds a file descriptor.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild orders from a Parcel, and newArray to
     * build arrays of them.
     */
    public static final Creator<ReservationOrderListInfo> CREATOR = new Creator<ReservationOrderListInfo>() {
        @Override
        public ReservationOrderListInfo createFromParcel(Parcel in) {
            return new ReservationOrderListInfo(in);
        }

        @Override
        public ReservationOrderListInfo[] newArray(int size) {
            return new ReservationOrderListInfo[size];
        }
    };
}
