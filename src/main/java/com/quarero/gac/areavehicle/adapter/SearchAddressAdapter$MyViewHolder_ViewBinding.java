/*
 * Connects SearchAddressAdapter.MyViewHolder to one inflated search result row. The constructor
 * looks up the name, address, distance and root views by id in source and stores them in the
 * holder. unbind() clears them once and fails on a second call.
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

public class SearchAddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.MyViewHolder target;

  @UiThread
  public SearchAddressAdapter$MyViewHolder_ViewBinding(SearchAddressAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.address_root = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'address_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressAdapter.MyViewHolder target = this.target;
    // target is cleared right after this check, so a repeated unbind() ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAddress = null;
    target.distance = null;
    target.address_root = null;
  }
}
