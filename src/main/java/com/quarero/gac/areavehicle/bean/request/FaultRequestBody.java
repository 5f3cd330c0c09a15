/*
 * Request body reporting a fault for a plate number, with details, a remark and a list of picture
 * strings, all set by the single constructor.
 */
package com.quarero.gac.areavehicle.bean.request;

import java.util.List;

public class FaultRequestBody extends BaseRequestBody {

    /**
     * plateLicenseNo : string
     * faultDetails : string
     * picList : ["string"]
     * remark : string
     */

    private String plateLicenseNo;
    private String faultDetails;
    private String remark;
    private List<String> picList;

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getFaultDetails() {
        return faultDetails;
    }

    public void setFaultDetails(String faultDetails) {
        this.faultDetails = faultDetails;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public FaultRequestBody(String plateLicenseNo,  String faultDetails,  String remark,  List<String> picList) {
        this.plateLicenseNo = plateLicenseNo;
        this.faultDetails = faultDetails;
        this.remark = remark;
        // The list reference is stored as given. A null list stays null and Gson leaves picList
        // out, while an empty list is sent as [].
        this.picList = picList;
    }
}
