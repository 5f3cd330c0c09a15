package cn.brivotro.arealibrary.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 手机当前位置：取 GPS，没有时取网络定位的最近一次位置
 */
public class RL_GPS {

    /**
     * @return {经度, 纬度}；没有位置或没有定位权限时为 {0, 0}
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
        return new double[]{location.getLongitude(), location.getLatitude()};
    }
}
