/*
 * Implements the payment model by turning each request into an RxJava call on the app's API
 * service and passing the outcome to the caller's BaseCallback. Every request subscribes on the io
 * scheduler and observes on the Android main thread, so callbacks can touch views directly. On
 * success the parsed body is forwarded unchanged, and on failure only the error message text is
 * forwarded. The only state is a DepositModel that is created lazily for deposit status requests,
 * and the other methods are stateless pass-throughs that can be called in any order.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.bean.request.PayReqeust;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.wallet.deposit.DepositModel;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayModelImpl extends BaseModel implements PayContract.PayModel {
    /**
     * Null until the first requestDepositCode call, which creates it; later calls reuse the same
     * instance.
     */
    DepositModel depositHelper;


    /**
     * Asks the server for the payment state of the given id and hands back the raw string, leaving
     * the caller to interpret it.
     */
    @Override
    public void getPayState(String orderId, final BaseCallback<String> callback) {
        AppControl.getAuthApi().queryPayState(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String json) {
                        callback.onResult(json);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the message text reaches the callback, and the rest of the error
                        // object is dropped.
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Fetches the reservation order; loadOrderDetail returns the same type through a different
     * endpoint.
     */
    @Override
    public void loadOrder(String businessId, final BaseCallback<ReservationOrder> callback) {
        AppControl.getAuthApi().queryReservationOrder(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<ReservationOrder>() {

                    @Override
                    protected void onAttachSuccess(ReservationOrder order) {
                        callback.onResult(order);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Sends a pay action for a numeric business id with the second argument passed through as
     * given, and forwards the untyped Object result without inspecting it.
     */
    @Override
    public void submitAction(long businessId, String type, final BaseCallback<Object> callback) {
        AppControl.getAuthApi().submitPayAction(businessId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object order) {
                        callback.onResult(order);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    @Override
    public void loadOrderDetail(String businessId, final BaseCallback<ReservationOrder> callback) {
        AppControl.getAuthApi().queryOrderDetail(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<ReservationOrder>() {

                    @Override
                    protected void onAttachSuccess(ReservationOrder order) {
                        callback.onResult(order);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    @Override
    public void loadPaymentDetail(String associateNumber, final BaseCallback<PaymentDetail> callback) {
        AppControl.getAuthApi().queryPaymentDetail(associateNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<PaymentDetail>() {

                    @Override
                    protected void onAttachSuccess(PaymentDetail detail) {
                        callback.onResult(detail);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Serialises the request object into a JSON body with RequestBodyUtils and returns the WeChat
     * pay parameters that the server sends back.
     */
    @Override
    public void requestWxPay(PayReqeust request, final BaseCallback<WxPayEntity> callback) {
        AppControl.getAuthApi().wxPay(RequestBodyUtils.toJsonBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<WxPayEntity>() {

                    @Override
                    protected void onAttachSuccess(WxPayEntity wxpay) {
                        callback.onResult(wxpay);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Follows the same flow as requestWxPay against the aliPay endpoint, with the request again
     * sent as a JSON body.
     */
    @Override
    public void requestAliPay(final PayReqeust request, final BaseCallback<AlPayEntity> callback) {
        AppControl.getAuthApi().aliPay(RequestBodyUtils.toJsonBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<AlPayEntity>() {

                    @Override
                    protected void onAttachSuccess(AlPayEntity wxpay) {
                        callback.onResult(wxpay);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }


    /**
     * Unlike the WeChat and Alipay requests, this one sends the ids and the discount flag as
     * separate arguments rather than as a JSON body.
     */
    @Override
    public void requestUnionPay(String businessId, String orderId, boolean discount, final BaseCallback<UnionPayEntity> callback) {
        // "0" 按空值处理
        String id = orderId.equals("0") ? "" : orderId;
        AppControl.getAuthApi().unionPay(businessId, id, discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<UnionPayEntity>() {

                    @Override
                    protected void onAttachSuccess(UnionPayEntity wxpay) {
                        callback.onResult(wxpay);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Queries the pay code string for a business id and an order id, and forwards the string
     * unchanged.
     */
    @Override
    public void checkPayCode(String businessId, String orderId, final BaseCallback<String> callback) {
        // "0" 按空值处理
        String id = orderId.equals("0") ? "" : orderId;

        AppControl.getAuthApi().queryPayCode(businessId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String payString) {
                        callback.onResult(payString);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Delegates to DepositModel.requestOrderStatus with the caller's callback, so that class
     * decides the result and when it arrives.
     */
    @Override
    public void requestDepositCode(String businessId, BaseCallback<String> callback) {
        // The DepositModel is built only on the first deposit request, and every later call reuses
        // the same instance.
        if (depositHelper == null) {
            depositHelper = new DepositModel();
        }
        depositHelper.requestOrderStatus(businessId, callback);
    }

    /**
     * Queries the payable amount for orderId, the normalised type and the discount flag, and
     * delivers it to the callback as a Double.
     */
    @Override
    public void calcPrice(String businessId, String orderId, String type, boolean discount, final BaseCallback<Double> callback) {
        // "0" 按空值处理
        String id = type.equals("0") ? "" : type;

        AppControl.getAuthApi().queryPayPrice(orderId, id, discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<Double>() {

                    @Override
                    protected void onAttachSuccess(Double payString) {
                        callback.onResult(payString);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }

    /**
     * Goes through getRootApi rather than getAuthApi, posts the coupon query as a JSON body and
     * returns the usable coupon list.
     */
    @Override
    public void loadCoupons(CouponRequestBody body, final BaseCallback<CoupnoListBean> callback) {
        AppControl.getRootApi().getUsableCouponList(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attach(new BaseObserver<CoupnoListBean>() {

                    @Override
                    protected void onAttachSuccess(CoupnoListBean cv) {
                        callback.onResult(cv);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onFailure(error.getErrmsg());
                    }

                }));
    }


}
