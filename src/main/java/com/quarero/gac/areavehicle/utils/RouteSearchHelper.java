/*
 * Starts an asynchronous walking route search between two coordinates with the AMap RouteSearch
 * service and passes the outcome to a RouteCallback. Each call makes a new RouteSearch and sets
 * its listener before sending the query. Only the walking result is forwarded, while the bus,
 * drive and ride callbacks do nothing. The method returns straight away, and the callback runs
 * later once the search finishes.
 */
package com.quarero.gac.areavehicle.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import com.quarero.gac.areavehicle.callback.RouteCallback;

public class RouteSearchHelper {

    /**
     * 开始步行导航
     *
     * @param startLat      起点纬度
     * @param startLon      起点经度
     * @param endLat        终点纬度
     * @param endLon        终点经度
     * @param routeCallback 路径规划回调
     */
    public static void calculateWalkRoute(Context context, double startLat, double startLon,
                                          double endLat, double endLon, final RouteCallback routeCallback) {
        RouteSearch mRouteSearch = new RouteSearch(context);
        // The listener has to be registered before calculateWalkRouteAsyn, because the result
        // arrives only through it.
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                // 1000 表示规划成功
                if (errorCode == 1000) {
                    routeCallback.onWalkRouteResult(walkRouteResult);
                } else {
                    // Any other code becomes an error message with the code appended, so code 1802
                    // gives "路径规划失败1802".
                    routeCallback.onError("路径规划失败" + errorCode);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // LatLonPoint takes latitude first, so both endpoints are built as (lat, lon).
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startLat, startLon), new LatLonPoint(endLat, endLon));
        RouteSearch.WalkRouteQuery routeQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        mRouteSearch.calculateWalkRouteAsyn(routeQuery);
    }

}
