/*
 * Great-circle distance between two RL_LngLat points by the haversine formula, on a sphere with
 * the equatorial radius of 6378137 m.
 */
package cn.brivotro.arealibrary.util;

import cn.brivotro.arealibrary.entity.RL_LngLat;

public class RL_AMapUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离（米）
     */
    public static double calculateLineDistance(RL_LngLat start, RL_LngLat end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Clamping sqrt(a) to 1 keeps asin inside its domain when rounding pushes a slightly above
        // 1 for almost antipodal points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
