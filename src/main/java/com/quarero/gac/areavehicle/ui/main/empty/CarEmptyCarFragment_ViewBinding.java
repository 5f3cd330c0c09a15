/*
 * Binding class that ButterKnife pairs with CarEmptyCarFragment: the constructor finds the two
 * views by id in the given root view and writes them into the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.quarero.gac.areavehicle.ui.main.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CarEmptyCarFragment_ViewBinding implements Unbinder {
  private CarEmptyCarFragment target;

  @UiThread
  public CarEmptyCarFragment_ViewBinding(CarEmptyCarFragment target, View source) {
    this.target = target;

    target.tvTimeCost1 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost1, "field 'tvTimeCost1'", TextView.class);
    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_appointment_submit, "field 'btnAppointmentSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarEmptyCarFragment target = this.target;
    // Nulling target on the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeCost1 = null;
    target.btnAppointmentSubmit = null;
  }
}
