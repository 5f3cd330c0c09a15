/*
 * Application record passed between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order: nine strings, then the review state
 * as its enum constant name. A null review is written as a null string and read back as null; any
 * other name goes through HistoryType.valueOf, so constant names must match on both sides.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Vehicle-use application. Parcelable, as it is passed between the carauth screens.
 */
public class GetVehicleApplicationBean implements Parcelable {
    private String id;
    private String reason;
    private String startTime;
    private String endTime;
    private String createdBy;
    private String createdDate;
    private String checkUserName;
    private String checkTime;
    private String opinions;
    private HistoryType review;

    public GetVehicleApplicationBean() {
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getOpinions() {
        return opinions;
    }

    public HistoryType getReview() {
        return review;
    }

    protected GetVehicleApplicationBean(Parcel in) {
        id = in.readString();
        reason = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        checkUserName = in.readString();
        checkTime = in.readString();
        opinions = in.readString();
        // The review name is read last because it was written last; reading out of order would
        // shift every value.
        String reviewName = in.readString();
        review = reviewName == null ? null : HistoryType.valueOf(reviewName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(reason);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(checkUserName);
        dest.writeString(checkTime);
        dest.writeString(opinions);
        dest.writeString(review == null ? null : review.name());
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild the object from a Parcel;
     * newArray only allocates the typed array.
     */
    public static final Creator<GetVehicleApplicationBean> CREATOR = new Creator<GetVehicleApplicationBean>() {
        @Override
        public GetVehicleApplicationBean createFromParcel(Parcel in) {
            return new GetVehicleApplicationBean(in);
        }

        @Override
        public GetVehicleApplicationBean[] newArray(int size) {
            return new GetVehicleApplicationBean[size];
        }
    };

    /**
     * Review state of an application. The order matches the tabs of the history screen, and the
     * constant name is what goes to the server.
     */
    public enum HistoryType {
        /**
         * The value field holds the display label in Chinese; the parcel stores the constant name,
         * not the label.
         */
        ALL("全部"), REVIEWING("待审批"), APPROVED("已批准"), REFUSED("已驳回"), CANCEL("已撤回");

        public final String value;

        HistoryType(String value) {
            this.value = value;
        }
    }
}
