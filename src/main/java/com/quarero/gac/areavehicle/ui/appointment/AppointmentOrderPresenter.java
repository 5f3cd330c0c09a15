/*
 * Drives the appointment order screen. submitOrder rejects a blank vehicle number, shows loading,
 * and forwards the request to the model built in createModel. Each callback path either shows the
 * result or routes the error to onUnauthorized or showPayError, then dismisses the loading
 * indicator. showPayDialog builds the three pay options once, shows a popup, and on a pick records
 * the chosen name and passes the item to the view.
 */
package com.quarero.gac.areavehicle.ui.appointment;

import android.app.Activity;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.PayBaseAdapter;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.ArrayList;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class AppointmentOrderPresenter extends BasePresenter<AppointmentOrderContract.AppointmentViewContract, AppointmentOrderContract.AppointmentModelContract> implements AppointmentOrderContract.AppointmentPresenterContract {
    private AppointmentOrderContract.AppointmentModelContract model;
    /**
     * Starts equal to the name of the first option showPayDialog lists, and is overwritten by each
     * pick from the dialog.
     */
    private String selectedPayName = "微信";
    PayTypePopup payDialog;
    private PayBaseAdapter payAdapter;
    ArrayList<PayItem> payItems;

    public AppointmentOrderPresenter(AppointmentOrderContract.AppointmentViewContract view, Activity context) {
        super(view, context);
    }

    @Override
    protected void createModel() {
        model = new AppointmentModel();
    }

    @Override
    public void submitOrder(String vehicleNo, String payName, boolean isSelectedDeposit) {
        // Returns before showLoading, so a blank number leaves no loading indicator to dismiss.
        if (StringUtils.isBlank(vehicleNo)) {
            view.showMessage("车辆编号为空");
            return;
        }

        view.showLoading();
        model.submitPayment(vehicleNo, payName, isSelectedDeposit, new DualStringCallback() {
            @Override
            public void onResult(Object data) {
                handleResult((String) data);
            }

            @Override
            public void onPair(String status, String message) {
                // An unauthorized code in the message goes to onUnauthorized instead of an error
                // message, and loading is dismissed in both branches.
                if (ResponseCodeChecker.isUnauthorizedCode(message)) {
                    onUnauthorized();
                } else {
                    view.showPayError(message);
                }

                view.dismissLoading();
            }

            public void handleResult(String result) {
                view.showPayResult(result);
                view.dismissLoading();
            }

            @Override
            public void onFailure(String s) {
                if (ResponseCodeChecker.isUnauthorizedCode(s)) {
                    onUnauthorized();
                } else {
                    view.showPayError(s);
                }

                view.dismissLoading();
            }
        });
    }

    @Override
    public void showPayDialog() {
        // Built only on the first call and reused afterwards, so list positions stay the same
        // across openings.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额", R.mipmap.order_wallet));
        }

        payAdapter = new PayBaseAdapter(payItems, getActivity());
        // The popup is created once, with the adapter from the first call, and is shown again on
        // later calls.
        if (payDialog == null) {
            payDialog = new PayTypePopup(getActivity(), payAdapter, null);
        }
        payDialog.setFlag(false);
        // Reset on every call, replacing the previous listener. Positions index payItems in the
        // order added above; for example, position 1 picks the second item added.
        payDialog.setOnItemClickListener((adapterView1, view1, position, id) -> {
            payDialog.dismiss();
            PayItem item = payItems.get(position);
            selectedPayName = item.getName();
            view.showSelectedPayItem(item);
        });
        payDialog.show();
    }
}
