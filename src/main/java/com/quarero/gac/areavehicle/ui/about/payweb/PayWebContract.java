/*
 * Defines the roles behind the payment web screen. The view, implemented by PayWebViewActivity,
 * ticks pay-method boxes and forwards outcomes, toasts and modal changes to the web page. The
 * presenter receives user actions and activity results. The model fetches per-method order
 * parameters and payment status, answering through BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.about.payweb;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface PayWebContract {

    interface PayPresenter extends BasePresenterInterface {
        void requestPayInfo(int payType);

        void payWithAlipay();

        void payWithWechat();

        /**
         * PayWebViewActivity forwards its onActivityResult arguments here unchanged, before
         * calling its own super implementation.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void payByUrl(String url);

        void payWithUnionPay();

        void payFromFactory(String url);
    }

    interface PayView extends BaseView {
        void selectAlipay();

        void checkLogin();

        void checkLogout();

        void notifyPayFailure(); //支付失败

        void showToast(String msg);

        void notifyPaySuccess();// 支付成功

        void showModal();

        void hideModal();

        void onDataLoaded(Object data);

        /**
         * Only AboutActivity has this; the pay screen does not.
         */
        default void payByUrl(String url) {
        }
    }

    interface PayModel extends BaseModelInterface {
        /**
         * PayWebModel reports the fixed text "paySuccess" on any successful reply rather than the
         * server payload.
         */
        void queryPayResult(String id, BaseCallback<String> result);

        void getAlipayOrder(int orderNumber, BaseCallback<AlPayEntity> callback);

        void getWxOrder(int orderNumber, BaseCallback<WxPayEntity> callback);

        void getUnionOrder(int orderNumber, BaseCallback<UnionPayEntity> callback);
    }
}
