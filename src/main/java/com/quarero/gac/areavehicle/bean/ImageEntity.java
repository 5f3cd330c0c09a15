package com.quarero.gac.areavehicle.bean;

/**
 * Local image slot of an upload grid; type -1 marks the add button.
 */
public class ImageEntity {
    private int type;
    private String path;

    public ImageEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
