/*
 * Implements the login Model over the auth API. Each method builds a request body and turns it
 * into JSON with RequestBodyUtils.toJsonBody. It subscribes on the io scheduler, observes on the
 * Android main thread, and registers the observer through addSubscription. Success goes to
 * callback.onResult. Failures go to onPair with the server's errcode and errmsg for
 * DualStringCallback methods, or to onFailure with the message alone for BaseCallback methods.
 * Phone numbers, and for password login the password, pass through CryptoUtils.identity before
 * being put in a body.
 */
package com.quarero.gac.areavehicle.ui.login;

import android.content.Context;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.AutoLoginRequestBody;
import com.quarero.gac.areavehicle.bean.request.LoginPwdRequestBody;
import com.quarero.gac.areavehicle.bean.request.LoginSmsRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.bean.request.WithPhoneRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.NetConstants;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

/**
 * 登录Model层实现类
 */

public class LoginModelImpl extends BaseModel implements LoginContract.Model {

    /**
     * The presenter passes the device id as token, so it travels in the body alongside the other
     * device fields.
     */
    @Override
    public void loginWithSms(String phone, String smsCode,
                             String token, String deviceType, String os,String osVersion,
                             String deviceModel, final DualStringCallback<User> callback) {

        Context context = AppControl.getApplication();

        // The flag is 1 only when NetConstants.debugEnabled is true and the KEY_SP_ON_TEST_SWITCH
        // preference is true. With debugging off, the && short-circuits and the preference is
        // never read, so 0 is sent.
        boolean testSwitch = NetConstants.debugEnabled && ((boolean) PrefsUtils.getObject(context, "KEY_SP_ON_TEST_SWITCH", false));

        LoginSmsRequestBody body = new LoginSmsRequestBody(
                CryptoUtils.identity(phone),
                token,
                deviceType,
                os,
                osVersion,
                smsCode,
                deviceModel,
                testSwitch ? 1 : 0
        );

        // Uses the same login endpoint as password login; only the body type differs.
        AppControl.getAuthApi()
                .login(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User obj) {
                        callback.onResult(obj);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // The errcode is kept so the presenter can branch on it; for example, the
                        // key "promptMessage" shows a dialog instead of a login error.
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }


    /**
     * Same flow as loginWithSms, including the test-switch flag, with the password in place of the
     * SMS code.
     */
    @Override
    public void loginWithPassword(final String phone, String pwd,
                                  String deviceId, String deviceType, String os,
                                  String osVersion, String deviceModel, final DualStringCallback<User> callback) {

        final Context context = AppControl.getApplication();

        boolean testSwitch = NetConstants.debugEnabled && ((boolean) PrefsUtils.getObject(context, "KEY_SP_ON_TEST_SWITCH", false));

        LoginPwdRequestBody body = new LoginPwdRequestBody(
                CryptoUtils.identity(phone),
                deviceId,
                deviceType,
                os,
                osVersion,
                CryptoUtils.identity(pwd),
                deviceModel,
                testSwitch ? 1 : 0
        );
        AppControl.getAuthApi()
                .login(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User obj) {
                        callback.onResult(obj);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    @Override
    public void autoLogin(String id, String token, final BaseCallback<User> callback) {
        // The token doubles as the device id, and the device model is sent empty, alongside a
        // fixed OS name and device type.
        String deviceId = token;
        String os = "ANDROID";
        String devicesModel = "";
        String osVersion = android.os.Build.VERSION.RELEASE;
        String deviceType = "mobile";


        AppControl.getAuthApi()
                .autoLogin(RequestBodyUtils.toJsonBody(new AutoLoginRequestBody(
                        id,
                        token,
                        deviceType,
                        os,
                        osVersion,
                        devicesModel,
                        deviceId
                )))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User obj) {
                        callback.onResult(obj);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // BaseCallback carries only the message, so the server's errcode is
                        // dropped here.
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }


    @Override
    public void requestSmsCode(String deviceId, String mobile, final BaseCallback<String> callback) {
        // An empty type is treated as a text-message code, because only "1" selects the voice
        // message in sendSmsCode.
        sendSmsCode(deviceId, mobile, "", callback);
    }

    @Override
    public void sendSmsCode(String deviceId, String phone, final String type, final BaseCallback<String> callback) {
        SmsRequestBody body = new SmsRequestBody(
                CryptoUtils.identity(phone),
                deviceId,
                type
        );
        AppControl.getAuthApi()
                .sendSmsCode(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String obj) {
                        // The server's returned string is ignored. Type "1" gives the voice-call
                        // success text, and any other type, including "", gives the code-sent
                        // text.
                        String msg = type.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功";
                        callback.onResult(msg);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }


    /**
     * Differs from sendSmsCode in two ways: it calls checkAndSendSms, and it forwards failures
     * with their errcode. The presenter uses that code to choose between a dialog and a toast.
     */
    @Override
    public void checkAndSendSmsCode(String deviceId, String phone, final String type, final DualStringCallback<String> callback) {
        SmsRequestBody body = new SmsRequestBody(
                CryptoUtils.identity(phone),
                deviceId,
                type
        );
        AppControl.getAuthApi()
                .checkAndSendSms(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String obj) {
                        String msg = type.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功";
                        callback.onResult(msg);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }


    @Override
    public void loginWithPhone(final BaseCallback<UserInfo> callback) {

        Context context = AppControl.getApplication();
        // The phone comes from UserCache; LoginPresenterImpl stores the login id there after a
        // password login.
        String phone = UserCache.getPhone(context);
        AppControl.getAuthApi()
                .getUserInfo(RequestBodyUtils.toJsonBody(new WithPhoneRequestBody(phone)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscription(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo user) {

                        // Only a non-null result updates AppControl's user info, but the callback
                        // still fires with null, so callers receive whatever the server returned.
                        if (user != null) {
                            AppControl.setUserInfo(user);
                        }

                        callback.onResult(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }
}
