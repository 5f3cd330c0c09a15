/*
 * Connects NewDepositActivity's layout to its fields and its click handler. The constructor looks
 * up each view by id, casts it to the field's type and assigns it, and for six ids installs a
 * listener that forwards to onViewClicked. It keeps each clickable view so unbind can detach those
 * listeners later. unbind nulls the activity's view fields and the stored views, and it works only
 * once: a second call throws.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewDepositActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners again.
   */
  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  private View viewBtnDepositPay;

  private View viewTvDepositRefund;

  private View viewBtnDepositRefundSuccess;

  private View viewIvDepositHelp;

  @UiThread
  public NewDepositActivity_ViewBinding(NewDepositActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; NewDepositActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDepositActivity_ViewBinding(final NewDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener drops extra clicks until the main thread re-enables it, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit_pay, "field 'btnDepositPay' and method 'onViewClicked'");
    target.btnDepositPay = Utils.castView(view, R.id.btn_deposit_pay, "field 'btnDepositPay'", Button.class);
    viewBtnDepositPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_refund, "field 'tvDepositRefund' and method 'onViewClicked'");
    target.tvDepositRefund = Utils.castView(view, R.id.tv_deposit_refund, "field 'tvDepositRefund'", TextView.class);
    viewTvDepositRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcDepositType = Utils.findRequiredViewAsType(source, R.id.rc_deposit_type, "field 'rcDepositType'", XRecyclerView.class);
    target.llDepositRefundMain = Utils.findRequiredViewAsType(source, R.id.ll_deposit_main, "field 'llDepositRefundMain'", LinearLayout.class);
    target.llDepositRefundSuccess = Utils.findRequiredViewAsType(source, R.id.ll_deposit_refund_success, "field 'llDepositRefundSuccess'", LinearLayout.class);
    target.rlDepositHead = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlDepositHead'", RelativeLayout.class);
    target.tvDepositRefunfSuccess = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_success, "field 'tvDepositRefunfSuccess'", TextView.class);
    target.tvDepositRefundTop = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_top, "field 'tvDepositRefundTop'", TextView.class);
    target.tvDepositRefundBottom = Utils.findRequiredViewAsType(source, R.id.tv_deposit_refund_bottom, "field 'tvDepositRefundBottom'", TextView.class);
    // This button and the help icon are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_deposit_refund_success, "method 'onViewClicked'");
    viewBtnDepositRefundSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit_help, "method 'onViewClicked'");
    viewIvDepositHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDepositActivity target = this.target;
    // Guards against a second unbind, since the fields and stored views below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btnDepositPay = null;
    target.tvDepositRefund = null;
    target.rcDepositType = null;
    target.llDepositRefundMain = null;
    target.llDepositRefundSuccess = null;
    target.rlDepositHead = null;
    target.tvDepositRefunfSuccess = null;
    target.tvDepositRefundTop = null;
    target.tvDepositRefundBottom = null;

    // Listeners are detached so the views no longer hold the callbacks that point back to the
    // activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewBtnDepositPay.setOnClickListener(null);
    viewBtnDepositPay = null;
    viewTvDepositRefund.setOnClickListener(null);
    viewTvDepositRefund = null;
    viewBtnDepositRefundSuccess.setOnClickListener(null);
    viewBtnDepositRefundSuccess = null;
    viewIvDepositHelp.setOnClickListener(null);
    viewIvDepositHelp = null;
  }
}
