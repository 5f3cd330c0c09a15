package com.quarero.gac.areavehicle.ui.main.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told which items a tapped cluster marker stands for; a single item is a list of one.
 */
public interface MarkerClickListener {
    void onMarkerClick(Marker marker, List<MarkerItem> items);
}
