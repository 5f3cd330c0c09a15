/*
 * Connects UploadParkingBillActivity's annotated fields to views found under a root view and
 * routes clicks on the back icon and the submit button to onViewClicked. Each lookup fails with
 * the quoted field description if the view is missing or has the wrong type, so the layout must
 * contain every listed id. unbind clears all fields, removes both click listeners and may run only
 * once per binding.
 */
package com.quarero.gac.areavehicle.ui.uploadparkingbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UploadParkingBillActivity_ViewBinding implements Unbinder {
  private UploadParkingBillActivity target;

  private View leftIconView;

  private View uploadConfirmView;

  @UiThread
  public UploadParkingBillActivity_ViewBinding(UploadParkingBillActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadParkingBillActivity_ViewBinding(final UploadParkingBillActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvParkingBill = Utils.findRequiredViewAsType(source, R.id.rv_parking_bill, "field 'rvParkingBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so unbind can remove this click listener later.
    leftIconView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_confirm, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_upload_confirm, "field 'btnSubmit'", Button.class);
    uploadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadedSize = Utils.findRequiredViewAsType(source, R.id.uploadedSize, "field 'uploadedSize'", TextView.class);
    // Bound as a plain View without a cast, matching the field's declared type.
    target.uploadHint = Utils.findRequiredView(source, R.id.uploadHint, "field 'uploadHint'");
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", ImageView.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.listHint, "field 'listHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadParkingBillActivity target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.rvParkingBill = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btnSubmit = null;
    target.uploadedSize = null;
    target.uploadHint = null;
    target.statusText = null;
    target.statusImage = null;
    target.listHint = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    uploadConfirmView.setOnClickListener(null);
    uploadConfirmView = null;
  }
}
