/*
 * Fetches the payment detail of one order from the auth API and hands it to a callback. The
 * request runs on the RxJava io scheduler and its result is observed on the Android main thread,
 * so callback code may update views; the observer is passed through BaseModel's register before
 * subscribing.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class PaymentDetailModel extends BaseModel implements PaymentDetailsContract.Model {
    @Override
    public void loadPaymentDetail(String orderId, final BaseCallback<PaymentDetail> callback) {
        AppControl.getAuthApi().queryPaymentDetail(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(register(new BaseObserver() {
            @Override
            protected void onAttachSuccess(Object paymentDetail) {
                deliverPaymentDetail((PaymentDetail) paymentDetail);
            }

            protected void deliverPaymentDetail(PaymentDetail paymentDetail) {
                callback.onResult(paymentDetail);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                // Only the error message text is passed on, not the whole error object.
                callback.onFailure(errorMessage.getErrmsg());
            }
        }));
    }
}
