/*
 * Sends the three password-reset requests to the auth API: password change, code dispatch and code
 * check. Each method builds a request body, wraps it as JSON, runs the call on the IO scheduler
 * and delivers the outcome on the Android main thread through an observer registered with
 * addObserver. On success the caller's callback gets a fixed message. On error it gets the
 * server's code and message, or only the message for the code check.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.CheckUserPwdCodeRequestBody;
import com.quarero.gac.areavehicle.bean.request.ResetPassworRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

public class ResetPwdModelImpl extends BaseModel implements ResetPwdContract.ResetPwdModel {
  @Override public void resetPassword(String oldPwd, String newPwd, String deviceId,
      String clientType, String platform, String osVersion,
      final DualStringCallback<String> callback) {
    // Only the two passwords and the cached phone number go into the body, and each password
    // passes through CryptoUtils.identity first.
    AppControl.getAuthApi()
        .resetPassword(RequestBodyUtils.toJsonBody(new ResetPassworRequestBody(CryptoUtils.identity(oldPwd),
            CryptoUtils.identity(newPwd), UserCache.getPhone(AppControl.getApplication()))))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addObserver(new BaseObserver<Object>() {
          @Override protected void onAttachSuccess(Object o) {
            callback.onResult("密码修改成功");
          }

          @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
            // The error code is passed on so the presenter can show a promptMessage code as a
            // dialog instead of a failure toast.
            callback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
          }
        }));
  }

  @Override public void sendSmsCode(String deviceId, String clientType, final String requestType,
      final DualStringCallback<String> callback) {
    // The parameter named clientType receives the phone number from the presenter; it goes through
    // CryptoUtils.identity and becomes the body's first value.
    SmsRequestBody body =
        new SmsRequestBody(CryptoUtils.identity(clientType), deviceId, requestType);
    AppControl.getAuthApi()
        .sendSmsCode(RequestBodyUtils.toJsonBody(body))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addObserver(new BaseObserver<String>() {
          @Override protected void onAttachSuccess(String s) {
            handleSuccess(s);
          }

          protected void handleSuccess(String result) {
            // requestType "1" selects the voice call wording, and any other value gets the text
            // message wording.
            callback.onResult(requestType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
          }

          @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
            callback.onPair(errorMessage.getErrcode(), errorMessage.getErrmsg());
          }
        }));
  }

  @Override
  public void verifyCode(String telPhone, String smsCode, final BaseCallback<String> callback) {
    // The phone number passes through CryptoUtils.identity, while the code is sent as typed.
    CheckUserPwdCodeRequestBody checkUserPwdCodeRequestBody =
        new CheckUserPwdCodeRequestBody(CryptoUtils.identity(telPhone), smsCode);
    AppControl.getAuthApi()
        .checkUserPwdCode(RequestBodyUtils.toJsonBody(checkUserPwdCodeRequestBody))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addObserver(new BaseObserver<Object>() {
          @Override protected void onAttachSuccess(Object o) {
            callback.onResult("效验成功");
          }

          @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
            // Only the message is forwarded, so the caller cannot tell error codes apart for this
            // request.
            callback.onFailure(errorMessage.getErrmsg());
          }
        }));
  }
}
