/*
 * Drives the search screen by turning searches and page requests into model calls and mapping the
 * results onto SearchView. searchStations stores the keyword and city key and asks for page 0;
 * loadNextPage raises the page counter and reuses the stored values, so it must follow a search.
 * Every callback branch ends with hideLoading and checkLogin, which the activity uses to stop its
 * spinners. Errors whose message ResponseCodeChecker marks as unauthorized go to
 * handleUnauthorized; others are shown as a toast.
 */
package com.quarero.gac.areavehicle.ui.search;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView, SearchContract.SearchModel> implements SearchContract.SearchPresenter {
    /**
     * Last search terms, reused by loadNextPage; null until searchStations has run.
     */
    private String keyword;
    private String cityKey;
    /**
     * Page counter sent as the offset argument: 0 for a new search, then 1, 2 and so on.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private int offset = 0;
    private int defaultPageSize = 10;

    public SearchPresenterImpl(SearchContract.SearchView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        this.model = new SearchModelImpl();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadStations(int offset,int pageSize,String keyword,String cityKey, double longitude, double latitude) {
        view.showLoading();
        model.fetchStations(offset, pageSize, keyword,cityKey, longitude, latitude, new TypedCallback<List<Station>>() {
            @Override
            public void onSuccess(List<Station> data) {
                // A first page with no stations switches the screen to its empty view.
                if (data == null || data.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showStations(data);
                }
                view.hideLoading();
                view.checkLogin();
            }

            @Override
            public void onData(List<Station> data) {
                // An empty later page leaves the list as it is and shows the end-of-list toast.
                if (data == null || data.size() == 0) {
                    view.showToast("已经到底啦！");
                } else {
                    view.appendStations(data);
                }
                view.hideLoading();
                view.checkLogin();
            }

            @Override
            public void onError(String errorMsg) {
                if (ResponseCodeChecker.isUnauthorizedCode(errorMsg)) {
                    handleUnauthorized();
                } else {
                    view.showToast(errorMsg);
                }
                view.hideLoading();
                view.checkLogin();
            }
        });
    }

    @Override
    public void searchStations(String keyword, String cityKey, double longitude, double latitude) {
        // 搜索当前城市的车站信息
        pageIndex = 0;
        pageSize = 10;
        this.cityKey = cityKey;
        this.keyword = keyword;
        loadStations(pageIndex,pageSize,keyword,cityKey,longitude,latitude);
    }

    @Override
    public void loadNextPage(double longitude, double latitude) {
        // Example: after a search pageIndex is 0, so the first call here sends 1; the model
        // replies through onData and the stations are appended.
        pageIndex++;
        pageSize = 10;
        loadStations(pageIndex,pageSize,keyword,cityKey,longitude,latitude);
    }

    @Override
    public void loadCities(int offset, int pageSize,String keyword) {
        view.showLoading();
        model.fetchCities(offset, pageSize, keyword, new TypedCallback<List<City>>() {
            @Override
            public void onSuccess(List<City> data) {
                // An empty first city page also switches the screen to the station empty view.
                if (data == null || data.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showCities(data);
                }
                view.hideLoading();
                view.checkLogin();
            }

            @Override
            public void onData(List<City> data) {
                // An empty later city page shows the end-of-list toast.
                if (data == null || data.size() == 0) {
                    view.showToast("已经到底啦！");
                }
                view.hideLoading();
                view.checkLogin();
            }

            @Override
            public void onError(String errorMsg) {
                if (ResponseCodeChecker.isUnauthorizedCode(errorMsg)) {
                    handleUnauthorized();
                } else {
                    view.showToast(errorMsg);
                }
                view.hideLoading();
                view.checkLogin();
            }
        });
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void start() {
    }
}
