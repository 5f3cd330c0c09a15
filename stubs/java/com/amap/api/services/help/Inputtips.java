// Stand-in for com.amap.api.services.help.Inputtips (AMap search SDK, not on the class path here; the
// AMap servers can't be had). Tips come from the stand-in place data (core.PlaceStore): places whose
// name or street contains the keyword, in the query's city (only there with cityLimit). An empty
// keyword is invalid (1901). The answer comes on the main looper, like the SDK's callback.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceStore;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (q == null || q.getKeyword() == null || q.getKeyword().trim().isEmpty()) {
                listener.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<Tip> tips = new ArrayList<>();
            for (PlaceStore.Place place : PlaceStore.get().search(q.getKeyword().trim(), null, q.getCity(), q.getCityLimit())) {
                String district = place.province().name + place.city().name + place.district().name;
                tips.add(new Tip(place.id, place.point(), place.name, district, place.adcode, place.address(), place.typecode));
            }
            listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
