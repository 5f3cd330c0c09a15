/*
 * Binds the single rule-text view of a pay-detail row to its layout id and clears it on unbind.
 * The lookup throws if the id is missing or the view is not a TextView. unbind throws if called a
 * second time, since target is already null by then.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ChargingRulesPayDetailAdapter$MyPayRuleAdapter_ViewBinding implements Unbinder {
  private ChargingRulesPayDetailAdapter.MyPayRuleAdapter target;

  @UiThread
  public ChargingRulesPayDetailAdapter$MyPayRuleAdapter_ViewBinding(ChargingRulesPayDetailAdapter.MyPayRuleAdapter target, View source) {
    this.target = target;

    target.tvPayDetailRules = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_rules_item, "field 'tvPayDetailRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingRulesPayDetailAdapter.MyPayRuleAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayDetailRules = null;

    this.target = null;
  }
}
