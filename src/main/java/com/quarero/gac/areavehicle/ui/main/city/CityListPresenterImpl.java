/*
 * Drives the city list screen. searchDistricts shows a loading indicator, starts an asynchronous
 * district search on the map service and, without waiting for it, asks the model for the cities.
 * The district result is only read and logged, while the list the view shows comes from the model
 * through either onSuccess or onData. The loading indicator is dismissed by the district search
 * callback, not by the city load, so it may disappear before or after the list appears.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.app.Activity;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import timber.log.Timber;

public class CityListPresenterImpl extends BasePresenter<CityListContract.CityListView, CityListContract.CityListModel>
        implements CityListContract.CityListPresenter {


    public CityListPresenterImpl(CityListContract.CityListView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // searchDistricts calls model, so model must hold this instance before any search is
        // started.
        this.model = new CityListModelImpl();
    }

    @Override
    public void searchDistricts(int type, int id, String name) {

        view.showLoading();

        DistrictSearch districtSearch = new DistrictSearch(this.getActivity());
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords("中国");
        // Boundaries are not requested, so the items carry names and centre points without outline
        // data.
        districtSearchQuery.setShowBoundary(false);

        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            /** 区域搜索回调 */
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                view.dismissLoading();
                // Without a top-level match nothing is read; otherwise the divisions one level
                // directly beneath the first match are read.
                if (districtResult.getDistrict().isEmpty()) {
                    return;
                }
                List<DistrictItem> pro = districtResult.getDistrict().get(0).getSubDistrict();
                for (int i = 0; i < pro.size(); i++) {
                    DistrictItem item = pro.get(i);
                    UserCity userCity = new UserCity();
                    Timber.e("cityxx " + item.getName() + "  " + item.getCenter());


                }

            }
        });
        districtSearch.searchDistrictAnsy();  // 开始搜索

        // The cities the service runs in make the list.
        model.loadCities(type, id, name, new TypedCallback<List<UserCity>>() {
            // onSuccess and onData both end in showCities, so the type passed to the model does
            // not change what the view receives.
            @Override
            public void onSuccess(List<UserCity> result) {
                view.showCities(result);
            }

            @Override
            public void onError(String error) {
                view.showMessage(error);
            }

            @Override
            public void onData(List<UserCity> data) {
                view.showCities(data);
            }
        });
    }
}
