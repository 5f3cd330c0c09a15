// Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search SDK, not on the class path here;
// the AMap servers can't be had). It searches the stand-in place data (core.PlaceStore): places whose
// name or street contains the keyword, in the query's city, within the bound (nearest first) if one
// is set; one page (1-based) of pageSize. A query with neither keyword, category nor bound is invalid
// (1901), as in AMap. The answer comes on the main looper, like the SDK's callback.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceStore;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only this list search is offered, so onPoiItemSearched is never called. The SDK's PoiSearch
     * also has searchPOIIdAsyn, which answers through that callback.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (isEmpty(q.query) && isEmpty(q.ctgr) && b == null) {
                listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            listener.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        PlaceStore store = PlaceStore.get();
        List<PlaceStore.Place> places = new ArrayList<>(store.search(q.query, q.ctgr, q.city, false));
        if (b != null) {
            final LatLonPoint c = b.getCenter();
            List<PlaceStore.Place> inBound = new ArrayList<>();
            for (PlaceStore.Place place : places) {
                if (place.distanceTo(c.getLatitude(), c.getLongitude()) <= b.getRange()) {
                    inBound.add(place);
                }
            }
            Collections.sort(inBound, (p1, p2) -> Double.compare(
                    p1.distanceTo(c.getLatitude(), c.getLongitude()), p2.distanceTo(c.getLatitude(), c.getLongitude())));
            places = inBound;
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(q.pageNum, 1) - 1) * q.pageSize;
        for (int i = from; i < places.size() && i < from + q.pageSize; i++) {
            PlaceStore.Place place = places.get(i);
            PoiItem item = new PoiItem(place.id, place.point(), place.name, place.address());
            item.setProvinceName(place.province().name);
            item.setCityName(place.city().name);
            item.setAdName(place.district().name);
            page.add(item);
        }
        // The result holds only this page's items. The SDK's PoiResult also gives the page count,
        // the query and the bound.
        return new PoiResult(page);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Only a circle bound exists here, and it always sorts nearest first. The SDK's SearchBound
     * also takes rectangles and polygons and can turn distance sorting off.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
