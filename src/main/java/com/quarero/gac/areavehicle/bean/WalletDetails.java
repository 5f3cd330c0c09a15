/*
 * Records one movement of money: a double amount, strings for the change type and pay type, and
 * the creation date as a string.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * One line of the wallet or deposit flow.
 */
public class WalletDetails {
    private double amount;
    private String changeType;
    private String payType;
    private String createdDate;

    public double getAmount() {
        return amount;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
