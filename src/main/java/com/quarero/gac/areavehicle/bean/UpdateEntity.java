/*
 * Describes the latest app release: an integer version number, a description, a download link and
 * a flag that says whether the update is forced.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Latest app version.
 */
public class UpdateEntity {
    private int versionNo;
    private String description;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getVersionNo() {
        return versionNo;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
