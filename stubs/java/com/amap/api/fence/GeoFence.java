// Stand-in for com.amap.api.fence.GeoFence (AMap location SDK's geofence, not on the class path here):
// a fence added by the app (polygon, or round with center and radius) and whether the device is in
// it (getStatus), as GeoFenceClient last checked.
package com.amap.api.fence;

import com.amap.api.location.DPoint;
import com.amap.api.services.core.PlaceStore;

import java.util.List;

public class GeoFence {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_POLYGON = 1;
    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";

    private final String fenceId;
    private final String customId;
    private final int type;
    private final List<List<DPoint>> pointList;
    private final DPoint center;
    private final float radius;
    private int status = STATUS_UNKNOWN;

    GeoFence(String fenceId, String customId, int type, List<List<DPoint>> pointList, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.type = type;
        this.pointList = pointList;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getType() {
        return type;
    }

    public List<List<DPoint>> getPointList() {
        return pointList;
    }

    public DPoint getCenter() {
        return center;
    }

    /** The radius in meters (round fences). */
    public float getRadius() {
        return radius;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    /** Whether the point lies in the fence (even-odd rule for polygons). */
    boolean contains(double latitude, double longitude) {
        if (type == TYPE_ROUND) {
            return PlaceStore.distance(latitude, longitude, center.getLatitude(), center.getLongitude()) <= radius;
        }
        boolean inside = false;
        for (List<DPoint> polygon : pointList) {
            for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                DPoint a = polygon.get(i);
                DPoint b = polygon.get(j);
                if ((a.getLatitude() > latitude) != (b.getLatitude() > latitude)
                        && longitude < (b.getLongitude() - a.getLongitude()) * (latitude - a.getLatitude())
                        / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
