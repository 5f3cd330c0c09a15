/*
 * Fills the car row holder's eight view fields from the inflated row, one required lookup per
 * resource id, and nulls the same eight fields when unbound. The constructor must run on the UI
 * thread against the row's root view. unbind works only once, because it drops its own target
 * reference before it clears the holder.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class BottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.ViewHolder target;

  @UiThread
  public BottomSheetAdapter$ViewHolder_ViewBinding(BottomSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so the row layout must contain all eight ids with these view classes.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_appointment_submit, "field 'btnAppointmentSubmit'", Button.class);
    target.oilProgress = Utils.findRequiredViewAsType(source, R.id.oilProgress, "field 'oilProgress'", ProgressBar.class);
    target.mileageProgress = Utils.findRequiredViewAsType(source, R.id.mileageProgress, "field 'mileageProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.ViewHolder target = this.target;
    // Copying the target to a local and nulling the field first makes any repeat call fail at this
    // check instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarLoading = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvOil = null;
    target.btnAppointmentSubmit = null;
    target.oilProgress = null;
    target.mileageProgress = null;
  }
}
