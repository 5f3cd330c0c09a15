/*
 * Groups the model, presenter and view interfaces for the payment-detail screen: the presenter
 * takes an order id, the model fetches a PaymentDetail and reports through a callback, and the
 * view displays it.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface PaymentDetailsContract {
    interface Model extends BaseModelInterface {
        void loadPaymentDetail(String orderId, BaseCallback<PaymentDetail> callback);
    }

    interface Presenter extends BasePresenterInterface {
    	void requestPaymentDetail(String orderId);
    }

    interface View2 extends BaseView {
        void showPaymentDetail(PaymentDetail paymentDetail);
    }
}
