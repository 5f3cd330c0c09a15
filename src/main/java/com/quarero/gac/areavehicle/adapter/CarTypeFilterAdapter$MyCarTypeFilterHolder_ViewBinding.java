/*
 * Connects the four row views of a car-type filter holder to their layout ids and releases them
 * again. The constructor finds each view in the inflated row and assigns it to the matching holder
 * field. findRequiredViewAsType throws, naming the field, when an id is missing or the view has
 * another type. unbind nulls the same four fields and drops the target.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CarTypeFilterAdapter$MyCarTypeFilterHolder_ViewBinding implements Unbinder {
  private CarTypeFilterAdapter.MyCarTypeFilterHolder target;

  @UiThread
  public CarTypeFilterAdapter$MyCarTypeFilterHolder_ViewBinding(CarTypeFilterAdapter.MyCarTypeFilterHolder target, View source) {
    this.target = target;

    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_item_car_type, "field 'llCarType'", LinearLayout.class);
    target.ivCarType = Utils.findRequiredViewAsType(source, R.id.iv_item_car_type_filter, "field 'ivCarType'", ImageView.class);
    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_item_car_type_filter_name, "field 'tvCarTypeName'", TextView.class);
    target.cbCaTypeName = Utils.findRequiredViewAsType(source, R.id.cb_item_car_type, "field 'cbCaTypeName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeFilterAdapter.MyCarTypeFilterHolder target = this.target;
    // target doubles as the bound flag: null here means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCarType = null;
    target.ivCarType = null;
    target.tvCarTypeName = null;
    target.cbCaTypeName = null;

    this.target = null;
  }
}
