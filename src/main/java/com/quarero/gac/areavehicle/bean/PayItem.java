package com.quarero.gac.areavehicle.bean;

/**
 * Payment channel row: its name and icon.
 */
public class PayItem {
    private String name;
    private int res;

    public PayItem(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
