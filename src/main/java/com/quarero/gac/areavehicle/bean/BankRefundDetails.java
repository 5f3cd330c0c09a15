/*
 * Read-only holder with getters only; amount is a double, so sums of amounts can carry binary
 * rounding errors.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * One bank-card refund request and its review state.
 */
public class BankRefundDetails {
    private double amount;
    private String createdDate;
    private String operationAuditState;

    public double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getOperationAuditState() {
        return operationAuditState;
    }
}
