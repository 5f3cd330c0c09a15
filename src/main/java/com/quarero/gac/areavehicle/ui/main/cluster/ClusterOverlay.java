package com.quarero.gac.areavehicle.ui.main.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.quarero.gac.areavehicle.bean.CityInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid clustering of MarkerItems on an AMap: items in the same grid cell (about GRID_DP square on
 * screen at the zoom of the camera the map last reported, see setCamera) share one marker placed
 * at their mean position. Call recluster after the camera has moved. A tapped marker reports its
 * items to the MarkerClickListener.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    /**
     * Side of one grid cell on screen, in dp.
     */
    private static final int GRID_DP = 60;
    /**
     * Zoom used while the map has no camera position yet.
     */
    private static final float DEFAULT_ZOOM = 16f;

    private Context context;
    private AMap map;
    private MarkerClickListener clickListener;
    private MarkerInfoListener infoListener;
    private List<MarkerItem> items = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    /**
     * The camera the map last reported settled; null until it reports one.
     */
    private CameraPosition camera;

    public ClusterOverlay(Context context, AMap map, MarkerClickListener clickListener, MarkerInfoListener infoListener) {
        this.context = context;
        this.map = map;
        this.clickListener = clickListener;
        this.infoListener = infoListener;
        map.setOnMarkerClickListener(this);
    }

    /**
     * Replaces the items and redraws; null clears them.
     */
    public void setItems(List<MarkerItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        recluster();
    }

    /**
     * The camera the map reported after a move; the grid is sized for its zoom.
     */
    public void setCamera(CameraPosition camera) {
        this.camera = camera;
    }

    public void clear() {
        items.clear();
        removeMarkers();
    }

    public void recluster() {
        removeMarkers();
        CameraPosition position = camera != null ? camera : map.getCameraPosition();
        float zoom = position != null ? position.zoom : DEFAULT_ZOOM;
        // At zoom z the 360 degrees of longitude span 256 * 2^z px, so one cell covers this many
        // degrees.
        float density = context.getResources().getDisplayMetrics().density;
        double cell = GRID_DP * density * 360d / (256d * Math.pow(2, zoom));
        Map<String, List<MarkerItem>> cells = new LinkedHashMap<>();
        for (MarkerItem item : items) {
            LatLng latLng = item.getPosition();
            String key = (long) Math.floor(latLng.latitude / cell) + ":" + (long) Math.floor(latLng.longitude / cell);
            List<MarkerItem> group = cells.get(key);
            if (group == null) {
                group = new ArrayList<>();
                cells.put(key, group);
            }
            group.add(item);
        }
        for (List<MarkerItem> group : cells.values()) {
            addMarker(group);
        }
    }

    private void addMarker(List<MarkerItem> group) {
        double lat = 0;
        double lng = 0;
        for (MarkerItem item : group) {
            lat += item.getPosition().latitude;
            lng += item.getPosition().longitude;
        }
        LatLng center = new LatLng(lat / group.size(), lng / group.size());

        Object data = group.get(0).getData();
        Drawable icon;
        String text = null;
        if (group.size() > 1) {
            icon = infoListener.getMarkerIcon(0, group.size(), null, null, null);
            text = String.valueOf(group.size());
        } else if (data instanceof CityInfo) {
            icon = infoListener.getMarkerIcon(0, 0, null, null, (CityInfo) data);
            text = ((CityInfo) data).getCityName();
        } else {
            icon = infoListener.getMarkerIcon(1, 1, null, null, null);
        }
        TextView view = new TextView(context);
        view.setBackground(icon);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(text);

        Marker marker = map.addMarker(new MarkerOptions()
                .position(center)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(view)));
        if (marker != null) {
            marker.setObject(group);
            markers.add(marker);
        }
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        // Markers added elsewhere carry no item list and keep AMap's default handling.
        if (!(marker.getObject() instanceof List)) {
            return false;
        }
        clickListener.onMarkerClick(marker, (List<MarkerItem>) marker.getObject());
        return true;
    }
}
