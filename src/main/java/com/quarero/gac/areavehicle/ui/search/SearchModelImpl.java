/*
 * Fetches stations and cities from the auth API, running each request on the IO scheduler and
 * delivering results on the Android main thread. Each observer is wrapped by attach before
 * subscribing. A response for offset 0 goes to the callback's onSuccess and any other offset to
 * onData, so callers can tell a first page from a following one; failures pass only the error
 * message to onError.
 */
package com.quarero.gac.areavehicle.ui.search;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchModelImpl extends BaseModel implements SearchContract.SearchModel {

    @Override
    public void fetchStations(int offset, int pageSize, String keyword, String cityKey, double longitude, double latitude, TypedCallback<List<Station>> callback) {
        // Coordinates go longitude first, then latitude, followed by a fixed 1000, the offset,
        // page size, keyword and city key.
        AppControl.getAuthApi()
                .queryStations(longitude, latitude, 1000, offset, pageSize, keyword,cityKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.attach(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        this.handleStations((List<Station>) o);
                    }

                    protected void handleStations(List<Station> data) {
                        // offset is captured from the call, so the choice follows the page that
                        // was requested, not the response.
                        if (offset == 0) {
                            callback.onSuccess(data);
                        } else {
                            callback.onData(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error message text is forwarded; the presenter checks it for an
                        // unauthorized code.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchCities(int offset, int pageSize, String keyword, TypedCallback<List<City>> callback) {
        AppControl.getAuthApi()
                .queryCities(offset, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.attach(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        this.handleCities((List<City>) o);
                    }

                    protected void handleCities(List<City> data) {
                        if (offset == 0) {
                            callback.onSuccess(data);
                        } else {
                            callback.onData(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
