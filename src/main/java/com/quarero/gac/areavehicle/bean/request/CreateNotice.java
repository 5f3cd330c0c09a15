/*
 * Request body with start and end times, enrollee and location numbers, and a status flag that
 * starts as true.
 */
package com.quarero.gac.areavehicle.bean.request;

public class CreateNotice extends BaseRequestBody {
    /**
     * endTime : string
     * enrolleeNo : string
     * locationNo : string
     * startTime : string
     */
    private boolean status =true;
    private String endTime;
    private String enrolleeNo;
    private String locationNo;
    private String startTime;



    /**
     * endTime is the first argument and startTime the last. Both are unchecked strings, so nothing
     * ensures that the start comes before the end.
     */
    public CreateNotice(String endTime, String enrolleeNo, String locationNo, String startTime) {
        this.endTime = endTime;
        this.enrolleeNo = enrolleeNo;
        this.locationNo = locationNo;
        this.startTime = startTime;
        this.status =true;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEnrolleeNo() {
        return enrolleeNo;
    }

    public void setEnrolleeNo(String enrolleeNo) {
        this.enrolleeNo = enrolleeNo;
    }

    public String getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(String locationNo) {
        this.locationNo = locationNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
