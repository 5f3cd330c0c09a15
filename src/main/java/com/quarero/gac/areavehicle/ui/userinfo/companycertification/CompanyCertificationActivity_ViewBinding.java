/*
 * Connects CompanyCertificationActivity's annotated fields and click handler to views in its
 * layout, and undoes that on unbind. The one-argument constructor searches from the activity's
 * decor view. Each required lookup fails with an exception naming the field if the id is missing
 * or has the wrong type. The back icon and the submit button forward clicks to onViewClicked, and
 * their views are kept so unbind can remove those listeners.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CompanyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, and that null is how a second unbind is detected.
   */
  private CompanyCertificationActivity target;

  private View leftIconView;

  private View submitView;

  @UiThread
  public CompanyCertificationActivity_ViewBinding(CompanyCertificationActivity target) {
    // Using the decor view as the root lets the lookups reach the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCertificationActivity_ViewBinding(final CompanyCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and is used in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, which keeps quick repeated taps from calling onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvRegionAccount = Utils.findRequiredViewAsType(source, R.id.tv_region_account, "field 'tvRegionAccount'", TextView.class);
    target.etRegionAccount = Utils.findRequiredViewAsType(source, R.id.et_region_account, "field 'etRegionAccount'", EditText.class);
    target.tvRegionAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_region_account_pwd, "field 'tvRegionAccountPwd'", TextView.class);
    target.etRegionAccountPwd = Utils.findRequiredViewAsType(source, R.id.et_region_account_pwd, "field 'etRegionAccountPwd'", EditText.class);
    // Same pattern as the back icon: the raw view is kept for unbind, and the cast copy is stored
    // in the field.
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
    target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
    submitView = view;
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
    CompanyCertificationActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.tvRegionAccount = null;
    target.etRegionAccount = null;
    target.tvRegionAccountPwd = null;
    target.etRegionAccountPwd = null;
    target.btnRegisterSubmit = null;

    // Listeners are detached from the retained views so they stop referring to the activity once
    // its fields are cleared.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
