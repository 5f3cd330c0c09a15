/*
 * Holds twelve text fields, all null until their setters run, and prints itself as JSON through
 * Gson in toString.
 */
package com.quarero.gac.areavehicle.bean;

import com.google.gson.Gson;

public class Driving {

    /**
     * Gson uses field names as JSON keys by default, so toString emits capitalized keys such as
     * ValidPeriod and CardNo exactly as written here, and renaming a field changes its key.
     */
    private String ValidPeriod;
    private String Record;
    private String Name;
    private String IssueDate;
    private String Nation;
    private String Address;
    private String RegisterDate;
    private String DrivingType;
    private String Sex;
    private String CardNo;
    private String FileNo;
    private String Birthday;

    public String getValidPeriod() {
        return ValidPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        ValidPeriod = validPeriod;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String record) {
        Record = record;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }


    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    public String getDrivingType() {
        return DrivingType;
    }

    public void setDrivingType(String drivingType) {
        DrivingType = drivingType;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getFileNo() {
        return FileNo;
    }

    public void setFileNo(String fileNo) {
        FileNo = fileNo;
    }

    /**
     * Builds a new Gson on each call; default Gson leaves out null fields, so an object with only
     * CardNo set to 123 prints as {"CardNo":"123"}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
