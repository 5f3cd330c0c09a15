package com.quarero.gac.areavehicle.callback;

import com.amap.api.services.route.WalkRouteResult;

public interface RouteCallback {
	void onWalkRouteResult(WalkRouteResult result);

	void onError(String error);
}
