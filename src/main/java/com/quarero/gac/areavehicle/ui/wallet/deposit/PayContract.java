/*
 * Declares view, presenter and model roles for a fuller payment screen: deposit levels, recharges
 * of a given amount through Alipay, WeChat or UnionPay, recharge by code, order status checks and
 * deposit refunds. Views show state, presenters take clicks and lifecycle events, and models
 * answer through BaseCallback, TypedCallback or DualStringCallback.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface PayContract {

    /**
     * Adds UnionPay and per-amount pay pages to what the deposit view offers, alongside the same
     * checkLogin and checkLogout pair.
     */
    interface PayView extends BaseView {

        void showEmpty();

        void showDepositLevels(List<DepositLevelEntity> data);

        void showUserInfo(UserInfo userInfo);

        void checkLogin();

        void checkLogout();

        void checkUnionPay();

        void showRefundSuccess();

        void showPayOptions();

        void showAliPayPage();

        void showWechatPayPage();

        void showUnionPayPage();
    }

    interface PayPresenter extends BasePresenterInterface {

        void loadAll();

        void selectUnionPay();

        void applyFreeDeposit();

        void onRechargeClick();

        void onPayFailed(String msg);

        void selectPayType(int payType);

        void onAliPayClick();

        void selectAlipay();

        void selectWechat();

        void onWechatPayClick();

        void onUnionPayClick();

        void refundDeposit();

        /**
         * Has the same shape as Activity.onActivityResult, so a host screen can forward its
         * results here unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onPayError2(String msg);

        void checkLogin();

        /**
         * Starts listening for the WeChat pay result; paired with onStop.
         */
        void onStart();

    }

    interface PayModel extends BaseModelInterface {

        void requestDepositLevels(TypedCallback<List<DepositLevelEntity>> callback);

        void requestUserInfo(BaseCallback<UserInfo> callback);

        /**
         * Amount-based requests take the money as an int. requestAliPayDeposit takes no amount at
         * all.
         */
        void requestAliPay(int money, BaseCallback<AlPayEntity> callback);

        void requestWxPay(int money, BaseCallback<WxPayEntity> callback);

        void requestAliPayDeposit(BaseCallback<AlPayEntity> callback);

        void requestUnionPay(int money, BaseCallback<UnionPayEntity> callback);

        void requestDepositRefund(BaseCallback<String> callback);

        void requestRechargeByCode(String code, BaseCallback<String> callback);

        /**
         * Takes the trade number of an order and reports its status as a string.
         */
        void requestOrderStatus(String out_trade_no, BaseCallback<String> callback);

        void requestRefund(BaseCallback<String> callback);

        void requestStringResult(DualStringCallback<String> callback);

    }


}
