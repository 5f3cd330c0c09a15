package com.quarero.gac.areavehicle.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a destination to an installed map app (AMap or Baidu Maps) for turn-by-turn navigation.
 * Coordinates are GCJ-02, as the app's own map uses them.
 */
public class MapNavigator {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    private final Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    public void navigateWithAmap(double lat, double lon, String name) {
        String uri = "androidamap://navi?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&poiname=" + Uri.encode(name == null ? "" : name)
                + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2";
        open(uri, AMAP_PACKAGE);
    }

    /**
     * Route from the origin to the destination. When both points are the same, the origin is left
     * out and Baidu Maps starts from the user's position.
     */
    public void navigateWithBaidu(double originLat, double originLon, double destLat, double destLon, String destName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (originLat != destLat || originLon != destLon) {
            uri.append("origin=latlng:").append(originLat).append(',').append(originLon).append('&');
        }
        uri.append("destination=").append(Uri.encode("latlng:" + destLat + "," + destLon
                + "|name:" + (destName == null ? "" : destName)));
        uri.append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        open(uri.toString(), BAIDU_PACKAGE);
    }

    private void open(String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "当前没有可用地图！", Toast.LENGTH_SHORT).show();
        }
    }
}
