/*
 * Request body for a location reminder: an end time, a reminder radius, an address and a longitude
 * and latitude pair. All are set at construction and can be changed later through setters.
 */
package com.quarero.gac.areavehicle.bean.request;

public class RadarNotice extends BaseRequestBody {
    private String endTime;
    /**
     * The radius is an int, so a fractional radius has to be rounded before it is passed in.
     */
    private int remindRadius;
    private String remindAddress;
    /**
     * The coordinates stay doubles here, unlike StopRecordAddRequestBody, which turns them into
     * strings.
     */
    private double remindLongitude;
    private double remindLatitude;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemindRadius() {
        return remindRadius;
    }

    public void setRemindRadius(int remindRadius) {
        this.remindRadius = remindRadius;
    }

    public String getRemindAddress() {
        return remindAddress;
    }

    public void setRemindAddress(String remindAddress) {
        this.remindAddress = remindAddress;
    }

    public double getRemindLongitude() {
        return remindLongitude;
    }

    public void setRemindLongitude(double remindLongitude) {
        this.remindLongitude = remindLongitude;
    }

    public double getRemindLatitude() {
        return remindLatitude;
    }

    public void setRemindLatitude(double remindLatitude) {
        this.remindLatitude = remindLatitude;
    }

    /**
     * The argument order is endTime, radius, address, longitude, then latitude. Swapping the last
     * two doubles still compiles but exchanges the coordinates.
     */
    public RadarNotice(String endTime, int remindRadius, String remindAddress, double remindLongitude, double remindLatitude) {
        this.endTime = endTime;
        this.remindRadius = remindRadius;
        this.remindAddress = remindAddress;
        this.remindLongitude = remindLongitude;
        this.remindLatitude = remindLatitude;
    }
}
