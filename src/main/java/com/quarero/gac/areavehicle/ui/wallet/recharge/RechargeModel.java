/*
 * Creates payment orders and loads user data for RechargePresenter. Both order methods wrap the
 * amount in a PayRequestBody, send it as JSON to the auth API, run the request on an io thread and
 * deliver the reply on the main thread to the caller's BaseCallback: onResult with the order
 * entity, or onFailure with the server's error message. User data is loaded through MainPresenter2
 * rather than by a request made here.
 */
package com.quarero.gac.areavehicle.ui.wallet.recharge;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.PayRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class RechargeModel extends BaseModel implements RechargeContract.ModelContract {
    //微信支付
    @Override
    public void requestWxPay(final String rechargeAmount, final BaseCallback<WxPayEntity> callback) {
        // The amount string is sent exactly as given; the presenter checks it before calling.
        // Observing on the main thread lets the callback touch views directly.
        AppControl.getAuthApi().createWxPayOrder(RequestBodyUtils.toJsonBody(new PayRequestBody(rechargeAmount))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(bindObserver(new BaseObserver<WxPayEntity>() {
            @Override
            protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                callback.onResult(wxPayEntity);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onFailure(responseThrowable.getErrmsg());
            }
        }));
    }

    //支付宝支付
    @Override
    public void requestAlPay(final String rechargeAmount, final BaseCallback<AlPayEntity> callback) {

        // Same flow as requestWxPay, for an Alipay order whose entity carries the parameter string
        // the presenter passes to the payment SDK.
        AppControl.getAuthApi().createAliPayOrder(RequestBodyUtils.toJsonBody(new PayRequestBody(rechargeAmount))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(bindObserver(new BaseObserver<AlPayEntity>() {
            @Override
            protected void onAttachSuccess(AlPayEntity payEntity) {

                callback.onResult(payEntity);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage responseThrowable) {
                callback.onFailure(responseThrowable.getErrmsg());
            }
        }));

    }

    /**
     * A new MainPresenter2 is created on each call and the callback is handed through unchanged.
     */
    @Override public void fetchUserInfo(final BaseCallback<UserInfo> callback) {
        new MainPresenter2().loadUserInfo(callback);
    }

}
