// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not on the class path here;
// its positioning service can't run here). A device stand-in fed by Android's LocationManager: on
// startLocation it answers the GPS provider's last known fix (if any) and then each GPS update (asked
// for at the option's interval) until stopLocation; in once-only mode the first fix only. Each fix
// carries the address of the nearest place of the stand-in place data (core.PlaceStore), as AMap
// fills it from its servers; coordinates pass through unconverted (coordType WGS84). Without the
// location permission it answers error 12, as AMap does. Answers come on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceStore;

public class AMapLocationClient {

    private static final double NEAR_METERS = 200;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f,
                    gpsListener, Looper.getMainLooper());
            final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                handler.post(() -> deliver(last));
            }
        } catch (SecurityException e) {
            started = false;
            final AMapLocation error = new AMapLocation(LocationManager.GPS_PROVIDER);
            error.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            handler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(error);
                }
            });
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation fix = withAddress(location);
        if (option.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(fix);
    }

    private static AMapLocation withAddress(Location location) {
        AMapLocation fix = new AMapLocation(location);
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        PlaceStore.Place place = PlaceStore.get().nearest(location.getLatitude(), location.getLongitude());
        if (place != null) {
            String province = place.province().name;
            String city = place.city().name;
            String district = place.district().name;
            boolean near = place.distanceTo(location.getLatitude(), location.getLongitude()) <= NEAR_METERS;
            String address = province + (city.equals(province) ? "" : city) + district + place.address() + "靠近" + place.name;
            fix.setAddress("中国", province, city, place.city().citycode(), district, place.district().adcode,
                    address, place.name, near ? place.name : "");
        }
        return fix;
    }
}
