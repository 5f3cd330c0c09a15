/*
 * Reads the last known fix instead of requesting a new one, so the position may be stale, then
 * converts it from GPS to AMap coordinates with the AMap CoordinateConverter.
 */
package cn.brivotro.arealibrary.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

/**
 * 手机当前位置：取 GPS，没有时取网络定位的最近一次位置；换算成高德坐标（与车辆位置同一坐标系）
 */
public class RL_GPS {

    /**
     * @return {经度, 纬度}；没有位置、没有定位权限或换算失败时为 {0, 0}
     */
    public double[] getLngAndLat(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            if (manager != null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            location = null;
        }
        if (location == null) {
            return new double[]{0, 0};
        }
        try {
            DPoint amap = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(location.getLatitude(), location.getLongitude())).convert();
            return new double[]{amap.getLongitude(), amap.getLatitude()};
        } catch (Exception e) {
            return new double[]{0, 0};
        }
    }
}
