/*
 * A mutable set of fields, filled through setters after the default constructor and turned into
 * JSON by BaseRequestBody.toString. No field is checked or derived here: times and statuses are
 * plain strings in whatever format the caller sets, and the int fields are stored as given. Gson
 * drops null references but always writes primitives, so any String left unset is missing from the
 * JSON, while every int field is sent, as 0 if it was never set.
 */
package com.quarero.gac.areavehicle.bean.request;

public class ApplyCarRequestBody extends BaseRequestBody {
    /**
     * approvalStatus : string
     * approver : string
     * carEndTime : string
     * carReason : string
     * carStartTime : string
     * companyName : string
     * current : 0
     * departmentName : string
     * departmentNo : string
     * endPoint : string
     * enrolleeId : 0
     * groupUserId : 0
     * msg : string
     * name : string
     * no : string
     * page : 0
     * phone : string
     * processingTime : string
     * size : 0
     * sort : string
     * startingPoint : string
     * vehicleType : string
     */

    private String approvalStatus;
    private String approver;
    /**
     * Start and end times are independent strings; nothing here checks that carStartTime comes
     * before carEndTime or that either one parses.
     */
    private String carEndTime;
    private String carReason;
    private String carStartTime;
    private String companyName;
    /**
     * current, page and size default to 0 and are serialized even when never set, so the JSON
     * always carries them.
     */
    private int current;
    private String departmentName;
    private String departmentNo;
    private String endPoint;
    /**
     * These ids are declared int, so values above Integer.MAX_VALUE cannot be held, unlike the
     * long ids in EnrolleeAssignRequestBody.
     */
    private int enrolleeId;
    private int groupUserId;
    private String msg;
    private String name;
    private String no;
    private int page;
    /**
     * phone is neither validated nor normalized.
     */
    private String phone;
    private String processingTime;
    private int size;
    /**
     * sort is a free-form string that is passed through unchanged.
     */
    private String sort;
    private String startingPoint;
    private String vehicleType;

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public int getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    /**
     * approvalStatus is a String rather than an enum, so any value set here is sent as it is.
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getCarEndTime() {
        return carEndTime;
    }

    public void setCarEndTime(String carEndTime) {
        this.carEndTime = carEndTime;
    }

    public String getCarReason() {
        return carReason;
    }

    public void setCarReason(String carReason) {
        this.carReason = carReason;
    }

    public String getCarStartTime() {
        return carStartTime;
    }

    public void setCarStartTime(String carStartTime) {
        this.carStartTime = carStartTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public int getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(int groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
