/*
 * Fetches one page of wallet details for a phone number from the auth API. The request runs on the
 * RxJava io scheduler and its result is delivered on the Android main thread. The page index
 * decides which callback method receives the list, so a caller can tell a first page from a later
 * one.
 */
package com.quarero.gac.areavehicle.ui.wallet.details;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WalletDetailsModelImpl extends BaseModel implements WalletDetailsContract.WalletDetailsModel {
    @Override
    public void fetchDetails(int page, int pageSize, String phone, final TypedCallback<List<WalletDetails>> callback) {
        // The observer is wrapped by BaseModel.addObserver before subscribing.
        AppControl
                .getAuthApi()
                .getWalletDetails(page, pageSize, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {

            @Override
            protected void onAttachSuccess(Object result) {
                // The untyped result is cast without a check to a list of WalletDetails.
                handleDetails((List<WalletDetails>) result);
            }

            protected void handleDetails(List<WalletDetails> details) {
                // Positive pages go to onData, which appends; page 0 or below goes to onSuccess,
                // which replaces. For example, page 1 calls onData and page 0 calls onSuccess.
                if (page > 0) {
                    callback.onData(details);
                } else {
                    callback.onSuccess(details);
                }
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                // Only the error's errmsg text reaches the callback.
                callback.onError(error.getErrmsg());
            }
        }));
    }
}
