/*
 * Binds the three text views of a charging-rule row to their layout ids and releases them. The
 * constructor assigns each view found in the row to the holder's field, and throws if an id is
 * missing or the view has another type. unbind nulls those fields and the target.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ChargingRulesAdapter$MyRuleAdapter_ViewBinding implements Unbinder {
  private ChargingRulesAdapter.MyRuleAdapter target;

  @UiThread
  public ChargingRulesAdapter$MyRuleAdapter_ViewBinding(ChargingRulesAdapter.MyRuleAdapter target, View source) {
    this.target = target;

    target.tvConfirmUseCarDuration = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_duration, "field 'tvConfirmUseCarDuration'", TextView.class);
    target.tvConfirmUseCarTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost, "field 'tvConfirmUseCarTimeCost'", TextView.class);
    target.tvConfirmUseCarTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost2, "field 'tvConfirmUseCarTimeCost2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingRulesAdapter.MyRuleAdapter target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirmUseCarDuration = null;
    target.tvConfirmUseCarTimeCost = null;
    target.tvConfirmUseCarTimeCost2 = null;

    this.target = null;
  }
}
