/*
 * Wires the six views of a coupon card row into the fields of CouponRecyclerAdapter2.ViewHolder,
 * and releases them again. The constructor resolves each view by id from the inflated row and
 * fails if a view is absent or has another type. unbind nulls every field and the stored holder,
 * so it can succeed only once per binding.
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

public class CouponRecyclerAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder_ViewBinding(CouponRecyclerAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view in the card layout
    // points straight at the field that needed it.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemainderAmountStop = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount_stop, "field 'tvRemainderAmountStop'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so any later unbind call hits the guard
    // above.
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.tvRemainderAmountStop = null;
    target.mRoot = null;
  }
}
