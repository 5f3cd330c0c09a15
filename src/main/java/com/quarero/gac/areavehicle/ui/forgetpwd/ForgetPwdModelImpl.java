/*
 * Sends the password-recovery requests to the authentication API and turns each response into a
 * callback. Successes report a fixed message, except queryUserByMobile, which hands on the server
 * data. resetPassword and sendSmsCode report errors through onPair as error code and message, so
 * the presenter can branch on the code. checkVerifyCode and queryUserByMobile report only the
 * message, through onFailure.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.areavehicle.bean.request.ForgetPassworRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

/**
 * Every request runs on Schedulers.io() and calls back on the Android main thread, so callbacks may
 * touch views directly. Each observer is passed through addSubscription.
 */
public class ForgetPwdModelImpl extends BaseModel implements ForgetPwdContract.ForgetPwdModel {

    @Override
    public void resetPassword(String mobile, String email, String deviceNo, String codeType, String from, String codeResult, final DualStringCallback<String> callback) {
        // The JSON body is built from the mobile and email alone, each passed through
        // CryptoUtils.identity first.
        AppControl.getAuthApi().forgetPassword(RequestBodyUtils.toJsonBody(new ForgetPassworRequestBody(
                CryptoUtils.identity(mobile), CryptoUtils.identity(email))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // The server error code arrives as the pair's name and its message as the
                        // value; the presenter shows a dialog when the name is "promptMessage".
                        callback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void sendSmsCode(String deviceNo, String mobile, String codeType, final DualStringCallback<String> callback) {
        // The mobile goes through CryptoUtils.identity, while the device number and code type go
        // into the body unchanged.
        SmsRequestBody requestBody = new SmsRequestBody(CryptoUtils.identity(mobile), deviceNo, codeType);
        AppControl.getAuthApi().sendSmsCode(RequestBodyUtils.toJsonBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        // A codeType of "1" selects the voice-call success text and any other
                        // value selects the text-message one. A null codeType would throw here,
                        // but the presenter only passes "1" or "".
                        callback.onResult(codeType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkVerifyCode(String mobile, String code, final BaseCallback<String> callback) {
        // Only the mobile goes through CryptoUtils.identity; the entered code is sent as typed.
        AppControl.getAuthApi().checkUserPwdCode(RequestBodyUtils.toJsonBody(new CheckUserPwdCodeRequestBody(CryptoUtils.identity(mobile), code)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // The error code is dropped here, so callers of checkVerifyCode can tell
                        // failures apart only by their message.
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void queryUserByMobile(String mobile, final BaseCallback<String> callback) {
        // Unlike the other requests, the mobile is passed as a plain argument rather than in a
        // JSON body, and without CryptoUtils.identity.
        AppControl.getAuthApi().queryUserByMobile(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<String>() {

                    @Override
                    protected void onAttachSuccess(String data) {
                        // The server's data string is passed on unchanged; the presenter forwards
                        // it to showResetToken.
                        callback.onResult(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
