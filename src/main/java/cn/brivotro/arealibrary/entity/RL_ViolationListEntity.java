/*
 * Bean for one violation record: one element of RL_IllegalArrayResult.result, which
 * RL_ViolationAdapter reads to fill a row.
 */
package cn.brivotro.arealibrary.entity;

import java.io.Serializable;

/**
 * 违章记录；status 0 未处理，其他为已处理。经 Intent 以 Serializable 传给详情页
 */
public class RL_ViolationListEntity implements Serializable {

    private String carplate;
    private String illegalContent;
    private String illegalTime;
    private String place;
    /**
     * Points and price are kept as strings, so they are shown exactly as received, with no number
     * formatting.
     */
    private String points;
    private String price;
    /**
     * The adapter shows only 0 as unprocessed; every other value, negatives included, is shown as
     * processed.
     */
    private int status;

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getIllegalContent() {
        return illegalContent;
    }

    public void setIllegalContent(String illegalContent) {
        this.illegalContent = illegalContent;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public void setIllegalTime(String illegalTime) {
        this.illegalTime = illegalTime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
