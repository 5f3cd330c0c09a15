// Stand-in for com.amap.api.services.route.RideRouteResult (AMap search SDK, not on the class path here): the app
// only receives the type in RouteSearch.OnRouteSearchListener and never asks for this kind of route.
package com.amap.api.services.route;

public class RideRouteResult {
}
