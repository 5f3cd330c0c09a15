/*
 * Declares the three roles of the password-recovery screen. The presenter takes raw input from the
 * view, checks it and calls model methods with callbacks. The model performs the network requests
 * and answers through those callbacks, and the presenter then forwards each answer to one of the
 * view's show methods.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ForgetPwdContract {

    interface ForgetPwdPresenter extends BasePresenterInterface {

        void sendSmsCode(String mobile);

        void checkAccount(String mobile, String email);

        void sendVoiceCode(String mobile);

        void verifyCode(String mobile, String smsCode);

        void checkMobileRegistered(String mobile);
    }

    interface ForgetPwdModel extends BaseModelInterface {

        void resetPassword(String account, String email, String deviceInfo, String authType, String authTypeInfo, String osVersion, DualStringCallback<String> callback);

        /**
         * The presenter passes bizType as "1" for a voice-call code and as "" for a text message
         * code.
         */
        void sendSmsCode(String deviceId, String mobile, String bizType, DualStringCallback<String> callback);

        void checkVerifyCode(String mobile, String smsCode, BaseCallback<String> callback);

        void queryUserByMobile(String mobile, BaseCallback<String> callback);
    }

    interface ForgetPwdView extends BaseView {

        void showError(String msg);

        void showCodeSent(String msg);

        void showCodeVerified(String msg);

        void showVoiceCodeSent(String msg);

        void showResetToken(String token);

        void showMobileVerified(String msg);
    }
}
