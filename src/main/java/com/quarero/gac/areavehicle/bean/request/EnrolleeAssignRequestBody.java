/*
 * Request body keyed by assignId and approverId, with an optional area, brand and licensing date
 * range. The six-argument constructor fills every field. The two-argument constructor sets only
 * the ids and leaves the strings null, so Gson omits them from the JSON.
 */
package com.quarero.gac.areavehicle.bean.request;

public class EnrolleeAssignRequestBody extends BaseRequestBody {
    /**
     * approverId : 0
     * areaNo : string
     * assignId : 0
     * brandNo : string
     * licensingEndDate : string
     * licensingStartDate : string
     */

    private long approverId;
    private String areaNo;
    private long assignId;
    private String brandNo;
    private String licensingEndDate;
    private String licensingStartDate;


    /**
     * Both constructors take assignId before approverId, the reverse of the field order, and this
     * one takes licensingStartDate before licensingEndDate. Both ids are long, so swapping them
     * compiles without any warning.
     */
    public EnrolleeAssignRequestBody(long assignId,long approverId,String areaNo, String brandNo,
                                     String licensingStartDate, String licensingEndDate) {

        this.approverId = approverId;
        this.areaNo = areaNo;
        this.assignId = assignId;
        this.brandNo = brandNo;
        this.licensingEndDate = licensingEndDate;
        this.licensingStartDate = licensingStartDate;
    }

    public EnrolleeAssignRequestBody(long assignId,long approverId) {
        this.approverId = approverId;
        this.assignId = assignId;
    }

    public long getApproverId() {
        return approverId;
    }

    public void setApproverId(long approverId) {
        this.approverId = approverId;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public long getAssignId() {
        return assignId;
    }

    public void setAssignId(long assignId) {
        this.assignId = assignId;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public String getLicensingEndDate() {
        return licensingEndDate;
    }

    public void setLicensingEndDate(String licensingEndDate) {
        this.licensingEndDate = licensingEndDate;
    }

    public String getLicensingStartDate() {
        return licensingStartDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }
}
