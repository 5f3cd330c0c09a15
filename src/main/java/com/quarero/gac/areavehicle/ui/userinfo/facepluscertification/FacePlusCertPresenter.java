/*
 * Sends the certification requests to the auth API and turns each reply into a callback. Every
 * network method follows the same path: it builds a request body, serializes it with
 * RequestBodyUtils.toJsonBody and calls an AppControl.getAuthApi() endpoint. The call runs on the
 * RxJava io scheduler, and the result is delivered on the Android main thread through an observer
 * passed to addObserver. checkFacePlus is the one method that chains two requests, and
 * loadUserInfo hands off to MainPresenter2 instead of calling the API itself.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.AliPayAuthRequestBody;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.CheckAndUpdateRequextBody;
import com.quarero.gac.areavehicle.bean.request.FacePlusAuthRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.IdCardFileCheckRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

/**
 * Extends BaseModel for addObserver, which wraps every observer subscribed in this class.
 */
public class FacePlusCertPresenter extends BaseModel implements FacePlusCertContract.CertPresenter {
    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody info, final DualStringCallback<Object> callback) {
        // A null body is rejected before any request is made, so the callback hears about it at
        // once, on the caller's thread.
        if (info == null) {
            callback.onFailure("程序异常，提交失败！");
            return;
        }
        AppControl.getAuthApi().postFaceUserInfo(RequestBodyUtils.toJsonBody(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // The reply payload is ignored; the callback receives a fixed success
                        // string instead.
                        callback.onResult("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Errors pass the server code and the message separately, so both reach
                        // the caller.
                        callback.onPair(message.getErrcode(),message.getErrmsg());
                    }
                }));

    }

    @Override
    public void checkFacePlus(String title, String drivingLicenseNumber, String mobile, String name, String url,
                              String identityNumber, final DualStringCallback<FacePlusCheck> callback) {

        CheckAndUpdateRequextBody requextBody = new CheckAndUpdateRequextBody(title, drivingLicenseNumber, mobile, name, url, identityNumber);
        // First request: the six values go into one body in constructor order, and the face check
        // starts only if this call succeeds.
        AppControl.getAuthApi().checkAndUpdate(RequestBodyUtils.toJsonBody(requextBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String t) {
                        //校验并更新成功后，再发起人脸认证
                        FacePlusAuthRequestBody body = new FacePlusAuthRequestBody();
                        AppControl.getAuthApi().facePlusAuth(RequestBodyUtils.toJsonBody(body))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(FacePlusCertPresenter.this.addObserver(new BaseObserver<FacePlusCheck>(){

                                    @Override
                                    protected void onAttachSuccess(FacePlusCheck t) {

                                        callback.onResult(t);
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                                        callback.onPair(message.getErrcode(),message.getErrmsg());

                                    }
                                }));
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // A failure in the first call ends the chain here, and facePlusAuth is
                        // never sent. The caller gets the same onPair shape as for a failure of
                        // the second call.
                        callback.onPair(message.getErrcode(),message.getErrmsg());
                    }
                }));

    }

    @Override
    public void loadUserInfo(final BaseCallback<UserInfo> callback) {
        // A new MainPresenter2 is created on each call and the callback goes straight to it, so
        // results and errors come from that class.
        MainPresenter2 mainPresenter2 = new MainPresenter2();
        mainPresenter2.loadUserInfo(callback);
    }

    @Override
    public void verifyAliPay(String identityNumber, String name, String address, String orderId, final BaseCallback<FaceCheck> infoCallback) {
        // Name and address pass through CryptoUtils.identity before sending; the identity number
        // and order id are sent as given.
        String nameString = CryptoUtils.identity(name);
        String addressString = CryptoUtils.identity(address);
        AliPayAuthRequestBody alipay = new AliPayAuthRequestBody(identityNumber,nameString,addressString,orderId);

        AppControl.getAuthApi().aliPayAuth(RequestBodyUtils.toJsonBody(alipay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FaceCheck>() {
                    @Override
                    protected void onAttachSuccess(FaceCheck t) {

                        onCheckSuccess(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the message reaches the caller; the server error code is not passed
                        // on.
                        infoCallback.onFailure(message.getErrmsg());
                    }

                    protected void onCheckSuccess(FaceCheck t) {
                        infoCallback.onResult(t);
                    }
                }));

    }

    @Override
    public void changeUserInfo(ChangUserInfoRequestBody requestBody, final BaseCallback<Object> callback) {
        // Same early rejection as submitFaceUserInfo, reported through onFailure.
        if (requestBody == null) {
            callback.onFailure("程序异常，提交失败！");
            return;
        }
        String drivingLicenseNumber = requestBody.getDrivingLicenseNumber();
        String name = requestBody.getName();
        String identityNumber = requestBody.getIdentityNumber();

        // The three fields are replaced on the caller's own object, so after this call the body
        // holds the transformed values. Passing the same object again applies CryptoUtils.identity
        // a second time.
        requestBody.setDrivingLicenseNumber(CryptoUtils.identity(drivingLicenseNumber));

        requestBody.setName(CryptoUtils.identity(name));
        requestBody.setIdentityNumber(CryptoUtils.identity(identityNumber));


        AppControl.getAuthApi().updateUserInfo(RequestBodyUtils.toJsonBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        callback.onResult("提交信息成功");


                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());

                    }
                }));
    }

    @Override
    public void updateUserInfo(ChangUserInfoRequestBody updateUserRequestBody, final BaseCallback<String> callback) {
        // Unlike changeUserInfo, the body is sent exactly as given, without a null check or any
        // field transformation. Success delivers the fixed string to the String callback.
        AppControl.getAuthApi().updateUserInfo(RequestBodyUtils.toJsonBody(updateUserRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                       callback.onResult("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }


    @Override
    public void checkIdCardFile(String fileName, String url, int type, final BaseCallback<NewIdCard> callback) {

        // The three arguments go into the body in order, matching the contract's checkIdCardFile
        // parameters position by position.
        IdCardFileCheckRequestBody check = new IdCardFileCheckRequestBody(fileName, url, type);
        AppControl.getAuthApi().idCardFileCheck(RequestBodyUtils.toJsonBody(check))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<NewIdCard>() {
                    @Override
                    protected void onAttachSuccess(NewIdCard t) {
                        // Success is routed through onCardSuccess, which only forwards the parsed
                        // NewIdCard to the callback.
                        onCardSuccess(t);
                    }

                    protected void onCardSuccess(NewIdCard t) {
                        callback.onResult(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));

    }
}
