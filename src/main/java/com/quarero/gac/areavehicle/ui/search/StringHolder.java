/*
 * Mutable pair of strings, first and second, read and written through plain getters and setters
 * with no checks.
 */
package com.quarero.gac.areavehicle.ui.search;

public class StringHolder {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
