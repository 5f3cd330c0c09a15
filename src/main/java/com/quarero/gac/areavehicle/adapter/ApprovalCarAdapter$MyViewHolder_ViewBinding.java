/*
 * Connects the five view fields of ApprovalCarAdapter.MyViewHolder to views in a row layout and
 * later clears them. The constructor looks up each view by id under the given source view and
 * casts it to the field's type. unbind releases those references and can run only once per
 * binding.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ApprovalCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ApprovalCarAdapter.MyViewHolder target;

  @UiThread
  public ApprovalCarAdapter$MyViewHolder_ViewBinding(ApprovalCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name is what appears in that error.
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_approval_travel_1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_approval_travel_2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_approval_travel_3, "field 'tvItem3'", TextView.class);
    target.llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval_travel, "field 'llApproval'", LinearLayout.class);
    target.ivApprovalNotice = Utils.findRequiredViewAsType(source, R.id.iv_approval_travel_notice, "field 'ivApprovalNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalCarAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.llApproval = null;
    target.ivApprovalNotice = null;
  }
}
