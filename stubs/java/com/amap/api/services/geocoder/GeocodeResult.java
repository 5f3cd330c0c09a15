// Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK, not on the class path
// here): the result of forward geocoding, which the app never asks for (it only receives the type in
// OnGeocodeSearchListener).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
