package com.quarero.gac.areavehicle.ui.main.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A map point carrying the bean it stands for (HomeCar or CityInfo); MapController reads the bean
 * back through getData when the marker is tapped.
 */
public class MarkerItem implements ClusterItem {

    private LatLng position;
    private Object data;

    public MarkerItem(LatLng position, Object data) {
        this.position = position;
        this.data = data;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }
}
