/*
 * Holds the fields read from an ID card: a no value, the name, card number, address, validity
 * period and a faceNo string.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * ID card recognised by the server (IDCardFileCheck).
 */
public class NewIdCard {
    private String no;
    private String name;
    private String cardNo;
    private String address;
    private String validPeriod;
    private String faceNo;

    public String getNo() {
        return no;
    }

    /**
     * setNo is the only setter, so no is the one field a caller can replace once the object
     * exists.
     */
    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddress() {
        return address;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public String getFaceNo() {
        return faceNo;
    }
}
