/*
 * Binds PayPackageDetailActivity's title bar and its five package text views to its fields, and
 * routes taps on the back icon to onViewClicked. unbind clears those fields and removes the click
 * listener.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class PayPackageDetailActivity_ViewBinding implements Unbinder {
  private PayPackageDetailActivity target;

  /**
   * The back icon is kept here so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View leftIconView;

  @UiThread
  public PayPackageDetailActivity_ViewBinding(PayPackageDetailActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPackageDetailActivity_ViewBinding(final PayPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and serves two roles: it becomes the ivLeftIcon field after
    // a type check against ImageView, and it is the click source.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled after the previous
    // one. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvPackageDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_1, "field 'tvPackageDetail1'", TextView.class);
    target.tvPackageDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_2, "field 'tvPackageDetail2'", TextView.class);
    target.tvPackageDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_3, "field 'tvPackageDetail3'", TextView.class);
    target.tvPackageDetail4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_4, "field 'tvPackageDetail4'", TextView.class);
    target.tvPackageDetail5 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_5, "field 'tvPackageDetail5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPackageDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvSkip = null;
    target.tvRightTitle = null;
    target.tvPackageDetail1 = null;
    target.tvPackageDetail2 = null;
    target.tvPackageDetail3 = null;
    target.tvPackageDetail4 = null;
    target.tvPackageDetail5 = null;

    // Removing the listener stops the view from keeping the anonymous listener, which holds a
    // reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
