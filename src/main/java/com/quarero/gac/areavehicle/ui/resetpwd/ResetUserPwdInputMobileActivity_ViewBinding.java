/*
 * Binds the phone-input screen's views into ResetUserPwdInputMobileActivity fields and sends taps
 * on the back icon and submit button to onViewClicked. It mirrors the @BindView and @OnClick
 * annotations on that activity, and ButterKnife.bind looks it up by name. unbind releases the
 * fields and listeners and throws when called a second time.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ResetUserPwdInputMobileActivity_ViewBinding implements Unbinder {
  private ResetUserPwdInputMobileActivity target;

  private View ivLeftIconView;

  private View btnChangPwdSubmitView;

  @UiThread
  public ResetUserPwdInputMobileActivity_ViewBinding(ResetUserPwdInputMobileActivity target) {
    // The decor view is the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetUserPwdInputMobileActivity_ViewBinding(final ResetUserPwdInputMobileActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Debounced, so a quick second tap on back is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Cast to EditText to match the activity's field; a view of another type fails with an
    // exception naming the field.
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    btnChangPwdSubmitView = view;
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
    ResetUserPwdInputMobileActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.btnChangPwdSubmit = null;

    // Detaching the listeners stops the views holding references to the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    btnChangPwdSubmitView.setOnClickListener(null);
    btnChangPwdSubmitView = null;
  }
}
