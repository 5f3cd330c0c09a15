/*
 * Sends coupon list requests to the backend API as JSON bodies, runs each call on an I/O thread
 * and delivers its result on the Android main thread. Both methods share the same handling and
 * differ only in the endpoint: loadCoupons calls getCouponList and loadMoreCoupons calls
 * getUsableCouponList. The request's page number, not the method used, picks the callback. Page 0
 * reports through onSuccess and any later page through onData, so callers can tell a fresh list
 * from one to append.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class CouponModelImpl extends BaseModel implements CouponContract.CouponModel {

    @Override
    public void loadCoupons(CouponRequestBody body, TypedCallback<CoupnoListBean> callback) {
        AppControl.getRootApi().getCouponList(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapObserver(new BaseObserver() {
                    // The payload is cast to CoupnoListBean without a check, so the endpoint's
                    // data must have that type.
                    @Override
                    protected void onAttachSuccess(Object mData) {
                        handleBean((CoupnoListBean) mData);
                    }

                    // For example, a body with page 2 goes to onData, and a body with page 0 or a
                    // negative page goes to onSuccess.
                    protected void handleBean(CoupnoListBean bean) {
                        if (body.getPage() > 0) {
                            callback.onData(bean);
                        } else {
                            callback.onSuccess(bean);
                        }
                    }

                    // Only the error message text from the response reaches the callback.
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadMoreCoupons(CouponRequestBody body, TypedCallback<CoupnoListBean> callback) {
        AppControl.getRootApi().getUsableCouponList(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object mData) {
                        handleBean((CoupnoListBean) mData);
                    }

                    protected void handleBean(CoupnoListBean bean) {
                        if (body.getPage() > 0) {
                            callback.onData(bean);
                        } else {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
