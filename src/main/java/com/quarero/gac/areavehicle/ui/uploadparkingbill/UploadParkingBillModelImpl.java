/*
 * Sends parking-bill requests to the authenticated API and loads existing bills by order number,
 * reporting each outcome through a BaseCallback. The two body-based methods serialize the request
 * to JSON, run the call on the IO scheduler and observe the reply on the Android main thread. The
 * two order-number methods delegate to a lazily created RecordShowModel.
 */
package com.quarero.gac.areavehicle.ui.uploadparkingbill;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.request.StopBillRequestBillBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowModel;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class UploadParkingBillModelImpl extends BaseModel implements UploadParkingBillContract.UploadParkingBillModel {
    /**
     * Created on first use by either order-number method and then shared by both, so one
     * RecordShowModel serves each model instance.
     */
    private RecordShowModel paymentPresenter;
    @Override
    public void submitStopBill(StopBillRequestBillBody body, BaseCallback<StopBillBean> callback) {
        // The body goes out as a JSON request body; subscribing on io and observing on mainThread
        // moves the observer's callbacks onto the main thread.
        AppControl.getAuthApi().addStopBill(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<StopBillBean>() {

                    @Override
                    protected void onAttachSuccess(StopBillBean bean) {
                        handleSuccess(bean);
                    }

                    protected void handleSuccess(StopBillBean bean){
                        callback.onResult(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the server's error text reaches the caller; the presenter appends
                        // it to its own failure prefix.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateStopBill(StopBillRequestBillBody body, BaseCallback<StopBillBean> callback) {
        // Same pipeline as submitStopBill; only the endpoint differs, updateStopBill instead of
        // addStopBill.
        AppControl.getAuthApi().updateStopBill(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<StopBillBean>() {

                    @Override
                    protected void onAttachSuccess(StopBillBean bean) {
                        handleSuccess(bean);
                    }

                    protected void handleSuccess(StopBillBean bean){
                        callback.onResult(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    /**
     * This only queries: it hands orderNo to loadStopBillDetail (the fuel bill) and passes the
     * callback through unchanged.
     */
    @Override
    public void submitStopBillById(String orderNo, BaseCallback<StopBillBean> callback) {
        if (paymentPresenter == null) {
            paymentPresenter = new RecordShowModel();
        }
        // The callback is handed on as is, so the result and any failure come straight from
        // RecordShowModel with no thread switch added here.
        paymentPresenter.loadStopBillDetail(orderNo,callback);
    }

    @Override
    public void updateStopBillById(String orderNo, BaseCallback<StopBillBean> callback) {
        if (paymentPresenter == null) {
            paymentPresenter = new RecordShowModel();
        }
        // Same as above, but reads the parking ticket through loadStopBill.
        paymentPresenter.loadStopBill(orderNo,callback);
    }
}
