/*
 * Assigns the three TextView fields of NewChargingRulesAdapter.MyRuleAdapter from the views found
 * by id in one rule row. unbind nulls them and forgets the holder, so it may succeed only once.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class NewChargingRulesAdapter$MyRuleAdapter_ViewBinding implements Unbinder {
  private NewChargingRulesAdapter.MyRuleAdapter target;

  @UiThread
  public NewChargingRulesAdapter$MyRuleAdapter_ViewBinding(NewChargingRulesAdapter.MyRuleAdapter target,
      View source) {
    this.target = target;

    // A view missing under source, or a view that is not a TextView, makes this throw
    // IllegalStateException; the quoted text names the field in the message.
    target.tvConfirmUseCarDuration = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_duration, "field 'tvConfirmUseCarDuration'", TextView.class);
    target.tvConfirmUseCarTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost, "field 'tvConfirmUseCarTimeCost'", TextView.class);
    target.tvConfirmUseCarTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_car_time_cost2, "field 'tvConfirmUseCarTimeCost2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChargingRulesAdapter.MyRuleAdapter target = this.target;
    // This catches a repeat call, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmUseCarDuration = null;
    target.tvConfirmUseCarTimeCost = null;
    target.tvConfirmUseCarTimeCost2 = null;
  }
}
