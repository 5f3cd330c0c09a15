/*
 * Describes one geofence polygon as a colour string and an ordered list of vertices, each a
 * latitude and longitude pair of doubles.
 */
package com.quarero.gac.areavehicle.bean;

import java.util.List;

/**
 * Geofence polygon and its colour.
 */
public class Points {
    private String color;
    private List<FencePointsBean> fencePoints;

    public String getColor() {
        return color;
    }

    /**
     * Returns the held list itself, so changing it changes this polygon.
     */
    public List<FencePointsBean> getFencePoints() {
        return fencePoints;
    }

    public static class FencePointsBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
