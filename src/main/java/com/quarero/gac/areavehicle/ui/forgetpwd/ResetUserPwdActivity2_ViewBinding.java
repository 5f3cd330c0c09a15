/*
 * Connects ResetUserPwdActivity2's fields and click handler to its layout. The constructor finds
 * each view by id under the given root, casts it to the field's type and stores it in the
 * activity. Clicks on the back icon, submit button and reGetEmail link are routed to onViewClicked
 * through DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the
 * listeners, and may run only once per binding.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ResetUserPwdActivity2_ViewBinding implements Unbinder {
  private ResetUserPwdActivity2 target;

  private View leftIconView;

  private View submitView;

  private View reGetEmailView;

  @UiThread
  public ResetUserPwdActivity2_ViewBinding(ResetUserPwdActivity2 target) {
    // With no root given, the activity's decor view is searched, so the content view must be set
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetUserPwdActivity2_ViewBinding(final ResetUserPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // The view is also kept here so unbind can still remove its listener after the activity's
    // field has been nulled.
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.accountEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'accountEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    // Assigned without a cast because the field is declared as a plain View.
    target.btnChangPwdSubmit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reGetEmail, "field 'reGetEmail' and method 'onViewClicked'");
    target.reGetEmail = view;
    reGetEmailView = view;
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
    ResetUserPwdActivity2 target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.accountEmail = null;
    target.btnChangPwdSubmit = null;
    target.reGetEmail = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    reGetEmailView.setOnClickListener(null);
    reGetEmailView = null;
  }
}
