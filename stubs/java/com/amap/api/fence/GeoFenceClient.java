// Stand-in for com.amap.api.fence.GeoFenceClient (AMap location SDK's geofence, not on the class path
// here). addGeoFence makes a polygon fence of the app's points (at least 3, else error 1) and reports
// it to the listener on the main looper. While it holds fences it follows the device through
// Android's LocationManager (GPS provider: last known fix, then updates) and checks each fence
// against each position; when the device enters or leaves a fence it sends the SDK's broadcast (to
// the action given to createPendingIntent, with the fence id, custom id and status).
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {

    private static final long CHECK_INTERVAL_MS = 2000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String broadcastAction;
    private boolean monitoring;
    private int nextId = 1;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            check(location);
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

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** The broadcast that reports entering and leaving fences. */
    public PendingIntent createPendingIntent(String action) {
        broadcastAction = action;
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void addGeoFence(List<DPoint> points, final String customId) {
        final List<DPoint> copy = points == null ? new ArrayList<>() : new ArrayList<>(points);
        handler.post(() -> {
            if (copy.size() < 3) {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(new ArrayList<>(), GeoFence.ERROR_CODE_INVALID_PARAMETER, customId);
                }
                return;
            }
            double lat = 0;
            double lng = 0;
            for (DPoint point : copy) {
                lat += point.getLatitude();
                lng += point.getLongitude();
            }
            DPoint center = new DPoint(lat / copy.size(), lng / copy.size());
            GeoFence fence = new GeoFence(String.valueOf(nextId++), customId, GeoFence.TYPE_POLYGON,
                    Collections.singletonList(copy), center, 0f);
            fences.add(fence);
            startMonitoring();
            if (listener != null) {
                List<GeoFence> created = new ArrayList<>();
                created.add(fence);
                listener.onGeoFenceCreateFinished(created, GeoFence.ADDGEOFENCE_SUCCESS, customId);
            }
        });
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    private void startMonitoring() {
        if (monitoring) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, CHECK_INTERVAL_MS, 0f,
                    gpsListener, Looper.getMainLooper());
            monitoring = true;
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                check(last);
            }
        } catch (SecurityException e) {
            // Without the location permission the fences are kept but not checked, as in AMap.
        }
    }

    private void check(Location location) {
        for (GeoFence fence : fences) {
            int status = fence.contains(location.getLatitude(), location.getLongitude())
                    ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            if (status == fence.getStatus()) {
                continue;
            }
            boolean first = fence.getStatus() == GeoFence.STATUS_UNKNOWN;
            fence.setStatus(status);
            // A first check outside a fence is no event; entering is, and so is any later change.
            if (broadcastAction != null && !(first && status == GeoFence.STATUS_OUT)) {
                Bundle bundle = new Bundle();
                bundle.putString(GeoFence.BUNDLE_KEY_FENCEID, fence.getFenceId());
                bundle.putString(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId());
                bundle.putInt(GeoFence.BUNDLE_KEY_FENCESTATUS, status);
                context.sendBroadcast(new Intent(broadcastAction).setPackage(context.getPackageName()).putExtras(bundle));
            }
        }
    }
}
