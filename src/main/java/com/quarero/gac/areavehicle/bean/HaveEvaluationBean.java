/*
 * Read-only record of an evaluation already given: three integer scores for the app, the car and
 * the service, the written text, and up to four picture strings.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Evaluation already given for an order.
 */
public class HaveEvaluationBean {
    private int appScore;
    private int carScore;
    private int serviceScore;
    private String content;
    /**
     * picone to picfour are four separate picture slots, each read through its own getter.
     */
    private String picone;
    private String pictwo;
    private String picthree;
    private String picfour;

    public int getAppScore() {
        return appScore;
    }

    public int getCarScore() {
        return carScore;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public String getContent() {
        return content;
    }

    public String getPicone() {
        return picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public String getPicthree() {
        return picthree;
    }

    public String getPicfour() {
        return picfour;
    }
}
