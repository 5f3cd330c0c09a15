// Stand-in for com.amap.api.services.district.DistrictSearch (AMap search SDK, not on the class path
// here; the AMap servers can't be had). It answers from the stand-in region data (core.PlaceStore):
// the regions matching the keywords (e.g. 中国, 广州市, 广州, 440100), each with its subdistricts down
// to the query's depth. The answer comes on the main looper, like the SDK's callback.
// searchDistrictAnsy is the SDK's older spelling of searchDistrictAsyn.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceStore;

import java.util.ArrayList;

public class DistrictSearch {

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final DistrictSearchQuery q = query != null ? query : new DistrictSearchQuery();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            ArrayList<DistrictItem> items = new ArrayList<>();
            for (PlaceStore.Region region : PlaceStore.get().regions(q.getKeywords())) {
                items.add(item(region, q.getSubDistrict()));
            }
            listener.onDistrictSearched(new DistrictResult(q, items,
                    new AMapException(AMapException.CODE_AMAP_SUCCESS, "success")));
        });
    }

    public void searchDistrictAnsy() {
        searchDistrictAsyn();
    }

    private static DistrictItem item(PlaceStore.Region region, int depth) {
        DistrictItem item = new DistrictItem(region.name, region.adcode, region.citycode(), region.level, region.center());
        if (depth > 0) {
            for (PlaceStore.Region child : region.districts) {
                item.getSubDistrict().add(item(child, depth - 1));
            }
        }
        return item;
    }

    public interface OnDistrictSearchListener {

        void onDistrictSearched(DistrictResult result);
    }
}
