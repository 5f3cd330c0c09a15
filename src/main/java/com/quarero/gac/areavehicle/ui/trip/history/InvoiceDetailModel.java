/*
 * Fetches one invoice's details from the API service by id and hands the outcome to the caller's
 * BaseCallback: a success goes to onResult with the details, an error goes to onFailure with its
 * message text.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.InvoiceDetails;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class InvoiceDetailModel extends BaseModel implements InvoiceDetailContract.Model {
    @Override
    public void loadInvoiceDetail(String invoiceId, final BaseCallback<InvoiceDetails> callback) {
        // The request runs on Schedulers.io(). Results are delivered on the Android main thread, so
        // callbacks may touch views.
        AppControl.getApiService().getInvoiceDetails(invoiceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(attachObserver(new BaseObserver<InvoiceDetails>() {
                    // The observer goes through the base model's attachObserver before
                    // subscribing, and only the onAttachSuccess and onAttachError hooks are
                    // overridden here.
                    @Override
                    protected void onAttachSuccess(InvoiceDetails invoiceDetails) {
                        handleDetails(invoiceDetails);
                    }

                    protected void handleDetails(InvoiceDetails invoiceDetails) {
                        callback.onResult(invoiceDetails);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the error message string reaches the callback; any other fields of
                        // the error object are dropped at this point.
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }
}
