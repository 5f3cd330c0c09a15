/*
 * Connects the title, content, date and root fields of VirtualRecyclerAdapter.ViewHolder to views
 * in the message item layout. The constructor fails if any required view is missing or has another
 * type, and unbind nulls every field, throwing if it is called a second time.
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

public class VirtualRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VirtualRecyclerAdapter.ViewHolder target;

  @UiThread
  public VirtualRecyclerAdapter$ViewHolder_ViewBinding(VirtualRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // tvRemark and tvAmount bind to the tm_message_center_tv_1 and tm_message_center_tv_2 ids,
    // which the adapter fills with the message content and the creation date.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tm_message_center_tv_1, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tm_message_center_tv_2, "field 'tvAmount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tm_message_center, "field 'tvTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvTitle = null;
    target.llRoot = null;
  }
}
