// Stand-in for com.amap.api.services.route.WalkRouteResult (AMap search SDK, not on the class path
// here): the walking paths found for a query.
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult {

    private final RouteSearch.WalkRouteQuery walkQuery;
    private final List<WalkPath> paths;

    WalkRouteResult(RouteSearch.WalkRouteQuery walkQuery, List<WalkPath> paths) {
        this.walkQuery = walkQuery;
        this.paths = paths;
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return walkQuery;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
