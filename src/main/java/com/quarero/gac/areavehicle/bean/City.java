/*
 * Mutable holder with a setter per field, so entries can be built in code. Nothing keeps
 * sortLetters in step with cityName, so whoever changes the name must set the letter too.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * City of the alphabetic city picker; sortLetters is the pinyin initial.
 */
public class City {
    private String cityKey;
    private String cityName;
    private String sortLetters;

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
