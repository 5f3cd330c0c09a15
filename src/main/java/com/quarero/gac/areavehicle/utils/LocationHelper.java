/*
 * Shares one static AMapLocationClient to get a single location fix on request and caches the last
 * successful fix in static state. initLocation must run first to create the client in
 * high-accuracy mode. requestLocation then answers from the cache or starts locating, and the
 * listener stops the client after its first non-null result. destroy releases the client.
 */
package com.quarero.gac.areavehicle.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    public static AMapLocation lastLocation;
    private static AMapLocationClient locationClient;
    public static AMapLocationClientOption clientOption;

    public static void initLocation(Context context) {
        locationClient = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        // Updates every 1000 ms are configured, but the listener stops the client after the first
        // one arrives.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setInterval(1000);
        locationClient.setLocationOption(clientOption);
    }

    public static void requestLocation(LocationCallback callback) {
        // Once a fix has succeeded, later requests get the cached location at once, however old it
        // is.
        if (lastLocation == null) {
            startLocating(callback);
        } else {
            callback.onLocationReceived(lastLocation);
        }
    }

    public static void startLocating(LocationCallback callback) {
        // Without a prior initLocation the request is dropped and the callback never runs.
        if (locationClient == null) {
            return;
        }
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    locationClient.stopLocation();
                    // Only error code 0 is cached. Failed fixes still reach the callback so the
                    // caller can inspect getErrorCode.
                    if (location.getErrorCode() == 0) {
                        lastLocation = location;
                    }
                    callback.onLocationReceived(location);
                }
            }
        });
        locationClient.startLocation();
    }

    public static void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    public interface LocationCallback {
        void onLocationReceived(AMapLocation location);
    }
}
