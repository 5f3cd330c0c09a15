/*
 * Fills the five view fields of DepositTypeAdapter.MyViewHolderFoot from the footer row's layout,
 * and releases them again. The constructor looks up each view by id and type and throws if one is
 * missing or has another type. unbind nulls the fields and the stored holder, so calling it a
 * second time throws IllegalStateException.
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

public class DepositTypeAdapter$MyViewHolderFoot_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderFoot target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderFoot_ViewBinding(DepositTypeAdapter.MyViewHolderFoot target,
      View source) {
    this.target = target;

    // The footer fields named item1 are bound to the item2 ids, which are the views inside the
    // footer layout. The authorization text uses its own id.
    target.tvFootDepositItem1_1 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item2_1, "field 'tvFootDepositItem1_1'", TextView.class);
    target.tvFootDepositItem1_2 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_item2_2, "field 'tvFootDepositItem1_2'", TextView.class);
    target.cbFootDepositItem1 = Utils.findRequiredViewAsType(source, R.id.cb_deposit_item2, "field 'cbFootDepositItem1'", CheckBox.class);
    target.tvFootDepositItemAuth = Utils.findRequiredViewAsType(source, R.id.tv_deposit_auth, "field 'tvFootDepositItemAuth'", TextView.class);
    target.rlFootDepositItem1 = Utils.findRequiredViewAsType(source, R.id.rl_deposit_item2, "field 'rlFootDepositItem1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields, so a repeated unbind fails at the guard
    // above.
    this.target = null;

    target.tvFootDepositItem1_1 = null;
    target.tvFootDepositItem1_2 = null;
    target.cbFootDepositItem1 = null;
    target.tvFootDepositItemAuth = null;
    target.rlFootDepositItem1 = null;
  }
}
