/*
 * Declares the view, presenter and model roles of the refund screen: the view shows a chosen
 * channel, and the presenter receives the channel choice and the submit action.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositrefund;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface DepositRefundContract {
  interface DepositRefundView extends BaseView {
    void checkLogin();

    void checkLogout();

    /**
     * DepositRefundActivity handles the strings alipay, wechat and yl and leaves the boxes
     * unchanged for any other value.
     */
    void showPayType(String payType);

    /**
     * The user confirmed the refund to the channel payType.
     */
    void confirmRefund(String payType);
  }

  interface DepositRefundPresenter extends BasePresenterInterface {
    void submit();

    /**
     * The activity calls this with the same string whether the user tapped a channel's row or its
     * checkbox.
     */
    void selectPayType(String payType);
  }

  interface DepositRefundModel extends BaseModelInterface {
  }
}
