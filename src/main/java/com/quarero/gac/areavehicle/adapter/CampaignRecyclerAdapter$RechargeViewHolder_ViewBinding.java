/*
 * Binds the recharge campaign holder's four fields by the same ids the common holder uses
 * (tvTitle, tvMessage, tvDate, llCamp), so the recharge row layout must define all four, and
 * clears them on unbind. The constructor runs on the UI thread against the row's root view.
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

public class CampaignRecyclerAdapter$RechargeViewHolder_ViewBinding implements Unbinder {
  private CampaignRecyclerAdapter.RechargeViewHolder target;

  @UiThread
  public CampaignRecyclerAdapter$RechargeViewHolder_ViewBinding(
      CampaignRecyclerAdapter.RechargeViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llCamp = Utils.findRequiredViewAsType(source, R.id.llCamp, "field 'llCamp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignRecyclerAdapter.RechargeViewHolder target = this.target;
    // target is nulled before the fields are cleared, so calling unbind a second time throws here
    // instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvDate = null;
    target.llCamp = null;
  }
}
