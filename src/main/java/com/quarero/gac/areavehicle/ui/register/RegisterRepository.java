/*
 * Implements the registration data source by turning arguments into request bodies, sending them
 * through the auth API on an IO thread and handing results to callbacks on the main thread. Each
 * request is wrapped in BaseModel's bindObserver before subscribing. On success the callback gets
 * onResult. On error it gets onFailure with the message, or onPair with code and message,
 * depending on the callback type the contract method declares. User info is not fetched here but
 * delegated to a MainPresenter2 built in the constructor.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.os.Build;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.AutoLoginRequestBody;
import com.quarero.gac.areavehicle.bean.request.RegisterRequestBody;
import com.quarero.gac.areavehicle.bean.request.SmsRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;

/**
 * 登录注册 数据源实现类
 */
public class RegisterRepository extends BaseModel implements RegisterContract.RegisterDataSource {

    /**
     * Created once per repository in the constructor and used only by getUserInfo.
     */
    private MainPresenter2 mainApi;

    public RegisterRepository() {
        mainApi = new MainPresenter2();
    }


    @Override
    public void register(String userMobile, String verifyCode, String password,
                     String userName, String userIdCard, String userEmail,
                     String name, String sex, String birthday, DualStringCallback<User> callback) {
        // The request also carries the cached location city code, read with the application
        // context, and the fixed UserCache.CITY_LIST value.
        String cityCode = UserCache.getLocationCityInterCode(AppControl.getApplication());
        String cityList = UserCache.CITY_LIST;
        RegisterRequestBody body = new RegisterRequestBody(userMobile, password,
                userName, userIdCard, userEmail, verifyCode, sex, birthday, name,
                cityCode, cityList);
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes the callbacks below run on the main thread, where callers can update views
        // directly.
        AppControl.getAuthApi().register(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onResult(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Both the error code and the message are passed, so the caller can branch
                        // on the code rather than on the text.
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));

    }


    @Override
    public void getUserInfo(BaseCallback<UserInfo> callback) {
        if (mainApi != null) {
            // The result, success or failure, reaches the caller through the same callback, which
            // is handed straight to MainPresenter2.
            mainApi.loadUserInfo(callback);
        }
    }

    @Override
    public void autoLogin(String accountId, String token, BaseCallback<User> callback) {
        // Despite its name this holds Build.VERSION.RELEASE, the Android OS release string, not a
        // device model.
        String deviceModel = android.os.Build.VERSION.RELEASE;
        // The token is placed in two positions of the request body, next to the fixed "mobile" and
        // "ANDROID" values and an empty string.
        AppControl.getAuthApi().autoLogin(RequestBodyUtils.toJsonBody(new AutoLoginRequestBody(accountId, token, "mobile", "ANDROID",
                deviceModel, "", token)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User user) {
                        callback.onResult(user);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the message is forwarded; the error code is dropped because
                        // BaseCallback has no slot for it.
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }


    @Override
    public void sendTextSmsCode(String verifyScene, String phone, BaseCallback<String> callback) {
        // Passing an empty voiceFlag makes the success branch pick the text-code message, because
        // "" does not equal "1".
        sendSmsCode(verifyScene, phone, "", callback);
    }

    @Override
    public void sendSmsCode(String verifyScene, String phone, String voiceFlag,
                                 BaseCallback<String> callback) {

        // The phone number goes through CryptoUtils.identity before it is placed in the request
        // body.
        SmsRequestBody body = new SmsRequestBody(CryptoUtils.identity(phone), verifyScene, voiceFlag);
        AppControl.getAuthApi().sendSmsCode(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        // voiceFlag "1" selects the voice-call success text; any other value
                        // selects the text-code one. equals is called on voiceFlag, so it must not
                        // be null.
                        callback.onResult(voiceFlag.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onFailure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void sendVerifySmsCode(String verifyScene, String phone, String voiceFlag,
                                 DualStringCallback<String> callback) {

        SmsRequestBody body = new SmsRequestBody(CryptoUtils.identity(phone), verifyScene, voiceFlag);
        // Same body as sendSmsCode but a different endpoint, and failures are reported with their
        // error code through onPair.
        AppControl.getAuthApi().sendVerifySmsCode(RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        callback.onResult(voiceFlag.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onPair(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }
}
