/*
 * Connects a CouponRecyclerAdapter.ViewHolder to the five views of its card layout and later
 * releases them. The constructor finds each view by id with a checked type and stores it in the
 * holder. unbind refuses a second call, then nulls those fields.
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

public class CouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter.ViewHolder target;

  @UiThread
  public CouponRecyclerAdapter$ViewHolder_ViewBinding(CouponRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    // The field tvEntime is bound to id tv_end_time, so a rename on either side must keep this
    // pairing.
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.mRoot = null;
  }
}
