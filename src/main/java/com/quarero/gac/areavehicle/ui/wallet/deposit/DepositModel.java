/*
 * Wraps the deposit screen's server calls: deposit levels, payment parameters for three channels,
 * the deposit return and refund requests, the order status query, and the authorization info and
 * code exchange. Each call subscribes on the io scheduler, delivers on the Android main thread,
 * and passes its observer through the inherited addObserver. Each observer turns the reply into
 * calls on the caller's callback. User info is the exception: it goes through a MainPresenter2
 * that is created on first use and released in detachView.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.ReturnMoneyRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import okhttp3.RequestBody;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DepositModel extends BaseModel implements PayContract.PayModel {

    //网络请求专用对象
    private MainPresenter2 userPresenter;

    @Override
    public void requestDepositLevels(TypedCallback<List<DepositLevelEntity>> callback) {
        // The request runs on an io thread, but every callback below fires on the main thread, so
        // the presenter can touch views directly from it.
        AppControl.getApi().getDepositLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The raw BaseObserver hands over an Object, and the cast is unchecked:
                        // only the List type is checked here, and element types are checked only
                        // when items are read.
                        handleLevels((List<DepositLevelEntity>) o);
                    }

                    protected void handleLevels(List<DepositLevelEntity> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only errmsg reaches the caller; the errcode in the message is dropped on
                        // this path.
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestAliPay(int depositLevelId, BaseCallback<AlPayEntity> callback) {
        // The selected deposit level id picks which amount the server prepares the payment
        // parameters for.
        AppControl.getApi().getAliPayDepositParams(depositLevelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // A payload that is not an AlPayEntity throws ClassCastException here
                        // instead of reaching onFailure.
                        handleAlPay((AlPayEntity) o);
                    }

                    protected void handleAlPay(AlPayEntity result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestWxPay(int depositLevelId, BaseCallback<WxPayEntity> callback) {
        // Same flow as requestAliPay, but with the WeChat parameter endpoint and WxPayEntity.
        AppControl.getApi().getWxPayDepositParams(depositLevelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleWxPay((WxPayEntity) o);
                    }

                    protected void handleWxPay(WxPayEntity result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestUnionPay(int depositLevelId, BaseCallback<UnionPayEntity> callback) {
        // Same flow as requestAliPay, but with the union pay endpoint and UnionPayEntity; the
        // entity carries the business id and the page string.
        AppControl.getApi().getUnionPayDepositParams(depositLevelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleUnionPay((UnionPayEntity) o);
                    }

                    protected void handleUnionPay(UnionPayEntity result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestStringResult(DualStringCallback<String> callback) {
        // The "DEPOSIT" tag marks the kind of money to return; the body is serialized to JSON
        // before posting.
        ReturnMoneyRequestBody body = new ReturnMoneyRequestBody("DEPOSIT");
        RequestBody requestBody = com.quarero.gac.areavehicle.utils.RequestBodyUtils.toJsonBody(body);
        AppControl.getApi().applyReturnMoney(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("applySuccess");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Unlike the other requests, errors here go through onPair with both
                        // errcode and errmsg, so the caller can branch on the code.
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestUserInfo(BaseCallback<UserInfo> callback) {
        // Lazy creation: repeated calls reuse one MainPresenter2, so detachView has exactly one
        // instance to release.
        if (userPresenter == null) {
            userPresenter = new MainPresenter2();
        }
        userPresenter.loadUserInfo(callback);
    }

    @Override
    public void requestOrderStatus(String orderId, BaseCallback<String> callback) {
        // Any successful reply is mapped to the literal "paySuccess", whatever the payload holds;
        // errors pass only errmsg.
        AppControl.getApi().queryPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        callback.onResult("paySuccess");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestRefund(BaseCallback<String> callback) {
        // Calls getZhimaAuthInfo; the String payload is what the presenter's onWechatPayClick uses
        // as the authorization URL.
        AppControl.getApi().getZhimaAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleString((String) o);
                    }

                    protected void handleString(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestRechargeByCode(String code, BaseCallback<String> callback) {
        // Submits the code obtained from authorization; the String result is shown by the
        // presenter as a message.
        AppControl.getApi().submitZhimaAuthCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleString((String) o);
                    }

                    protected void handleString(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestAliPayDeposit(BaseCallback<AlPayEntity> callback) {
        // Takes no level id, unlike requestAliPay; the server decides the parameters for the
        // free-deposit order.
        AppControl.getApi().getAliPayFreeDepositParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleAlPay((AlPayEntity) o);
                    }

                    protected void handleAlPay(AlPayEntity result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestDepositRefund(BaseCallback<String> callback) {
        // The String payload is forwarded unchanged; the presenter ignores its content and treats
        // any success as a refund success.
        AppControl.getApi().refundDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        handleString((String) o);
                    }

                    protected void handleString(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    /**
     * 释放用户信息请求资源
     */
    @Override
    public void detachView() {
        // The base class detaches first; the user-info presenter is released only if
        // requestUserInfo ever ran.
        super.detachView();
        if (userPresenter != null) {
            userPresenter.release();
        }
    }
}
