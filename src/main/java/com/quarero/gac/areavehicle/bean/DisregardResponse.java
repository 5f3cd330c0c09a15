/*
 * Holds a selected flag, a type label and four double prices, with everything but the flag set
 * through plain setters after construction.
 */
package com.quarero.gac.areavehicle.bean;

public class DisregardResponse {

    /**
     * Fixed text labels; nothing in this class compares disregardType with them, so storing one
     * there is left to callers.
     */
    public static final String DISREGARD_TYPE_BASIC = "基础保障";
    public static final String DISREGARD_TYPE_ALL = "无忧保障";

    /**
     * The only constructor overwrites this initializer with its argument.
     */
    private boolean isCheck = false;
    private String disregardType;
    /**
     * The four prices start at 0.0 and stay there until their setters run; no method relates them
     * to each other.
     */
    private double basicInsuranceLimitPrice;
    private double basicInsuranceUnitPrice;
    private double fullInsuranceLimitPrice;
    private double fullInsuranceUnitPrice;

    public DisregardResponse(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Maps null to an empty string so callers can compare or display the label without a null
     * check; an empty stored value is returned as is.
     */
    public String getDisregardType() {
        return disregardType == null ? "" : disregardType;
    }

    public void setDisregardType(String disregardType) {
        this.disregardType = disregardType;
    }

    public double getBasicInsuranceLimitPrice() {
        return basicInsuranceLimitPrice;
    }

    public void setBasicInsuranceLimitPrice(double basicInsuranceLimitPrice) {
        this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
    }

    public double getBasicInsuranceUnitPrice() {
        return basicInsuranceUnitPrice;
    }

    public void setBasicInsuranceUnitPrice(double basicInsuranceUnitPrice) {
        this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
    }

    public double getFullInsuranceLimitPrice() {
        return fullInsuranceLimitPrice;
    }

    public void setFullInsuranceLimitPrice(double fullInsuranceLimitPrice) {
        this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
    }

    public double getFullInsuranceUnitPrice() {
        return fullInsuranceUnitPrice;
    }

    public void setFullInsuranceUnitPrice(double fullInsuranceUnitPrice) {
        this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
    }
}
