/*
 * Binds the header row's two text views, the current deposit amount and the whitelist state, into
 * DepositTypeAdapter.MyViewHolderHead, and releases them again. The constructor resolves both
 * views by id and fails if either is missing. unbind nulls them and the stored holder, so it can
 * succeed only once.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DepositTypeAdapter$MyViewHolderHead_ViewBinding implements Unbinder {
  private DepositTypeAdapter.MyViewHolderHead target;

  @UiThread
  public DepositTypeAdapter$MyViewHolderHead_ViewBinding(DepositTypeAdapter.MyViewHolderHead target,
      View source) {
    this.target = target;

    // A missing or mistyped view in the header layout fails here, and the message names the field.
    target.tvDepositCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_deposit_current_num, "field 'tvDepositCurrentNum'", TextView.class);
    target.tvWhitelistDepositState = Utils.findRequiredViewAsType(source, R.id.tv_whitelist_deposit_state, "field 'tvWhitelistDepositState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositTypeAdapter.MyViewHolderHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositCurrentNum = null;
    target.tvWhitelistDepositState = null;
  }
}
