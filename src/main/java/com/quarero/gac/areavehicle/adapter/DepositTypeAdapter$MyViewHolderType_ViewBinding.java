/*
 * Wires the two text views, the checkbox and the clickable container of a deposit level row into
 * DepositTypeAdapter.MyViewHolderType, and releases them again. The constructor resolves each view
 * by id and required type and throws if one is missing. unbind nulls every field and then the
 * holder reference, so a second call throws.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DepositTypeAdapter$MyViewHolderType_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderType target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderType_ViewBinding(DepositTypeAdapter.MyViewHolderType target,
      View source) {
    this.target = target;

    // Each lookup checks the view's type as well as its presence, so a layout that changes the
    // checkbox or container class fails at bind time, not later.
    target.tvDepositItem1_1 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item1_1, "field 'tvDepositItem1_1'", TextView.class);
    target.tvDepositItem1_2 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item1_2, "field 'tvDepositItem1_2'", TextView.class);
    target.cbDepositItem1 = Utils.findRequiredViewAsType(source, R.id.cb_deposit_item1, "field 'cbDepositItem1'", CheckBox.class);
    target.rlDepositItem1 = Utils.findRequiredViewAsType(source, R.id.rl_deposit_item1, "field 'rlDepositItem1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderType target = this.target;
    // The guard turns a double unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositItem1_1 = null;
    target.tvDepositItem1_2 = null;
    target.cbDepositItem1 = null;
    target.rlDepositItem1 = null;
  }
}
