// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK, not on the class path
// here; the AMap servers can't be had). Reverse geocoding answers from the stand-in place data
// (core.PlaceStore): the nearest place gives province, city, district, township, street and number;
// it is also the AOI when it lies within the query's radius. A point farther than 50 km from every
// place gets an empty address. The answer comes on the main looper, like the SDK's callback.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceStore;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (query == null || query.getPoint() == null) {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            listener.onRegeocodeSearched(new RegeocodeResult(query, address(query)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static RegeocodeAddress address(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PlaceStore.Place place = PlaceStore.get().nearest(point.getLatitude(), point.getLongitude());
        List<AoiItem> aois = new ArrayList<>();
        if (place == null) {
            return new RegeocodeAddress("", "", "", "", "", new StreetNumber("", ""), aois);
        }
        String province = place.province().name;
        String city = place.city().name.equals(province) ? "" : place.city().name;
        String district = place.district().name;
        String format = province + city + district + place.township + place.address();
        if (place.distanceTo(point.getLatitude(), point.getLongitude()) <= query.getRadius()) {
            aois.add(new AoiItem(place.id, place.name));
            format = format + place.name;
        }
        return new RegeocodeAddress(format, province, city, district, place.township,
                new StreetNumber(place.street, place.number), aois);
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
