/*
 * Declares the three roles of the deposit screen: a view that shows user data and results, a
 * presenter that reacts to the view's actions, and a model that makes the network requests and
 * answers through BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface DepositContract {

    interface DepositView extends BaseView {

        void showUserInfo(UserInfo userInfo);

        void showToast(String msg);

        void showRefundResult(String msg);

        /**
         * The presenter calls this when Alipay is chosen and checkLogout when WeChat is chosen, so
         * the view uses this pair to mark the selected payment method.
         */
        void checkLogin();

        void checkLogout();

    }

    interface DepositPresenter extends BasePresenterInterface {

        void payDeposit();

        void selectAlipay();

        void selectWechat();

        void loadUserInfo();

        void refundDeposit();
    }

    interface DepositModel extends BaseModelInterface {

        void requestWxPay(BaseCallback<WxPayEntity> callback);

        void requestAliPay(BaseCallback<AlPayEntity> callback);

        void requestUserInfo(BaseCallback<UserInfo> callback);

        void requestRefund(BaseCallback<String> callback);

    }


}
