/*
 * Drives one payment-detail request for a View2: it checks the order id, shows loading, asks
 * PaymentDetailModel to fetch, then gives the result or the error text to the view and hides
 * loading in both outcomes.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class PaymentDetailPresenter extends BasePresenter<PaymentDetailsContract.View2, PaymentDetailsContract.Model> implements PaymentDetailsContract.Presenter {

    public PaymentDetailPresenter(PaymentDetailsContract.View2 view2, Activity activity) {
        super(view2, activity);
    }

    @Override
    protected void initModel() {
        // Supplies the model that requestPaymentDetail calls.
        model = new PaymentDetailModel();
    }

    @Override
    public void requestPaymentDetail(String orderId) {
        // A blank id shows a message and sends no request, and no loading indicator is shown.
        if(!StringUtils.isBlank(orderId)) {
            view.showLoading();
            model.loadPaymentDetail(orderId, new BaseCallback<PaymentDetail>() {
                @Override
                public void onResult(PaymentDetail paymentDetail) {
                    view.showPaymentDetail(paymentDetail);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // The failure text itself is tested for an unauthorized code; a match goes to
                    // BasePresenter's handleUnauthorized instead of being shown to the user.
                    if(ResponseCodeChecker.isUnauthorizedCode(msg)) {
                        handleUnauthorized();
                    } else {
                        view.showMessage(msg);
                    }
                    view.hideLoading();
                }
            });
        } else {
            view.showMessage("订单id为空！");
        }
    }
}
