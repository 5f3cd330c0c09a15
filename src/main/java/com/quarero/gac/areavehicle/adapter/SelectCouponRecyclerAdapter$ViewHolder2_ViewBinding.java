/*
 * Connects SelectCouponRecyclerAdapter.ViewHolder2 to its inflated row for ButterKnife: the
 * constructor fills the single history-link field from the view, and unbind clears it again.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class SelectCouponRecyclerAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SelectCouponRecyclerAdapter.ViewHolder2 target;

  @UiThread
  public SelectCouponRecyclerAdapter$ViewHolder2_ViewBinding(
      SelectCouponRecyclerAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Throws if the view lacks tv_history_coupon or it is not a TextView; the quoted field name
    // goes into that error message.
    target.tv_history_coupon = Utils.findRequiredViewAsType(source, R.id.tv_history_coupon, "field 'tv_history_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponRecyclerAdapter.ViewHolder2 target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_coupon = null;
  }
}
