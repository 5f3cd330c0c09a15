/*
 * Read-only campaign data; its start and end times are plain strings, so any comparison or
 * formatting is left to the caller.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * One marketing campaign of the campaign list.
 */
public class CampaignBean {
    private String activityCode;
    private String activityName;
    private String startTime;
    private String endTime;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
