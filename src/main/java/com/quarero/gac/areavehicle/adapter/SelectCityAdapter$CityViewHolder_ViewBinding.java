/*
 * Connects SelectCityAdapter.CityViewHolder to one inflated city row by finding the row root and
 * city name views by id in source. unbind() clears both fields and the target once, and a second
 * call throws IllegalStateException.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class SelectCityAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.CityViewHolder target;

  @UiThread
  public SelectCityAdapter$CityViewHolder_ViewBinding(SelectCityAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error raised if the id is missing or the view has
    // another type.
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.city_item_root, "field 'mItemRoot'", RelativeLayout.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mCityName = null;
  }
}
