/*
 * Defines the login feature's MVP contract. View2 receives results and errors to display,
 * Presenter takes user actions (SMS, password or phone login and code requests), and Model runs
 * the network calls and reports back through callbacks. Presenter methods take only the phone and
 * the secret. The matching Model methods also take device fields (token or device id, device type,
 * OS, OS version, device model), which the presenter collects.
 */
package com.quarero.gac.areavehicle.ui.login;

import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface LoginContract {


    interface View2 extends BaseView {

        void showLoginSuccess(User user);

        void showUserInfo(UserInfo userInfo);

        void showPromptError(String promptMsg);

        void showLoginError(String errorMsg);

        /**
         * 语音验证码已发送
         */
        void showVoiceCallSent(String msg);

        /**
         * Counterpart of showVoiceCallSent for text-message codes; it receives the success message
         * built by the model.
         */
        void showSmsSent(String locationSmsMsg);
    }

    interface Presenter extends BasePresenterInterface {

        void onStart();

        void tryPhoneLogin();

        void loginWithSms(String phone, String smsCode);

        /**
         * 只支持登录类型为 密码
         */
        void loginWithPassword(String phone, String pwd);
        /***
         * 获取短信验证码
         */
        void requestSmsCode(String phone);
        /**
         * 获取指定类型的短信验证码
         */
        void requestSmsCodeWithType(String phone, String codeType);
        /**
         * 清理用户
         */
        void clearUser();

    }


    interface Model extends BaseModelInterface {

        void autoLogin(String id, String token, BaseCallback<User> callback);

        /**
         * 发送短信验证码或语音验证码
         * codeType 1：语音验证码，其他：短信验证码
         */
        void checkAndSendSmsCode(String deviceId, String phone, String codeType, DualStringCallback<String> callback);
        /**
         * Takes the same fields as checkAndSendSmsCode but has a message-only failure path, so the
         * error code is not passed on.
         */
        void sendSmsCode(String deviceId, String phone, String codeType, BaseCallback<String> callback);

        void loginWithSms(String phone, String smsCode,
                          String token, String deviceType, String os, String osVersion,
                          String deviceModel, DualStringCallback<User> callback);

        void loginWithPassword(String phone, String pwdOrsms, String token, String deviceType, String os,
                               String osVersion, String deviceModel, DualStringCallback<User> callback);


        /**
         * Takes no phone argument; LoginModelImpl reads the phone from UserCache.
         */
        void loginWithPhone(BaseCallback<UserInfo> callback);


        /**
         * Has no code type; LoginModelImpl forwards it to sendSmsCode with an empty type.
         */
        void requestSmsCode(String deviceId, String mobile, BaseCallback<String> callback);
    }

}
