/*
 * Performs the car-control screen's remote work. Order reads are delegated to a PayModelImpl
 * created on first use. Horn, doors, return, return status and station lookups call
 * AppControl.getAuthApi() directly. Each direct call subscribes on the io scheduler, delivers on
 * the Android main thread and is passed through the inherited addObserver. It reports success
 * through callback.onResult and errors through callback.onFailure with the server's error text.
 * release releases the inherited state and then the pay model.
 */
package com.quarero.gac.areavehicle.ui.main.controlcar;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.bean.request.ReturnRequestBody;
import com.quarero.gac.areavehicle.bean.request.TakeCardRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class ControlCarModelImpl extends BaseModel implements ControlCarContract.ControlCarModel {

    /**
     * Shared by getOrder and payOrder, created by whichever runs first, and released in release.
     */
    private PayModelImpl payModel;

    /**
     * Forwards to loadOrder on the pay model with the same callback, adding no handling of its
     * own.
     */
    @Override

    public void getOrder(String orderId, BaseCallback<ReservationOrder> callback) {
        if(payModel == null) {
            payModel = new PayModelImpl();
        }
        payModel.loadOrder(orderId,callback);
    }

    /**
     * Fetches rather than pays: it hands the callback on to loadOrderDetail of the pay model.
     */
    @Override
    public void payOrder(String orderId,BaseCallback<ReservationOrder> callback) {
        if(payModel == null) {
            payModel = new PayModelImpl();
        }
        payModel.loadOrderDetail(orderId,callback);
    }

    /**
     * The inherited release runs first; the pay model is released only if it was ever created.
     */
    @Override
    public void release() {
        super.release();
        if (payModel != null) {
            payModel.release();
        }
    }

    //鸣笛
    @Override
    public void honkCar(String orderId, long longitude, long latitude, BaseCallback<String> callback) {
        // Sends the coordinates as a JSON TakeCardRequestBody. The response body is ignored, and
        // success always reports the fixed text 鸣笛成功.
        AppControl.getAuthApi().honkHorn(orderId, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("鸣笛成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }

    /**
     * Same pattern as honkCar, with the unlock endpoint and the fixed success text 开门完成.
     */
    @Override
    public void unlockDoor(String orderId, long lon, long lat, BaseCallback<String> callback) {
        AppControl.getAuthApi().unlockDoor(orderId, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(lon, lat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("开门完成");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));

    }

    /**
     * Needs only the order id; no coordinates or body are sent, and success reports 关门完成.
     */
    @Override
    public void lockDoor(String orderId, BaseCallback<String> callback) {
        AppControl.getAuthApi().lockDoor(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("关门完成");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));

    }

    /**
     * Coordinates go out as doubles in a ReturnRequestBody. Unlike the door calls, the callback
     * receives the server's payload cast to String, and any other payload type throws
     * ClassCastException inside onAttachSuccess.
     */
    @Override
    public void returnCar(String reservationId, double longitude, double latitude, BaseCallback<String> callback) {
        AppControl.getAuthApi().returnCar(reservationId, RequestBodyUtils.toJsonBody(new ReturnRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        onSuccess((String) o);
                    }

                    // Not an override of BaseObserver; only onAttachSuccess calls it.
                    protected void onSuccess(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }

    /**
     * Same String-cast pattern as returnCar, with only the order number passed to the API.
     */
    @Override
    public void checkReturnStatus(String no, BaseCallback<String> callback) {
        AppControl.getAuthApi().checkReturnStatus(no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        onSuccess((String) o);
                    }

                    protected void onSuccess(String s) {
                        callback.onResult(s);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));

    }

    /**
     * The payload is cast to Station, so a payload of another type throws ClassCastException
     * before the callback runs.
     */
    @Override
    public void getStation(String orderNo, BaseCallback<Station> callback) {
        AppControl.getAuthApi().getStation(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        onSuccess((Station) o);
                    }

                    protected void onSuccess(Station station) {
                        callback.onResult(station);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));

    }

    /**
     * Identical to getStation except that it calls the nearby-station endpoint.
     */
    @Override
    public void getNearbyStation(String orderNo, BaseCallback<Station> callback) {
        AppControl.getAuthApi().getNearbyStation(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        onSuccess((Station) o);
                    }

                    protected void onSuccess(Station station) {
                        callback.onResult(station);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMsg) {
                        callback.onFailure(errorMsg.getErrmsg());
                    }
                }));
    }
}
