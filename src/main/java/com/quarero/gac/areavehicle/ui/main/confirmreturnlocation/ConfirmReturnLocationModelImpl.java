/*
 * Wraps the server calls behind the return-location confirm screen. The three add/update methods
 * serialize their argument to a JSON body and send it through the auth API on an io thread. Each
 * passes the result, or only the error message, to the callback on the main thread. Payment detail
 * and reservation order loading are handed to other models, each created on first use and reused
 * on later calls.
 */
package com.quarero.gac.areavehicle.ui.main.confirmreturnlocation;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.request.AddUserRecommendedRequestBean;
import com.quarero.gac.areavehicle.bean.request.StopRecordAddRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.ui.trip.details.cost.PaymentDetailModel;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfirmReturnLocationModelImpl extends BaseModel   implements ConfirmReturnLocationContract.ConfirmReturnLocationModel {

    @Override
    public void addRecommendedUser(AddUserRecommendedRequestBean bean, final BaseCallback<Object> callback) {
        // The body is built by RequestBodyUtils; subscribeOn puts the request on the io scheduler
        // and observeOn moves both callback paths to the main thread, so callers may touch views
        // directly. The observer is passed through BaseModel's bindObserver before subscribing.
        AppControl.getAuthApi().addUserRecommend(RequestBodyUtils.toJsonBody(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage ex) {
                        // Only the error message string reaches the caller; the rest of the error
                        // model is dropped here.
                        callback.onFailure(ex.getErrmsg());
                    }
                }));
    }

    @Override
    public void addStopRecord(StopRecordAddRequestBody stopRecordBody, final BaseCallback<Object> stopRecord) {
        // Same request pattern as addRecommendedUser, but it creates a new parking record for the
        // order from the request body.
        AppControl.getAuthApi().addOrderParkingRecord(RequestBodyUtils.toJsonBody(stopRecordBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        stopRecord.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage ex) {
                        stopRecord.onFailure(ex.getErrmsg());
                    }
                }));
    }

    @Override
    public void saveStopRecord(StopRecordBean stopRecordBody, final BaseCallback<Object> stopRecord) {
        // Updates an existing parking record and takes the StopRecordBean itself rather than a
        // request body type.
        AppControl.getAuthApi().updateOrderParkingRecord(RequestBodyUtils.toJsonBody(stopRecordBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        stopRecord.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage ex) {
                        stopRecord.onFailure(ex.getErrmsg());
                    }
                }));
    }

    /**
     * Null until the first getPaymentDetail call and then kept for this model's lifetime.
     */
    private PaymentDetailModel costModel;

    @Override
    public void getPaymentDetail(String orderId, final BaseCallback<PaymentDetail> callback) {
        if (costModel == null) {
            costModel = new PaymentDetailModel();
        }
        costModel.loadPaymentDetail(orderId, callback);
    }

    /**
     * Null until the first getReservationOrder call; the order lookup is reused from the pay
     * screen's model.
     */
    private PayModelImpl payModel;

    @Override
    public void getReservationOrder(String orderId, final BaseCallback<ReservationOrder> callback) {
        if (payModel == null) {
            payModel = new PayModelImpl();
        }
        payModel.loadOrder(orderId, callback);
    }
}
