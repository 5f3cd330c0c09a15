/*
 * Fetches trip order data, the route image, trajectory points and submits an order review for the
 * trip details screen. Order loading is delegated to a lazily created PayModelImpl. The other
 * three calls go through AppControl's authenticated API. Each request runs on the RxJava io
 * scheduler and reports back on the Android main thread. Results and error messages are handed to
 * the caller's BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.trip.details;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.bean.request.ReviewRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TripDetailsModel extends BaseModel implements TripDetailsContract.Model {

    /**
     * Created on the first loadOrder call and reused after that. It stays null if loadOrder is
     * never called, which onDestroy accounts for.
     */
    private PayModelImpl payModel;

    @Override
    public void loadOrder(String id, BaseCallback<ReservationOrder> callback) {
        // The lazy creation means no pay model or its resources exist until an order is actually
        // requested.
        if (payModel == null) {
            payModel = new PayModelImpl();
        }

        payModel.loadOrder(id, callback);
    }

    @Override
    @Deprecated
    public void loadRouteImage(String orderId, String zoomLevel, final BaseCallback<String> callback) {
        // The zoom level is passed as a string straight to the API. The result string is forwarded
        // unchanged to the callback on the main thread.
        AppControl.getAuthApi().getRouteImage(orderId, zoomLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        // 获取行驶轨迹图片
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadTrajectory(String orderId, final BaseCallback<List<TraveledPoints>> callback) {
        AppControl.getAuthApi().getTraveledPoints(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> result) {
                        // 获取轨迹数据
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void submitReview(String orderId, int score, String releaseMessage, String tags, final BaseCallback<Boolean> callback) {
        // The score, message and tags are wrapped in a ReviewRequestBody and serialised to a JSON
        // request body. The order id is passed separately.
        AppControl.getAuthApi().submitReview(orderId,
                RequestBodyUtils.toJsonBody(new ReviewRequestBody(score, releaseMessage, tags)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // 提交订单评价成功
                        callback.onResult(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the server's errmsg text reaches the callback. The presenter
                        // matches authorisation failures against this string.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only tears down the pay model if loadOrder created it; otherwise there is nothing extra
        // to release.
        if (payModel != null) {
            payModel.onDestroy();
        }
    }
}
