/*
 * Binds the station search row's title, address and distance views and its root LinearLayout by
 * id, and clears them on unbind; the address field is filled from R.id.tv_message. unbind works
 * once: it nulls target before clearing the fields, so a second call throws IllegalStateException.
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

public class CarInfoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarInfoRecyclerAdapter.ViewHolder target;

  @UiThread
  public CarInfoRecyclerAdapter$ViewHolder_ViewBinding(CarInfoRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_item, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.mRoot = null;
  }
}
