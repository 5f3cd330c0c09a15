// Stand-in for com.amap.api.services.route.RouteSearch (AMap search SDK, not on the class path here;
// the AMap routing servers and road data can't be had). A walking route is answered as one path of
// one step, the straight line from start to end, with its length; on the main looper, like the SDK's
// callback. A query without both points is invalid (1901).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceStore;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
            if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
                listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            LatLonPoint from = fromAndTo.getFrom();
            LatLonPoint to = fromAndTo.getTo();
            float distance = (float) PlaceStore.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
            WalkStep step = new WalkStep(Arrays.asList(from, to));
            WalkPath path = new WalkPath(Collections.singletonList(step), distance);
            listener.onWalkRouteSearched(new WalkRouteResult(query, Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
