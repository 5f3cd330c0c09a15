/*
 * Binds the activity's view fields to the layout views by id and sends taps on the agree button to
 * onViewClicked through a debouncing listener. The activity must already have its content view
 * set, because each lookup needs the view to exist. unbind nulls every bound field and removes the
 * click listener, and can succeed only once.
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

public class RegisterWebAgentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private RegisterWebAgentActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View agreeView;

  @UiThread
  public RegisterWebAgentActivity_ViewBinding(RegisterWebAgentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWebAgentActivity_ViewBinding(RegisterWebAgentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", RegisterWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agree_register, "field 'mAgreeReister' and method 'onViewClicked'");
    target.mAgreeReister = Utils.castView(view, R.id.agree_register, "field 'mAgreeReister'", Button.class);
    agreeView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWebAgentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mWebView = null;
    target.mAgreeReister = null;
    target.llLoading = null;
    target.llError = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
