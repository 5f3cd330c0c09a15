/*
 * Defines the three interfaces of the password-change screen. The presenter takes raw user input,
 * the model performs server calls and reports through BaseCallback, and the view receives the
 * resulting messages. Both getCode and getVoiceCode feed the model's single sendSms, which tells
 * them apart by codeType. The model's changePassword has no confirmation parameter.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 修改密码 MVP 接口
 */
public interface ChangePwdContract {

    interface ChangePwdView extends BaseView {
        void onCodeSent(String msg);

        void onVoiceCodeSent(String msg);

        void onCodeVerified(String msg);

        void onPasswordChanged(String msg);

        void onPasswordChangeFailed(String msg);
    }

    interface ChangePwdPresenter extends BasePresenterInterface {
        void getCode (String phone);

        void getVoiceCode(String phone);

        void checkCode (String phone,String code);

        void changePassword (String phone,String newPwd,String confirmPwd,String code);
    }

    interface ChangePwdModel extends BaseModelInterface {

        void sendSms(String deviceId, String phone, String codeType, BaseCallback<String> callback);

        void checkCode(String phone, String code, BaseCallback<String> callback);

        void changePassword(String phone, String newPwd, String code, BaseCallback<String> callback);
    }
}
