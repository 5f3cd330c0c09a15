/*
 * Declares the three roles of the mobile-number change screens. The view shows results, the model
 * talks to the server, and the presenter checks input, calls the model and reports back through
 * the view callbacks. Each model method reports through a callback instead of a return value,
 * because the request finishes later.
 */
package com.quarero.gac.areavehicle.ui.userinfo.mobile;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface ChangeMobileContract {

    interface ChangeMobileView extends BaseView {
        void onChangeSuccess(String message);
        void onError(String message);

        /**
         * Receives the text built by the model's sendSmsCode, which differs for voice and text
         * codes.
         */
        void onCodeSent(String message);

        void onOldMobileVerified(String message);
    }

    interface ChangeMobileModel extends BaseModelInterface {
        void sendSmsCode(String deviceId, String phone, String codeType, DualStringCallback<String> callback);

        void changeMobile(String newMobile, String code, DualStringCallback<String> dualStringCallback);

        void verifyOldCode(String newMobile, String code, BaseCallback<String> baseCallback);
    }

    interface ChangeMobilePresenter extends BasePresenterInterface {
        void requestSmsCode(String phone);

        void submitNewMobile(String newMobile, String code);

        void requestVoiceCode(String telphone);

        void verifyOldMobile(String newMobile, String trim);
    }
}
