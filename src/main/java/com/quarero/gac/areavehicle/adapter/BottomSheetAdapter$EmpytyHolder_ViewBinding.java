/*
 * Looks up the placeholder row's required Button by R.id.btn_submit and stores it in the holder's
 * btnAppointmentSubmit field, then clears that field on unbind. Each binding can be unbound once;
 * a second unbind finds target already null and throws IllegalStateException.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class BottomSheetAdapter$EmpytyHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.EmpytyHolder target;

  @UiThread
  public BottomSheetAdapter$EmpytyHolder_ViewBinding(BottomSheetAdapter.EmpytyHolder target,
      View source) {
    this.target = target;

    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnAppointmentSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.EmpytyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppointmentSubmit = null;
  }
}
