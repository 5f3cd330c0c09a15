/*
 * Read-only deposit option: numeric id, amount as a double and a text description.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Deposit level the user can choose.
 */
public class DepositLevelEntity {
    private int id;
    private double amount;
    private String content;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }
}
