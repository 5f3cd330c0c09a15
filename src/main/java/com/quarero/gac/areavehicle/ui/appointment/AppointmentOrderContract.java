/*
 * Defines how the appointment-order screen's parts talk to each other. The presenter passes a
 * vehicle number, pay name and deposit flag to the model's submitPayment. The model answers
 * through a DualStringCallback, and the presenter then calls the view's showPayResult or
 * showPayError. showPayDialog ends with showSelectedPayItem.
 */
package com.quarero.gac.areavehicle.ui.appointment;

import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface AppointmentOrderContract {
    public interface AppointmentModelContract extends BaseModelInterface {
        /**
         * The callback delivers either a result or a status/message pair, and those reach the view
         * through different methods.
         */
        void submitPayment(String vehicleNo, String payName, boolean isSelectedDeposit, DualStringCallback<String> callback);
    }

    public interface AppointmentPresenterContract extends BasePresenterInterface {
        void submitOrder(String selectVehNo,String payName, boolean isSelectedDeposit);

        void showPayDialog();
    }

    public interface AppointmentViewContract extends BaseView {
        void showSelectedPayItem(PayItem payItem);

        void showPayResult(String result);

        void showPayError(String error);
    }
}
