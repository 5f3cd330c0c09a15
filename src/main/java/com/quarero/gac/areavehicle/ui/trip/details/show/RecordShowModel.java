/*
 * Fetches data for one order id: traveled points, the stop bill, the stop bill detail and stop
 * records, each from AppControl.getAuthApi(). Each request subscribes on the io scheduler and
 * observes on the Android main thread. The result goes to the caller's BaseCallback.onResult, and
 * an error's message text goes to onFailure. Payment detail is handed off to a PaymentDetailModel
 * that is created on first use and then reused.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.trip.details.cost.PaymentDetailModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class RecordShowModel extends BaseModel implements ShowContract.TraceShowModel {

    /**
     * Stays null until the first loadPaymentDetail call, which creates it. Later calls reuse the
     * same instance.
     */
    private PaymentDetailModel paymentPresenter;

    @Override
    public void loadTraveledPoints(String orderId, BaseCallback<List<TraveledPoints>> callback) {
        // The request runs on the io thread, and its result is observed on the main thread.
        // Because callbacks run on the UI thread, presenters can update views from them directly.
        AppControl.getAuthApi()
                .getTraveledPoints(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> traveledPoints) {
                        handleTraveledPoints(traveledPoints);
                    }

                    // Forwards the list to the callback unchanged, so an empty result from the
                    // server reaches the caller as an empty list.
                    protected void handleTraveledPoints(List<TraveledPoints> traveledPoints) {
                        callback.onResult(traveledPoints);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the error message string reaches the caller. RecordShowPresenter
                        // tests this string with ResponseCodeChecker to detect an unauthorized
                        // response.
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadPaymentDetail(String orderId, BaseCallback<PaymentDetail> callback) {
        // Created lazily, so no PaymentDetailModel exists unless payment detail is actually
        // requested.
        if(paymentPresenter == null) {
            paymentPresenter = new PaymentDetailModel();
        }
        // The callback is passed straight through, so both success and failure come from
        // PaymentDetailModel's own request.
        paymentPresenter.loadPaymentDetail(orderId, callback);
    }

    @Override
    public void loadStopBill(String orderId, BaseCallback<StopBillBean> callback) {
        // Follows the same thread and callback pattern as loadTraveledPoints, but uses the
        // getStopBill endpoint.
        AppControl.getAuthApi()
                .getStopBill(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean stopBillBean) {
                        handleStopBill(stopBillBean);
                    }

                    protected void handleStopBill(StopBillBean stopBillBean) {
                        callback.onResult(stopBillBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadStopBillDetail(String orderId, BaseCallback<StopBillBean> callback) {
        // Differs from loadStopBill only in calling getStopBillDetail. Both deliver a StopBillBean
        // to the same kind of callback.
        AppControl.getAuthApi()
                .getStopBillDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean stopBillBean) {
                        handleStopBill(stopBillBean);
                    }

                    protected void handleStopBill(StopBillBean stopBillBean) {
                        callback.onResult(stopBillBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadStopRecords(String orderId, BaseCallback<List<StopRecordBean>> callback) {
        // The list of stop records is delivered as received. The presenter's success handler does
        // not pass these values on to the view.
        AppControl.getAuthApi()
                .getStopRecords(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<StopRecordBean>>() {
                    @Override
                    protected void onAttachSuccess(List<StopRecordBean> stopRecordBeans) {
                        handleStopRecords(stopRecordBeans);
                    }

                    protected void handleStopRecords(List<StopRecordBean> stopRecordBeans) {
                        callback.onResult(stopRecordBeans);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }
}
