/*
 * Performs the three password-change server calls: sending a text or voice code, checking a code
 * and setting the new password. Each method builds a request body, serializes it with
 * RequestBodyUtils and subscribes to the AppControl auth API through BaseModel's bindObserver.
 * Work runs on the IO scheduler and results are observed on the main thread. Outcomes reach the
 * caller only through the BaseCallback: onResult carries a fixed message on success, and onFailure
 * carries the server's error message.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.ChangUserPwdRequestBody;
import com.quarero.gac.areavehicle.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

/**
 * 修改密码 Model 实现
 */
public class ChangePwdModelImpl extends BaseModel implements ChangePwdContract.ChangePwdModel {

    @Override
    public void sendSms(String deviceId, String phone, String codeType, BaseCallback<String> callback) {
        // Only the phone goes through CryptoUtils.identity. The device id and code type are sent
        // as given.
        SmsRequestBody smsReq = new SmsRequestBody(
                CryptoUtils.identity(phone), deviceId, codeType);

        // Because results are observed on the main thread, the callback may update views directly.
        AppControl.getAuthApi().sendSmsCode(RequestBodyUtils.toJsonBody(smsReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        // The server's result string is not used. The message depends only on
                        // codeType.
                        showSendResult(result);
                    }

                    private void showSendResult(String result) {
                        // codeType must not be null. "1" picks the voice-call message, and any
                        // other value, including "", picks the text-code message.
                        String msg = codeType.equals("1")
                                ? "发送语音验证码成功，请注意接听电话"
                                : "验证码发送成功";
                        callback.onResult(msg);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkCode(String phone, String code, BaseCallback<String> callback) {
        // Only the phone goes through CryptoUtils.identity. The code is sent unchanged.
        CheckUserPwdCodeRequestBody checkReq = new CheckUserPwdCodeRequestBody(
                CryptoUtils.identity(phone), code);

        AppControl.getAuthApi().checkUserPwdCode(RequestBodyUtils.toJsonBody(checkReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response data is ignored, so every success yields the same fixed
                        // message.
                        callback.onResult("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void changePassword(String phone, String newPwd, String code, BaseCallback<String> callback) {
        // Both phone and new password go through CryptoUtils.identity, while the code is sent as
        // entered.
        ChangUserPwdRequestBody changeReq = new ChangUserPwdRequestBody(
                CryptoUtils.identity(phone),
                CryptoUtils.identity(newPwd), code);

        AppControl.getAuthApi().changeUserPwd(RequestBodyUtils.toJsonBody(changeReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object response) {
                        callback.onResult("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        callback.onFailure(msg.getErrmsg());
                    }
                }));
    }
}
