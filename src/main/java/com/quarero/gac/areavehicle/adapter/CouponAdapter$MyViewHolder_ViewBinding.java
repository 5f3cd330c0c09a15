/*
 * Connects a CouponAdapter.MyViewHolder to the views of its coupon item layout and lets them be
 * released. The constructor looks up each view in the source view by id, typed as the class its
 * holder field expects, and stores it in that field. unbind first checks and clears the remembered
 * target, then nulls the same ten fields, so each binding serves one bind and one release.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.MyViewHolder target;

  @UiThread
  public CouponAdapter$MyViewHolder_ViewBinding(CouponAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is not found under
    // source or the view has another class. A layout missing any of these ids therefore cannot
    // produce a half-filled holder.
    target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
    target.rlCouponLeft = Utils.findRequiredViewAsType(source, R.id.rl_coupon_left, "field 'rlCouponLeft'", RelativeLayout.class);
    target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
    target.tvCouponItem1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_1, "field 'tvCouponItem1'", TextView.class);
    target.tvCouponItem2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_2, "field 'tvCouponItem2'", TextView.class);
    target.tvCouponItem3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_3, "field 'tvCouponItem3'", TextView.class);
    target.tvCouponItem4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_4, "field 'tvCouponItem4'", TextView.class);
    target.tvCouponItem5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_5, "field 'tvCouponItem5'", TextView.class);
    target.tvCouponItem6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_6, "field 'tvCouponItem6'", TextView.class);
    target.tvCouponItem7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_7, "field 'tvCouponItem7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran. Clearing it before nulling the fields makes any
    // later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCouponParent = null;
    target.rlCouponLeft = null;
    target.llCouponRight = null;
    target.tvCouponItem1 = null;
    target.tvCouponItem2 = null;
    target.tvCouponItem3 = null;
    target.tvCouponItem4 = null;
    target.tvCouponItem5 = null;
    target.tvCouponItem6 = null;
    target.tvCouponItem7 = null;
  }
}
