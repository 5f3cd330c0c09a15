/*
 * Connects BankRefundActivity's annotated fields to views in its layout and routes taps on the
 * back icon, the "明细" title and the submit button to onViewClicked. The constructor looks up every
 * view by ID, casting each to the field's type. It keeps the three clickable views so that unbind
 * can later detach their listeners. unbind clears the activity's view fields and the stored views,
 * and may be called only once per binding.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class BankRefundActivity_ViewBinding implements Unbinder {
  private BankRefundActivity target;

  private View leftIconView;

  private View rightTitleView;

  private View submitButtonView;

  @UiThread
  public BankRefundActivity_ViewBinding(BankRefundActivity target) {
    // Using the window's decor view as the search root lets every ID in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankRefundActivity_ViewBinding(final BankRefundActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error Utils raises when the view
    // is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Each clickable view gets a debouncing listener that forwards the tapped view to
    // onViewClicked, where the view ID selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llayFailure = Utils.findRequiredViewAsType(source, R.id.llay_failure, "field 'llayFailure'", LinearLayout.class);
    target.llaySuccess = Utils.findRequiredViewAsType(source, R.id.llay_success, "field 'llaySuccess'", LinearLayout.class);
    target.llayBbank = Utils.findRequiredViewAsType(source, R.id.llay_bank, "field 'llayBbank'", LinearLayout.class);
    target.tvBankSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bank_success, "field 'tvBankSuccess'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit' and method 'onViewClicked'");
    target.btnRedemptionCodeSubmit = Utils.castView(view, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etRedemptionCode = Utils.findRequiredViewAsType(source, R.id.et_redemption_code, "field 'etRedemptionCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRefundActivity target = this.target;
    // A second unbind call finds target already cleared and throws, rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llayFailure = null;
    target.llaySuccess = null;
    target.llayBbank = null;
    target.tvBankSuccess = null;
    target.tvMoney = null;
    target.btnRedemptionCodeSubmit = null;
    target.etBankCard = null;
    target.etRedemptionCode = null;

    // Listeners are removed through the stored views, since the activity's own fields were already
    // set to null above.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
