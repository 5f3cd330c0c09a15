/*
 * Fetches the city list from the auth API's getUserCities call and hands it to the caller's
 * callback. The request is subscribed on the IO scheduler and observed on the Android main thread,
 * so every callback method runs on the main thread and may update views. A failure reaches the
 * caller only as the error message string taken from the response model.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CityListModelImpl extends BaseModel implements CityListContract.CityListModel {
    @Override
    public void loadCities(int type, int id, String name, TypedCallback<List<UserCity>> callback) {
        // The request is only built and subscribed here, so the method returns before any result
        // or error arrives.
        AppControl.getAuthApi()
                .getUserCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<UserCity>>() {
                               @Override
                               protected void onAttachSuccess(List<UserCity> content) {
                                   handleCities(content);
                               }

                               protected void handleCities(List<UserCity> content) {
                                   // Only type picks the callback method: 0 goes to onSuccess, and
                                   // any other value, such as 1, goes to onData; both receive the
                                   // same list.
                                   if (type == 0) {
                                       callback.onSuccess(content);
                                   } else {
                                       callback.onData(content);
                                   }
                               }

                               @Override
                               protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                   // The caller gets only the message text, not the rest of the
                                   // error model.
                                   callback.onError(errorMessage.getErrmsg());
                               }
                           }));
    }
}
