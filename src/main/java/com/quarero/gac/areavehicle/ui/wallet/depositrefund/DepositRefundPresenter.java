/*
 * Holds the payment type chosen for a deposit refund and asks the user to confirm before the
 * refund goes ahead. selectPayType stores the type and echoes it to the view. submit opens a modal
 * two-button dialog. Only the second button passes the stored type to view.confirmRefund, so the
 * refund uses whatever type was selected last.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositrefund;

import android.app.Activity;
import android.graphics.Color;

import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.c.listener.Action;

public class DepositRefundPresenter extends BasePresenter<DepositRefundContract.DepositRefundView, DepositRefundContract.DepositRefundModel> implements DepositRefundContract.DepositRefundPresenter{

    /**
     * Used by submit when selectPayType has never been called.
     */
    private String payType = "alipay";

    public DepositRefundPresenter(DepositRefundContract.DepositRefundView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Builds no model, so this presenter does all its work through the view and the dialog.
     */
    @Override
    protected void createModel() {

    }

    @Override
    public void selectPayType(String payType) {
        this.payType = payType;
        view.showPayType(payType);
    }

    @Override
    public void submit() {
        // Declared final so the button lambdas below can dismiss this same dialog instance.
        final StyledWheelPicker picker = new StyledWheelPicker(getActivity());
        picker.setTitleText("提示");
        picker.setContentText("确认账户信息无误并退款");
        picker.setContentTextColor(Color.parseColor("#FF000000"));
        picker.setButtonTexts(new String[]{"取消", "确认"});
        picker.setButtonCount(2);
        picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        // Touching outside does not close the dialog, so the user has to press one of the two
        // buttons.
        picker.setCanceledOnTouchOutside(false);
        // Listeners match the button texts by index: index 0 only dismisses, and index 1 dismisses
        // and then hands payType to the view.
        picker.setButtonListeners(new Action[]{
                ()   -> picker.dismiss(),
                ()   -> {
                    picker.dismiss();
                    view.confirmRefund(payType);
                }
        });
        picker.show();
    }
}
