/*
 * Fills the fourteen @BindView fields of ControlCarFragment from its inflated root view and clears
 * them again on unbind. ButterKnife.bind in the fragment's initView creates it, and onDestroyView
 * calls the returned Unbinder. The fields are therefore valid only between those two points.
 */
package com.quarero.gac.areavehicle.ui.main.controlcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brivotro.arealibrary.module.controlcar.RL_ControlCarLayout;

import com.faw.areaveh.R;

public class ControlCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ControlCarFragment target;

  @UiThread
  public ControlCarFragment_ViewBinding(ControlCarFragment target, View source) {
    this.target = target;

    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.oilProgress = Utils.findRequiredViewAsType(source, R.id.oilProgress, "field 'oilProgress'", ProgressBar.class);
    target.mileageProgress = Utils.findRequiredViewAsType(source, R.id.mileageProgress, "field 'mileageProgress'", ProgressBar.class);
    target.rlControlLayout = Utils.findRequiredViewAsType(source, R.id.controlLayout, "field 'rlControlLayout'", RL_ControlCarLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOdometer = Utils.findRequiredViewAsType(source, R.id.tv_odometer, "field 'tvOdometer'", TextView.class);
    target.tvDurationFee = Utils.findRequiredViewAsType(source, R.id.tv_duration_fee, "field 'tvDurationFee'", TextView.class);
    target.tvMileageFee = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'tvMileageFee'", TextView.class);
    target.tvExculudingFee = Utils.findRequiredViewAsType(source, R.id.tv_exculuding_fee, "field 'tvExculudingFee'", TextView.class);
  }

  /**
   * Clears the target reference first, then every view field, so the fragment holds no views
   * afterwards. Calling it twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ControlCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarLoading = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvOil = null;
    target.oilProgress = null;
    target.mileageProgress = null;
    target.rlControlLayout = null;
    target.tvOrderMoney = null;
    target.tvTime = null;
    target.tvOdometer = null;
    target.tvDurationFee = null;
    target.tvMileageFee = null;
    target.tvExculudingFee = null;
  }
}
