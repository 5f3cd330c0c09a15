/*
 * Connects the four view fields of BankRefundDetailsAdapter.ViewHolder, including the
 * MarqueTextView amount field, to views found by id under the row's source view, and clears them
 * again on unbind. A second unbind call throws because the target is already null.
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

public class BankRefundDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankRefundDetailsAdapter.ViewHolder target;

  @UiThread
  public BankRefundDetailsAdapter$ViewHolder_ViewBinding(BankRefundDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field lookup fails if its id is missing from the layout or holds a view of a different
    // type, naming the quoted field in the error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", MarqueTextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRefundDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvRefundState = null;
    target.tvCreatedDate = null;
    target.mRoot = null;
  }
}
