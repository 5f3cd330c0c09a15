/*
 * Defines the contract between the payment screen's view, presenter and model: the presenter
 * drives the flow and reports to the view, and the model performs the network calls. Model methods
 * answer only through the BaseCallback they are given, so a presenter has to update the view from
 * inside those callbacks rather than from return values. View methods are one-way display hooks,
 * and an implementing screen may leave any of them empty. Most presenter and model methods take
 * ids as strings, except payOrder and submitAction, which take a long business id.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.AlPayEntity;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UnionPayEntity;
import com.quarero.gac.areavehicle.bean.WxPayEntity;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.bean.request.PayReqeust;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface PayContract {

    /**
     * In PayModelImpl each of these methods starts a request and returns at once, and the result
     * or an error message reaches the callback later.
     */
    interface PayModel extends BaseModelInterface {
        void getPayState(String businessId, BaseCallback<String> callback);

        void loadCoupons(CouponRequestBody body, BaseCallback<CoupnoListBean> callback);

        void requestWxPay(PayReqeust request, BaseCallback<WxPayEntity> callback);

        void checkPayCode(String businessId, String code, BaseCallback<String> callback);

        void requestDepositCode(String code, BaseCallback<String> callback);

        void calcPrice(String businessId, String orderId, String payType, boolean discount, BaseCallback<Double> callback);

        void requestUnionPay(String businessId, String orderId, boolean discount, BaseCallback<UnionPayEntity> callback);

        void requestAliPay(PayReqeust request, BaseCallback<AlPayEntity> callback);

        void loadOrder(String businessId, BaseCallback<ReservationOrder> callback);

        void loadOrderDetail(String businessId, BaseCallback<ReservationOrder> callback);

        void loadPaymentDetail(String businessId, BaseCallback<PaymentDetail> callback);

        void submitAction(long businessId, String uuid, BaseCallback<Object> callback);
    }

    /**
     * Each method here is a display hook the presenter calls; PayTypeSelectActivity gives only
     * showMessage a body.
     */
    interface PayView extends BaseView {
        void setLoading(boolean loading);

        void showMessage(String msg);

        void checkLogin();

        void showOrder(ReservationOrder ord);

        void showPaymentDetail(PaymentDetail detail);

        void setSubmitEnabled(boolean enable);

        void showStatus(boolean isDeposit, String msg);

        void showBalance(double price);

        void showCouponDate(CoupnoListBean.DateBean dateBean);

        void showCount(int count);

        void showPayItem(PayItem pay);
    }

    interface PayPresenter extends BasePresenterInterface {
        /**
         * Takes the same three arguments as Activity.onActivityResult, so a screen can forward
         * them unchanged.
         */
        void onResult(int requestCode, int resultCode, Intent data);

        void confirmPay(String orderId, String type);

        void loadOrderInfo(String businessId);

        void payByType(String payType);

        void checkDeposit(String couponId, String orderId, boolean dispcount);

        void loadPaymentInfo(String businessId);

        void checkOrderStatus(String businessId);

        void confirmPayment(String businessId, String mainOrderId, boolean discount);

        void applyCoupon(String businessId, String mainOrderId, String couponId, String payType, boolean discount);

        void queryCoupon(String associateNumber, String operationTime, boolean isAreaOrd);

        void createOrder(String associateCouponId, String associateNumber, String mainOrderId, String roundDetail);

        void submitOrder(String associateCouponId, String associateNumber, String mainOrderId, String couponId, String isLongRent, String oneWay);

        void reportError(String error);

        void refreshPage();

        void destroy();

        void start();

        boolean isPaying();

        /**
         * Sends the login-change broadcast ("logingchang") after the server rejected the session.
         */
        void sendUserChangedBroadcast();

        void openDeposit(String businessId);

        void payOrder(long businessId, String uuid);

        void reserveVehicle(String orderId, String couponId, boolean discount);
    }

}
