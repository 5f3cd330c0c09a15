/*
 * Connects NewCertificationActivity's eight view fields to views found by resource id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the given root. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time with a message naming the field.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class NewCertificationActivity_ViewBinding implements Unbinder {
  private NewCertificationActivity target;

  @UiThread
  public NewCertificationActivity_ViewBinding(NewCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCertificationActivity_ViewBinding(NewCertificationActivity target, View source) {
    this.target = target;

    // Each resource id here must exist in the layout the activity inflated, with a compatible view
    // type.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.indicator01 = Utils.findRequiredView(source, R.id.indicator01, "field 'indicator01'");
    target.indicator02 = Utils.findRequiredView(source, R.id.indicator02, "field 'indicator02'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCertificationActivity target = this.target;
    // A second unbind throws instead of running again. target is nulled first, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.indicator01 = null;
    target.indicator02 = null;
    target.mFrameLayout = null;
  }
}
