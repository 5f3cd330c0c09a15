/*
 * Binds RegisterWebActivity's views by id from a root view and routes clicks on the agree button
 * to onViewClicked. The constructor fills every annotated field, failing if a view is missing or
 * of the wrong type. unbind clears those fields and removes the click listener, and a second
 * unbind throws.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.RegisterWebView;

public class RegisterWebActivity_ViewBinding implements Unbinder {
  private RegisterWebActivity target;

  private View viewAgreeRegister;

  @UiThread
  public RegisterWebActivity_ViewBinding(RegisterWebActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWebActivity_ViewBinding(final RegisterWebActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", RegisterWebView.class);
    // The button is found once as a plain View, then cast for the field and kept in
    // viewAgreeRegister so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.agree_register, "field 'mAgreeReister' and method 'onViewClicked'");
    target.mAgreeReister = Utils.castView(view, R.id.agree_register, "field 'mAgreeReister'", Button.class);
    viewAgreeRegister = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one tap opens at most one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWebActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mWebView = null;
    target.mAgreeReister = null;
    target.llLoading = null;

    viewAgreeRegister.setOnClickListener(null);
    viewAgreeRegister = null;
  }
}
