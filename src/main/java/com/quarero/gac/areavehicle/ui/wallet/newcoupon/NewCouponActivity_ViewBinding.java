/*
 * Connects NewCouponActivity's annotated fields to views in its layout and routes taps on the back
 * icon and both tab containers to onViewClicked. The tab containers get listeners but no activity
 * field, so this binding keeps its own references to all three clickable views for unbind to
 * detach.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewCouponActivity_ViewBinding implements Unbinder {
  private NewCouponActivity target;

  private View view2131296751;

  private View view2131296904;

  private View view2131296906;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public NewCouponActivity_ViewBinding(NewCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCouponActivity_ViewBinding(final NewCouponActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is looked up once and then cast.
    // castView throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvNewCouponNotUse = Utils.findRequiredViewAsType(source, R.id.tv_new_coupon_not_use, "field 'tvNewCouponNotUse'", TextView.class);
    target.tvNewCouponUsed = Utils.findRequiredViewAsType(source, R.id.tv_new_coupon_used, "field 'tvNewCouponUsed'", TextView.class);
    // These two are plain View fields, so no cast is needed.
    target.vNewCouponNotUse = Utils.findRequiredView(source, R.id.v_new_coupon_not_use, "field 'vNewCouponNotUse'");
    target.vNewCouponUsed = Utils.findRequiredView(source, R.id.v_new_coupon_used, "field 'vNewCouponUsed'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    // Any required view missing from the layout makes this constructor throw, with the field or
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.ll_new_coupon_not_use, "method 'onViewClicked'");
    view2131296904 = view;
    // Each listener drops a click that arrives before the previous one has been handled. It then
    // forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_coupon_used, "method 'onViewClicked'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCouponActivity target = this.target;
    // Unbinding twice throws. The target is cleared first so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvNewCouponNotUse = null;
    target.tvNewCouponUsed = null;
    target.vNewCouponNotUse = null;
    target.vNewCouponUsed = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Each anonymous listener captures target, so detaching the listeners releases the activity
    // from these views.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
