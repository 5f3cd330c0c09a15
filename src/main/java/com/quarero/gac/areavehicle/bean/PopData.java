/*
 * Pairs a text with an int image resource; the one-argument constructor leaves imgRes at 0.
 */
package com.quarero.gac.areavehicle.bean;

public class PopData {
    public String text;
    public int imgRes;

    public PopData(String text) {
        this.text = text;
    }

    public PopData(String text, int imgRes) {
        this.text = text;
        this.imgRes = imgRes;
    }

}
