/*
 * Connects SelectCouponActivity's fields to views in a source view and routes back-icon clicks to
 * onViewClicked through a debounced listener. The selector button and the placeholder are bound
 * only as fields, because the activity sets their clicks itself. unbind() clears all fields and
 * the one listener, and it may be called only once.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which treats a null value as already released.
   */
  private SelectCouponActivity target;

  /**
   * Held so unbind() can detach the back icon's listener.
   */
  private View viewIvLeftIcon;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // The decor view is the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the back icon is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound without a click listener here; SelectCouponActivity sets its own in initListeners.
    target.btn_selector_coupon = Utils.findRequiredViewAsType(source, R.id.btn_selector_coupon, "field 'btn_selector_coupon'", Button.class);
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btn_selector_coupon = null;
    target.couponRecycler = null;
    target.mEnptyView = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
