/*
 * Fetches payment order parameters for Alipay, WeChat and UnionPay, and checks a payment's status,
 * each through a single auth API call. Every request subscribes on the RxJava io scheduler,
 * delivers on the Android main thread, and is wrapped by the inherited bindObserver before
 * subscription. Success and failure are turned into BaseCallback.onResult and onFailure, so
 * callers never deal with Rx types.
 */
package com.quarero.gac.areavehicle.ui.about.payweb;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayWebModel extends BaseModel implements PayWebContract.PayModel {
    @Override
    public void getAlipayOrder(int orderNumber, BaseCallback<AlPayEntity> callback) {
        // subscribeOn puts the network call on the io pool, and observeOn moves both observer
        // callbacks to the main thread, so the BaseCallback may update views directly.
        AppControl.getAuthApi().getAliPayDepositParams(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The observer is raw, so the payload arrives as Object; a payload of any
                        // other type would throw ClassCastException in this callback.
                        handleSuccess((AlPayEntity) o);
                    }

                    protected void handleSuccess(AlPayEntity o) {
                        callback.onResult(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error text reaches the caller; any other content of
                        // ModeErrorMessage is dropped here.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getWxOrder(int orderNumber, BaseCallback<WxPayEntity> callback) {
        // Same pipeline as getAlipayOrder, differing only in the API method and the entity type
        // cast on success.
        AppControl.getAuthApi().getWxPayDepositParams(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleSuccess((WxPayEntity) o);
                    }

                    protected void handleSuccess(WxPayEntity o) {
                        callback.onResult(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));

    }

    @Override
    public void getUnionOrder(int orderNumber, BaseCallback<UnionPayEntity> callback) {
        // Same pipeline again, this time for UnionPay order parameters.
        AppControl.getAuthApi().getUnionPayDepositParams(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleSuccess((UnionPayEntity) o);
                    }

                    protected void handleSuccess(UnionPayEntity o) {
                        callback.onResult(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryPayResult(String id, BaseCallback<String> result) {
        AppControl.getAuthApi().queryPayStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The reply body is ignored: any successful response yields the fixed
                        // string "paySuccess", so callers learn only that the request succeeded,
                        // not what it returned.
                        result.onResult("paySuccess");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // The server's error text becomes the failure message unchanged.
                        result.onFailure(errorMessage.getErrmsg());
                    }
                }));

    }
}
