package com.quarero.gac.areavehicle.bean;

/**
 * One entry of the address search history.
 */
public class SearchHistory {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
