/*
 * Links PayTypeSelectActivity's annotated fields to the views in its layout and routes clicks to
 * its onViewClicked handler. The two-argument constructor looks up each id in the source view and
 * assigns the matching field. For the five clickable views it also keeps the view, so that the
 * listener can be removed later. unbind reverses all of this by clearing every field and listener,
 * and it can run only once per binding.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class PayTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds null and throws.
   */
  private PayTypeSelectActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view; the other four view
   * fields serve the same purpose.
   */
  private View viewIvLeftIcon;

  private View viewLlAlipay;

  private View viewBtnPaySubmit;

  private View viewLlWechat;

  private View viewLlUnionpay;

  @UiThread
  public PayTypeSelectActivity_ViewBinding(PayTypeSelectActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeSelectActivity_ViewBinding(final PayTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the layout lacks this id, and it
    // names both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap on a row or on the submit button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable need only a typed lookup, which fails if the view in the layout
    // is not of the declared class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbUnionpay = Utils.findRequiredViewAsType(source, R.id.cb_unionpay, "field 'cbUnionpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionpay' and method 'onViewClicked'");
    target.llUnionpay = Utils.castView(view, R.id.ll_unionpay, "field 'llUnionpay'", LinearLayout.class);
    viewLlUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", TextView.class);
    viewBtnPaySubmit = view;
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
    PayTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvSkip = null;
    target.tvRightTitle = null;
    target.cbAlipay = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.llWechat = null;
    target.cbUnionpay = null;
    target.llUnionpay = null;
    target.btnPaySubmit = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlUnionpay.setOnClickListener(null);
    viewLlUnionpay = null;
    viewBtnPaySubmit.setOnClickListener(null);
    viewBtnPaySubmit = null;
  }
}
