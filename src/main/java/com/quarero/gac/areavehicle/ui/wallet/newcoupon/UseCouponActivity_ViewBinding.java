/*
 * Connects UseCouponActivity's annotated fields to the views in its layout. It forwards clicks on
 * the back icon and on the no-coupon button to onViewClicked. The constructor does all lookups at
 * once, and unbind later releases those references and listeners. The two clickable views are kept
 * in fields so that their listeners can be removed.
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

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  private View leftIconView;

  private View useCouponNoneView;

  @UiThread
  public UseCouponActivity_ViewBinding(UseCouponActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, and the guard is shared across all
    // such listeners.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use_coupon_none, "method 'onViewClicked'");
    useCouponNoneView = view;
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
    UseCouponActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    useCouponNoneView.setOnClickListener(null);
    useCouponNoneView = null;
  }
}
