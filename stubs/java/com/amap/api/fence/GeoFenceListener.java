// Stand-in for com.amap.api.fence.GeoFenceListener (AMap location SDK's geofence, not on the class path
// here).
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
