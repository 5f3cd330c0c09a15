package com.quarero.gac.areavehicle.ui.wallet.recharge;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * MVP contract for the recharge screen.
 */
public interface RechargeContract {
    interface PresenterContract extends BasePresenterInterface {

        void recharge(final String amount);

        void chooseAliPay();

        void chooseWxPay();

        void refreshUserInfo();

        /**
         * Loads the user and starts listening for the WeChat pay result; the screen calls it once
         * on entry.
         */
        void attach();

        /**
         * Sends the user back to the main screen after the login has expired.
         */
        void relogin();

    }

    interface ViewContract extends BaseView {

        void showUserInfo(final UserInfo info);

        void showToast(String title);

        /**
         * In RechargeActivity, checkLogin selects the Alipay checkbox and checkLogout selects the
         * WeChat checkbox.
         */
        void checkLogin();

        void checkLogout();
    }

    interface ModelContract extends BaseModelInterface {

        void fetchUserInfo(final BaseCallback<UserInfo> callback);

        /**
         * The amount is passed as the raw string from the view, unconverted.
         */
        void requestWxPay(final String rechargeAmount, final BaseCallback<WxPayEntity> callback);

        void requestAlPay(final String rechargeAmount, final BaseCallback<AlPayEntity> callback);

    }
}
