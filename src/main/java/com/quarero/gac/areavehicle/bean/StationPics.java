/*
 * Carries one picture record of three strings and makes it Parcelable, so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StationPics implements Parcelable {
    private String locationResourceId, locationDescribe, fileId;

    public String getLocationResourceId() {
        return locationResourceId;
    }

    public void setLocationResourceId(String locationResourceId) {
        this.locationResourceId = locationResourceId;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: the Parcel constructor reads locationResourceId,
        // locationDescribe and fileId in exactly this sequence, so reordering only one side swaps
        // the values.
        dest.writeString(this.locationResourceId);
        dest.writeString(this.locationDescribe);
        dest.writeString(this.fileId);
    }

    public StationPics() {
    }

    protected StationPics(Parcel in) {
        this.locationResourceId = in.readString();
        this.locationDescribe = in.readString();
        this.fileId = in.readString();
    }

    public static final Parcelable.Creator<StationPics> CREATOR = new Parcelable.Creator<StationPics>() {
        @Override
        public StationPics createFromParcel(Parcel source) {
            return new StationPics(source);
        }

        @Override
        public StationPics[] newArray(int size) {
            return new StationPics[size];
        }
    };
}
