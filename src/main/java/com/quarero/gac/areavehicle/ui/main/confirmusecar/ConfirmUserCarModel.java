/*
 * Performs the network side of the confirm-use-car flow. User info and order creation are handed
 * to a MainPresenter2 that is created lazily, kept in one field and shared by both calls. The
 * face-check and apply requests are sent directly as JSON bodies through AppControl's APIs, run on
 * an IO thread and deliver their callbacks on the Android main thread. Errors from these direct
 * requests reach the caller's callback as a code and message pair for face checks and as a message
 * alone for applications.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.AliPayOrderAuthRequestBody;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfirmUserCarModel extends BaseModel implements
        ConfirmUserCarContract.Model {

    /**
     * Null until the first getUserInfo or createOrder call; either one creates it on demand, and
     * both then reuse the same instance.
     */
    MainPresenter2 repository;

    @Override
    public void getUserInfo(BaseCallback<UserInfo> callback) {
        if (repository == null) {
            repository = new MainPresenter2();
        }
        repository.loadUserInfo(callback);
    }


    @Override
    public void createOrder(CreateOrderRequestBody requestBody, DualStringCallback<String> callback) {
        if (repository == null) {
            repository = new MainPresenter2();
        }
        repository.createOrder(requestBody, callback);
    }

    @Override
    public void faceCheck(String bizContent, String partnerId, DualStringCallback<FaceCheck> callback) {
        // The bizContent and partnerId pair is wrapped in one request body, and the observer is
        // passed through bindObserver before subscribing.
        AppControl.getAuthApi()
                .aliPayOrderAuth(RequestBodyUtils.toJsonBody(new AliPayOrderAuthRequestBody(bizContent,partnerId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<FaceCheck>() {
                    @Override
                    protected void onAttachSuccess(FaceCheck faceCheck) {
                        handleCheck(faceCheck);
                    }

                    protected void handleCheck(FaceCheck check) {
                        callback.onResult(check);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Both the error code and the message go to onPair, so the presenter can
                        // show them together.
                        callback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void applyCar(ApplyCarRequestBody requestBody, BaseCallback<String> callback) {
        // Unlike faceCheck, this request goes through the header API, and a success hands the raw
        // response string on unchanged.
        AppControl.getHeaderApi()
                .applyCar(RequestBodyUtils.toJsonBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        handleSuccess(s);
                    }

                    protected void handleSuccess(String result) {
                        callback.onResult(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the error message is passed on; the error code is not forwarded
                        // here.
                        callback.onFailure(errorMessage.getErrmsg());
                    }

                }));
    }
}
