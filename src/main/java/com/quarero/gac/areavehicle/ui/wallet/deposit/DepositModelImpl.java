/*
 * Performs the deposit screen's network work. Each request runs on an RxJava io thread, is
 * observed on the Android main thread, and turns the server reply into one onResult or onFailure
 * call on the given BaseCallback. Each observer is passed through addObserver from BaseModel
 * before it subscribes. User info is handed to a lazily made MainPresenter2, and release passes
 * the release on to that delegate.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.ReturnMoneyRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class DepositModelImpl extends BaseModel implements DepositContract.DepositModel {

    /**
     * Created by the first requestUserInfo call and reused after that; it stays null until then,
     * which release checks for.
     */
    private MainPresenter2 userModel;

    @Override
    public void requestWxPay(BaseCallback<WxPayEntity> callback) {
        AppControl.getApiService().wxPayDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                        handleSuccess(wxPayEntity);
                    }

                    protected void handleSuccess(WxPayEntity wxPayEntity) {
                        callback.onResult(wxPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errmsg) {
                        // Only the server's error text reaches the caller. The presenter tests
                        // that text with ResponseCodeChecker to decide whether to send the user to
                        // login.
                        callback.onFailure(errmsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestAliPay(BaseCallback<AlPayEntity> callback) {
        AppControl.getApiService().aliPayDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity alPayEntity) {
                        handleSuccess(alPayEntity);
                    }

                    protected void handleSuccess(AlPayEntity alPayEntity) {
                        callback.onResult(alPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errmsg) {
                        callback.onFailure(errmsg.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestUserInfo(BaseCallback<UserInfo> callback) {
        if (userModel == null) {
            // The same delegate serves every later user-info request, so its own observers stay
            // together until release.
            userModel = new MainPresenter2();
        }
        userModel.loadUserInfo(callback);
    }

    @Override
    public void release() {
        // The base release runs first and the delegate's release follows. If requestUserInfo was
        // never called, there is no delegate to release.
        super.release();
        if (userModel != null){
            userModel.release();
        }
    }

    @Override
    public void requestRefund(BaseCallback<String> callback) {
        // The refund request names its kind as "DEPOSIT" in a JSON body built from
        // ReturnMoneyRequestBody.
        RequestBody body = RequestBodyUtils.toJsonBody(new ReturnMoneyRequestBody("DEPOSIT"));
        AppControl.getApiService().applyReturnMoney(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The reply body is not read. Any success yields the same fixed text,
                        // which the presenter passes to showRefundResult.
                        callback.onResult("押金正在退");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errmsg) {
                        callback.onFailure(errmsg.getErrmsg());
                    }
                }));
    }
}
