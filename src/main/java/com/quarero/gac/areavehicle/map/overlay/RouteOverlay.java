/*
 * Base class for drawing a route on an AMap. Subclasses set map, startPoint and endPoint, then add
 * markers and polylines through addMarker and addPolyline, which record them so that clear can
 * remove them later. The recorded polylines, together with the start and end points, define the
 * bounds that fitBounds and adjustCamera animate the camera to. Icons, colours and line width come
 * from protected hook methods that subclasses can override.
 */
package com.quarero.gac.areavehicle.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.faw.areaveh.R;

import logging.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    protected AMap map;
    private Context context;

    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * These lists hold only objects added through addMarker and addPolyline. clear removes and
     * empties them, and computeBounds reads the polyline points.
     */
    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    /**
     * The last value given to setMarkersVisible; addMarker does not apply it to markers added
     * afterwards.
     */
    protected boolean visible = true;

    /**
     * recycleBitmaps releases and nulls these; clear calls it after removing the map objects.
     */
    private Bitmap cachedBitmap1;
    private Bitmap cachedBitmap2;
    private Bitmap cachedBitmap3;
    private Bitmap cachedBitmap4;
    private Bitmap cachedBitmap5;

    public RouteOverlay(Context context){
        this.context = context;
    }

    /**
     * Removes the map objects and empties the lists that tracked them.
     */
    public void clear() {
        if(startMarker != null){
            startMarker.remove();
        }
        if(endMarker != null){
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        markers.clear();
        polylines.clear();

        recycleBitmaps();
    }

    private void recycleBitmaps(){
        if(cachedBitmap1 != null){
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if(cachedBitmap2 != null){
            cachedBitmap2.recycle();
            cachedBitmap2 = null;
        }
        if(cachedBitmap3 != null){
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if(cachedBitmap4 != null){
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if(cachedBitmap5 != null){
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
    }

    protected BitmapDescriptor emptyIcon(){
        return BitmapDescriptorFactory
                .fromResource(R.color.custom_transparent);
    }

    protected BitmapDescriptor carIcon(){
        return BitmapDescriptorFactory.fromResource(R.mipmap.show_select_car);
    }

    protected BitmapDescriptor starIcon(){
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    protected BitmapDescriptor startIcon() {
        return BitmapDescriptorFactory.fromResource(R.color.custom_transparent);
    }

    protected BitmapDescriptor endIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    protected BitmapDescriptor waypointIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.star_normal);
    }

    /**
     * Does nothing until startPoint and map are set, then frames the route with a fixed padding of
     * 300. computeBounds also reads endPoint, which is not checked here, so a null endPoint
     * throws; the catch prints and swallows any Throwable.
     */
    public void fitBounds(){
        if(startPoint == null){
            return;
        }
        if(map == null){
            return;
        }
        try {
            LatLngBounds bounds = computeBounds();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds((bounds), 300));
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * With outside false, frames the route with padding that grows as the current zoom gets
     * smaller. With outside true, it ignores the route and only zooms to level 16 around the
     * current camera target.
     */
    public void adjustCamera(boolean outside){
        if(startPoint == null){
            return;
        }
        if(map == null){
            return;
        }

        try {
            LatLngBounds bounds = computeBounds();
            float indensity = map.getCameraPosition().zoom;
            // 缩放级别越小，留白越大
            int padding = 50;
            // Thresholds are tested from low zoom upward and the first match wins: zoom 9 gives
            // 300, 13.5 gives 220, 16.2 gives 80, and 17 or above falls through to 50.
            if(indensity < 10){
                padding = 300;
            }else if(indensity < 12){
                padding = 250;
            }else if(indensity < 14){
                padding = 220;
            }else if(indensity < 15){
                padding = 180;
            } else if (indensity < 16) {
                padding = 100;
            } else if (indensity < 17) {
                padding = 80;
            } else {
                padding = 50;
            }
            Logger2.d("CameraPosition().zoom:" + indensity + " padding:" + padding);
            if (!outside) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            } else {
                map.animateCamera(CameraUpdateFactory.zoomTo(16));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Includes the start point, the end point and every point of each tracked polyline, but no
     * markers. Both startPoint and endPoint must be non-null, and the callers check only
     * startPoint.
     */
    protected LatLngBounds computeBounds(){
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.latitude,startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude,endPoint.longitude));
        for (Polyline polyline : polylines) {
            List<LatLng> list = polyline.getPoints();
            for (LatLng latLng : list) {
                builder.include(latLng);
            }
        }
        return builder.build();
    }

    /**
     * Changes only markers in the tracked list; startMarker and endMarker are left as they are.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            this.visible = visible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setVisible(visible);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Requires map to be set. The anchor is centred so the icon sits centred on its position, and
     * only a marker the map actually returns is tracked for clear and setMarkersVisible.
     */
    protected void addMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            marker.setAnchor(0.5f, 0.5f);
            markers.add(marker);
        }
    }

    /**
     * clear removes tracked polylines, and their points widen the bounds used by fitBounds and
     * adjustCamera.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    protected int startColor(){
        return Color.parseColor("#2196F3");
    }

    protected int pathColor(){
        return Color.parseColor("#537edc");
    }

    protected int walkColor(){
        return Color.parseColor("#537edc");
    }

    protected int lineColor(){
        return Color.parseColor("#537edc");
    }

    protected float lineWidth(){
        return 18;
    }

    /**
     * WalkRouteOverlay calls this hook after all steps are added to the options and before the
     * line is committed to the map.
     */
    protected void onRouteDrawn(){}
}
