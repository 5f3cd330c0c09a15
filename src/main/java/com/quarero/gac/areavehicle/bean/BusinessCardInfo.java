package com.quarero.gac.areavehicle.bean;

/**
 * Enterprise card of the user, shown on the wallet page.
 */
public class BusinessCardInfo {
    private String name;
    private String status;
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
