/*
 * Holds one car-use application message, with trip times, points and reason, applicant details,
 * approval state and a read flag, and carries it between Android components as a Parcelable. The
 * protected Parcel constructor and writeToParcel handle the same fields in the same order with
 * matching types, and that sequence is the whole wire format. CREATOR rebuilds instances through
 * that constructor. The only constructor shown reads from a Parcel; the rest are plain accessors.
 */
package com.quarero.gac.areavehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  用车申请---消息推送详情
 */

public class ApplyCarDetailsBean implements Parcelable {

    private String approvalStatus;// 审批状态
    private String approver;// 审批人
    private String carEndTime;// 用车结束时间
    private String carReason;// 出行事由
    private String carStartTime;// 用车开始时间
    private String companyName;//公司名字
    /**
     * current, page and size are ints that stay 0 unless set or read from a parcel, and they
     * travel in the parcel like every other field.
     */
    private int current;
    private String departmentName;// 部门名称
    private String endPoint;// 终点
    private int groupUserId;// 消息接受者
    private String name;// 用户名称
    private String no;// 工号
    private int page;
    private String phone;// 手机号
    private String processingTime;// 处理时间
    private int size;
    private String sort;
    private String startingPoint;// 起点
    private String vehicleType;// 车辆类型

    /**
     * These three sit at the end of both the read and the write sequence, after vehicleType.
     */
    private String createdDate;// 创建时间
    private String msg;// 消息提示
    private boolean unread;// 状态

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel stores no names, so
     * adding, removing or moving a line on one side only shifts every later value into the wrong
     * field; for example, reading current before companyName would take the company string's bytes
     * as an int.
     */
    protected ApplyCarDetailsBean(Parcel in) {
        approvalStatus = in.readString();
        approver = in.readString();
        carEndTime = in.readString();
        carReason = in.readString();
        carStartTime = in.readString();
        companyName = in.readString();
        current = in.readInt();
        departmentName = in.readString();
        endPoint = in.readString();
        groupUserId = in.readInt();
        name = in.readString();
        no = in.readString();
        page = in.readInt();
        phone = in.readString();
        processingTime = in.readString();
        size = in.readInt();
        sort = in.readString();
        startingPoint = in.readString();
        vehicleType = in.readString();
        createdDate = in.readString();
        msg = in.readString();
        // The flag is stored as one byte, so any non-zero byte reads back as true.
        unread = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types must mirror the constructor one for one: text with writeString, counters
        // with writeInt, the flag as a byte.
        dest.writeString(approvalStatus);
        dest.writeString(approver);
        dest.writeString(carEndTime);
        dest.writeString(carReason);
        dest.writeString(carStartTime);
        dest.writeString(companyName);
        dest.writeInt(current);
        dest.writeString(departmentName);
        dest.writeString(endPoint);
        dest.writeInt(groupUserId);
        dest.writeString(name);
        dest.writeString(no);
        dest.writeInt(page);
        dest.writeString(phone);
        dest.writeString(processingTime);
        dest.writeInt(size);
        dest.writeString(sort);
        dest.writeString(startingPoint);
        dest.writeString(vehicleType);
        dest.writeString(createdDate);
        dest.writeString(msg);
        // Writes 1 for unread and 0 for read, matching the != 0 test when reading back.
        dest.writeByte((byte) (unread ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, for example from an Intent
     * extra, so it must stay public static final and be named CREATOR.
     */
    public static final Creator<ApplyCarDetailsBean> CREATOR = new Creator<ApplyCarDetailsBean>() {
        @Override
        public ApplyCarDetailsBean createFromParcel(Parcel in) {
            return new ApplyCarDetailsBean(in);
        }

        @Override
        public ApplyCarDetailsBean[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return new ApplyCarDetailsBean[size];
        }
    };

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
