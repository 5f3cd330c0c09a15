/*
 * Defines the password reset screen in three roles. The view receives outcome messages, the
 * presenter validates input and starts requests, and the model performs the network calls and
 * reports back through callbacks. The view's failure handler has a default body, so
 * implementations only need the four outcome callbacks.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ResetPwdContract {
  interface ResetPwdView extends BaseView {
    void onPasswordChanged(String message);

    /**
     * Both reset screens show a failure as a toast.
     */
    default void onRequestFailed(String message) {
      showToast(message);
    }

    void onCodeSent(String message);

    void onCodeVerified(String message);

    void onVoiceCodeSent(String message);
  }

  interface ResetPwdPresenter extends BasePresenterInterface {
    /**
     * pwd is the confirmation entry, which the presenter compares with newPwd before any request
     * is made.
     */
    void changePassword(String oldPwd, String newPwd, String pwd);

    void verifyCode(String tel, String smsCode);

    void sendSmsCode(String tel);

    void sendVoiceCode(String tel);
  }

  interface ResetPwdModel extends BaseModelInterface {
    void verifyCode(String telPhone, String smsCode, BaseCallback<String> callback);

    /**
     * Success arrives through onResult, and server errors through onPair as an error code plus
     * message.
     */
    void sendSmsCode(String deviceId, String tel, String requestType, DualStringCallback<String> callback);

    void resetPassword(String oldPwd, String newPwd, String deviceId, String clientType, String platform,
        String osVersion, DualStringCallback<String> callback);
  }
}
