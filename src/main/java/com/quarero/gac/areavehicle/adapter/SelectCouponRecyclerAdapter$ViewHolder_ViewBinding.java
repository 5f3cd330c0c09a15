/*
 * Fills the five view fields of SelectCouponRecyclerAdapter.ViewHolder from a coupon row when
 * ButterKnife.bind runs in that holder's constructor, and unbind sets the same fields back to
 * null. The holder is kept only between those two calls; a second unbind throws because the
 * reference is already gone.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class SelectCouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponRecyclerAdapter.ViewHolder target;

  @UiThread
  public SelectCouponRecyclerAdapter$ViewHolder_ViewBinding(SelectCouponRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the row or the view has another type, so
    // the row layout must contain all five ids.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.mRoot = null;
  }
}
