/*
 * Sends the three account requests behind the mobile change screens: request a verification code,
 * verify a code for the current number, and submit a new number. Each method builds a request body
 * and serialises it with RequestBodyUtils.toJsonBody. It then calls the auth API on an IO thread
 * and delivers the outcome on the main thread, so callbacks may touch views directly. Success
 * becomes a fixed message string, and errors are passed on with their server code where the
 * callback type allows it.
 */
package com.quarero.gac.areavehicle.ui.userinfo.mobile;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.ChangMobileRequestBody;
import com.quarero.gac.areavehicle.bean.request.CheckUserPwdCodeRequestBody;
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

public class ChangeMobileModelImpl extends BaseModel implements ChangeMobileContract.ChangeMobileModel {
    @Override
    public void sendSmsCode(String deviceId, String phone, String codeType, DualStringCallback<String> callback) {
        // The phone number goes through CryptoUtils.identity before it is put in the body, so the
        // raw number is not sent.
        String identity = CryptoUtils.identity(phone);
        SmsRequestBody body = new SmsRequestBody(identity, deviceId, codeType);
        AppControl.getAuthApi().sendSmsCode(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        // codeType "1" selects the voice-call message. Any other value, including
                        // the empty string the presenter uses for text codes, selects the
                        // text-code message.
                        String message = codeType.equals("1") ?
                                "发送语音验证码成功，请注意接听电话" :
                                "验证码发送成功";
                        callback.onResult(message);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Both the server error code and the message are forwarded, so the caller
                        // can branch on the code.
                        callback.onPair(error.getErrcode(), error.getErrmsg());
                    }
                }));
    }

    @Override
    public void changeMobile(String newMobile, String code, DualStringCallback<String> callback) {
        // Unlike the other two requests, the new number goes into the body as given, without
        // CryptoUtils.identity.
        ChangMobileRequestBody body = new ChangMobileRequestBody(newMobile, code);
        AppControl.getAuthApi().changeMobile(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult("手机号修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onPair(error.getErrcode(), error.getErrmsg());
                    }
                }));

    }

    @Override
    public void verifyOldCode(String oldMobile, String code, BaseCallback<String> callback) {
        String identity = CryptoUtils.identity(oldMobile);
        CheckUserPwdCodeRequestBody body = new CheckUserPwdCodeRequestBody(identity, code);
        AppControl.getAuthApi().checkUserPwdCode(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onResult("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error message reaches the caller, because BaseCallback has no
                        // two-string error path; the server error code is dropped here.
                        callback.onFailure(error.getErrmsg());
                    }
                }));
    }
}
