/*
 * Defines the contract for registration and sign-in: a data source whose calls all answer
 * asynchronously through callbacks, a presenter-side interface for loading user info, sending
 * codes and confirming details, and a result view that receives the outcomes. Data source errors
 * come back either as a message alone (BaseCallback) or as an error code and message pair
 * (DualStringCallback).
 */
package com.quarero.gac.areavehicle.ui.register;

import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 注册相关契约
 */
public interface RegisterContract {

    /**
     * Every method returns void, so results and failures reach the caller only through the
     * callback argument.
     */
    interface RegisterDataSource extends BaseModelInterface {


        void register(String phone, String smsCode, String password, String userName,
               String userIdCard, String userEmail, String name, String sex,
               String birthday, DualStringCallback<User> callback);

        void getUserInfo(BaseCallback<UserInfo> callback);

        void autoLogin(String accountId, String token, BaseCallback<User> callback);

        void sendTextSmsCode(String verifyScene, String phone, BaseCallback<String> callback);

        void sendSmsCode(String verifyScene, String phone, String voiceFlag, BaseCallback<String> callback);

        /**
         * Takes the same inputs as sendSmsCode, but the DualStringCallback lets a failure carry
         * the server error code along with its message.
         */
        void sendVerifySmsCode(String verifyScene, String phone, String voiceFlag, DualStringCallback<String> callback);

    }

    interface RegisterView extends BasePresenterInterface {

        void loadUserInfo();

        void sendSmsCode(String phone);

        void getVoiceVerifyCode(String phone, String type);

        void showConfirmDialog(String phone, String verifyCode, String password, String userName, String userIdCard, boolean needFinish);


    }

    interface RegisterResultView extends BaseView {
        void onSmsSent(String message);

        void onSmsFailed(String message);

        /**
         * Neither register screen shows this.
         */
        default void onRegisterFailed(String message) {
        }

        void onLoginSuccess(User user);

        void onUserInfoLoaded(UserInfo userInfo);
    }


}
