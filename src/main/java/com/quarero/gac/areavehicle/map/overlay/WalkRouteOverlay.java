/*
 * Draws a walking route as one polyline. addToMap builds a single PolylineOptions that runs from
 * the start point through every step's points to the end point. It then adds the line to the map
 * through the base class, which tracks it for clear and camera fitting. The line colour and width
 * come from the base class's startColor and lineWidth hooks.
 */
package com.quarero.gac.areavehicle.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import com.quarero.gac.areavehicle.utils.MapUtils;

import java.util.List;

public class WalkRouteOverlay extends RouteOverlay{
    private PolylineOptions polylineOptions;
    private WalkPath walkPath;
    private BitmapDescriptor lineIcon = null;

    /**
     * Converts the route end points to map coordinates up front and stores the map in the
     * inherited field, which addMarker and addPolyline need.
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                                LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = amap;
        walkPath = path;
        this.startPoint = MapUtils.toLatLng(start);
        this.endPoint = MapUtils.toLatLng(end);
    }

    /**
     * Each call builds new options, but addPolyline appends to the tracked list, so calling this
     * twice without clear draws and tracks a second line.
     */
    public void addToMap() {
        initPolyline();
        try{
            List<WalkStep> steps = walkPath.getSteps();
            polylineOptions.add(startPoint);
            for (int i = 0; i < steps.size(); i++) {
                WalkStep step = steps.get(i);
                // A step with an empty polyline makes get(0) throw. The catch then prints the
                // error and commitPolyline is skipped, so nothing is drawn.
                LatLng latLng = MapUtils.toLatLng(step.getPolyline().get(0));
                onStepLink(step, latLng);
                addStepPolyline(step);
            }
            polylineOptions.add(endPoint);

            onRouteDrawn();
            commitPolyline();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void onStepLink(WalkStep walkStep, LatLng latLng) {
    }

    /**
     * Adds a two-point segment from the end of step1 to the start of step2, but only when those
     * two points differ.
     */
    private void connectSteps(WalkStep step1, WalkStep step2) {
        LatLonPoint end = stepEndPoint(step1);
        LatLonPoint start = stepStartPoint(step2);
        if(end.equals(start)){
            return;
        }
        addSegment(end,start);
    }

    private LatLonPoint stepEndPoint(WalkStep step1){
        return step1.getPolyline().get(step1.getPolyline().size()-1);
    }

    private LatLonPoint stepStartPoint(WalkStep step){
        return step.getPolyline().get(0);
    }

    private void addSegment(LatLonPoint start,LatLonPoint end){
        addLatLngSegment(MapUtils.toLatLng(start),MapUtils.toLatLng(end));
    }

    private void addLatLngSegment(LatLng start,LatLng end){
        polylineOptions.add(start,end);
    }

    private void addStepPolyline(WalkStep step) {
        polylineOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
    }

    /**
     * lineIcon is taken from startIcon only on the first call. The options are rebuilt on every
     * call with the start colour and the base line width.
     */
    private void initPolyline(){
        if(lineIcon == null){
            lineIcon = startIcon();
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        polylineOptions.color(startColor()).width(lineWidth());
    }

    private void commitPolyline(){
        addPolyline(polylineOptions);
    }
}
