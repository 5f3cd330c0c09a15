/*
 * Fetches invoice text from the app's API and hands it to a callback. The request subscribes on
 * the IO scheduler and delivers on Android's main thread, so onResult and onFailure run on the UI
 * thread, where the presenter updates views.
 */
package com.quarero.gac.areavehicle.ui.wallet.invoice;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class InvoiceModel extends BaseModel implements InvoiceContract.Model {
    @Override
    public void requestInvoice(BaseCallback<String> callback) {
        AppControl.getApi().getInvoiceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The success payload arrives as Object and must be a String; any other
                        // type throws ClassCastException here before the callback is reached.
                        deliverResult((String) o);
                    }

                    protected void deliverResult(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }
}
