package com.quarero.gac.areavehicle.bean;

/**
 * Uploaded file; no is its file id.
 */
public class UpLoad {
    private String no;

    public String getNo() {
        return no;
    }
}
