/*
 * Connects the fields of WalletDetailsRecyclerAdapter.ViewHolder to the views of one wallet-detail
 * item: two MarqueTextView fields, two TextView fields and the root LinearLayout. The constructor
 * fails if any id is missing or has an incompatible type. unbind nulls every field and throws when
 * the bindings were already cleared.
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
import com.quarero.gac.areavehicle.view.MarqueTextView;

public class WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailsRecyclerAdapter.ViewHolder target;

  @UiThread
  public WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding(WalletDetailsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The requested class must match the holder's field type, so changing a field's type in the
    // holder needs the same change here.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MarqueTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", MarqueTextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvPaytype = null;
    target.tvCreatedDate = null;
    target.mRoot = null;
  }
}
