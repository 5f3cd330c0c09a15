/*
 * Describes one stop during an order: its id, the order id, the address, the reason and the
 * coordinates as strings. It is both a request body and a Parcelable. A record can therefore move
 * between screens, be edited through its setters and then be sent back.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarero.gac.areavehicle.bean.request.BaseRequestBody;

/**
 * Stop record of an order. Parcelable for the stop-record screens, and posted back as
 * the body of updateOrderParkingRecord.
 */
public class StopRecordBean extends BaseRequestBody implements Parcelable {
    /**
     * id and orderId have no setters here; a copy read from a Parcel keeps the values of the
     * instance that was written.
     */
    private long id;
    private long orderId;
    private String parkingAddress;
    private String parkingReason;
    /**
     * The coordinates are Strings, not numbers, so any numeric position has to be turned into text
     * before the setters take it.
     */
    private String latitude;
    private String longitude;

    public StopRecordBean() {
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getParkingReason() {
        return parkingReason;
    }

    public void setParkingReason(String parkingReason) {
        this.parkingReason = parkingReason;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Only the six fields declared in this class are read and written; any state held in
     * BaseRequestBody is not part of the parcel.
     */
    protected StopRecordBean(Parcel in) {
        id = in.readLong();
        orderId = in.readLong();
        parkingAddress = in.readString();
        parkingReason = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(orderId);
        dest.writeString(parkingAddress);
        dest.writeString(parkingReason);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds stop records from a Parcel through this public static CREATOR.
     */
    public static final Creator<StopRecordBean> CREATOR = new Creator<StopRecordBean>() {
        @Override
        public StopRecordBean createFromParcel(Parcel in) {
            return new StopRecordBean(in);
        }

        @Override
        public StopRecordBean[] newArray(int size) {
            return new StopRecordBean[size];
        }
    };
}
