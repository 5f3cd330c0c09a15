/*
 * Binds the footer row's history-coupon text view into the field of a
 * CouponRecyclerAdapter2.ViewHolder2, and releases it again. The constructor finds the view by
 * resource id and assigns it to the holder. unbind nulls that field and the stored holder, so it
 * can succeed only once per binding.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CouponRecyclerAdapter2$ViewHolder2_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder2 target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder2_ViewBinding(CouponRecyclerAdapter2.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_history_coupon = Utils.findRequiredViewAsType(source, R.id.tv_history_coupon, "field 'tv_history_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder2 target = this.target;
    // A second unbind finds the stored holder already null and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_coupon = null;
  }
}
