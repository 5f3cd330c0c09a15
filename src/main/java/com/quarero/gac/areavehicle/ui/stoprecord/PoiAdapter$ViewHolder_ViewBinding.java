/*
 * Looks up the three child views of a POI list row by resource id and stores them in a
 * PoiAdapter.ViewHolder, then clears them again on unbind. Each binding can be unbound only once:
 * the first unbind clears its target, so a second call throws.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class PoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiAdapter.ViewHolder target;

  @UiThread
  public PoiAdapter$ViewHolder_ViewBinding(PoiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The check box is stored as a plain View with no type cast, because the holder only toggles
    // its selected state.
    target.checkBox = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.checkBox = null;
  }
}
