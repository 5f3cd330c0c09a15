/*
 * Collects an order evaluation as a request body: the order number string, three integer scores,
 * the text and four picture slots. Scores and text can only be written through setters, while the
 * order number and the picture slots can also be read back.
 */
package com.quarero.gac.areavehicle.bean;

import com.quarero.gac.areavehicle.bean.request.BaseRequestBody;

/**
 * Evaluation of an order, built on the evaluation screen and posted as the comment body.
 */
public class OrderCommentBean extends BaseRequestBody {
    private String orderNum;
    /**
     * The score fields are ints and start at 0, so a score that is never set stays 0.
     */
    private int appScore;
    private int carScore;
    private int serviceScore;
    private String content;
    /**
     * A picture slot that is never set stays null.
     */
    private String picone;
    private String pictwo;
    private String picthree;
    private String picfour;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public void setCarScore(int carScore) {
        this.carScore = carScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicone() {
        return picone;
    }

    public void setPicone(String picone) {
        this.picone = picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public void setPictwo(String pictwo) {
        this.pictwo = pictwo;
    }

    public String getPicthree() {
        return picthree;
    }

    public void setPicthree(String picthree) {
        this.picthree = picthree;
    }

    public String getPicfour() {
        return picfour;
    }

    public void setPicfour(String picfour) {
        this.picfour = picfour;
    }
}
