/*
 * Groups the model, presenter and view interfaces for checking a user's mobile number. Model
 * methods report through a BaseCallback<String>. Presenter methods take no callback and report
 * back through View2, which implementations such as CheckUserMobileActivity provide.
 */
package com.quarero.gac.areavehicle.ui.login.check;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CheckUserMobileContract {
    /**
     * Each call returns its result or error string asynchronously through the given callback.
     */
    interface Model extends BaseModelInterface {
        void verifyCode(String phoneNumber, String code, BaseCallback<String> callback);

        void resetPassword(String token, String newPhone, String str, BaseCallback<String> callback);

        void resetPasswordByLogin(String phoneNumber, String code, String password, BaseCallback<String> callback);
    }

    /**
     * Results from these calls are delivered to the matching View2 methods rather than being
     * returned.
     */
    interface Presenter extends BasePresenterInterface {
        void verifyCode(String phoneNumber, String code);

        void resetPassword(String token, String newPhone, String str1, String str2);

        void loginWithPassword(String account);

        void loginWithCode(String account);
    }

    /**
     * The activity in this package implements this interface alongside LoginContract.View2, so
     * both presenters can report to it.
     */
    interface View2 extends BaseView {
        void onVerifySuccess(String token);

        void onVerifyFailure(String phone);

        void onCodeSent(String code);

        void onResetSuccess(String code);

        void onResetFailure(String pwd);
    }
}
