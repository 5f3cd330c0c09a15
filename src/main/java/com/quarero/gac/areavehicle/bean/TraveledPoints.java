/*
 * Holds one point of a travelled track as latitude and longitude strings, and parcels both so that
 * a whole track list can be passed between screens.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Track point of a trip. Parcelable, as the track is passed on to the trace screen.
 */
public class TraveledPoints implements Parcelable {
    private String latitude;
    private String longitude;

    /**
     * Explicit, since the Parcel constructor removes the implicit no-argument one.
     */
    public TraveledPoints() {
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Latitude is read before longitude, matching writeToParcel; both are Strings, so changing the
     * order in one method only would swap the coordinates of every point without any error.
     */
    protected TraveledPoints(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TraveledPoints> CREATOR = new Creator<TraveledPoints>() {
        @Override
        public TraveledPoints createFromParcel(Parcel in) {
            return new TraveledPoints(in);
        }

        @Override
        public TraveledPoints[] newArray(int size) {
            return new TraveledPoints[size];
        }
    };
}
