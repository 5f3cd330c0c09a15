package com.quarero.gac.areavehicle.ui.main.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * One point that ClusterOverlay groups with its neighbours on the map.
 */
public interface ClusterItem {
    LatLng getPosition();
}
