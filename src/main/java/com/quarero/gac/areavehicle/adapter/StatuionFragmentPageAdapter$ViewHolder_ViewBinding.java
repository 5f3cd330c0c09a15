/*
 * Populates the six view fields of StatuionFragmentPageAdapter.ViewHolder from an inflated pager
 * page when ButterKnife.bind is called with that holder, and unbind sets each one back to null.
 * The holder is kept between those calls; unbinding twice throws, since the stored reference is
 * cleared the first time.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class StatuionFragmentPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatuionFragmentPageAdapter.ViewHolder target;

  @UiThread
  public StatuionFragmentPageAdapter$ViewHolder_ViewBinding(StatuionFragmentPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws at once if station_pager_item_list lacks the id or the view has another
    // type, and the quoted field name is given in the message.
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'car_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatuionFragmentPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateLicenseNo = null;
    target.tvBrandName = null;
    target.tvMinPrice = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.car_loading = null;
  }
}
