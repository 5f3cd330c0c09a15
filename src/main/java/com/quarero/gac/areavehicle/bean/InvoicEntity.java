/*
 * Read-only summary of one invoice: its id, type, creation date, status, amount and an integer
 * orderNum, all read through the getters.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * One issued invoice of the invoice history.
 */
public class InvoicEntity {
    private String id;
    private String invoiceType;
    private String createdDate;
    private String status;
    /**
     * amount is a double, so sums of several amounts carry binary floating-point rounding.
     */
    private double amount;
    private int orderNum;

    public String getId() {
        return id;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
