/*
 * Binds the four text views of one InvoiceTripAdapter row to its ViewHolder fields, and clears
 * them again on unbind.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.MarqueTextView;

public class InvoiceTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceTripAdapter.ViewHolder target;

  @UiThread
  public InvoiceTripAdapter$ViewHolder_ViewBinding(InvoiceTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws while the holder is being created if the id is absent or the
    // view is not of the stated class. The message names the field.
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTripAdapter.ViewHolder target = this.target;
    // target is nulled first, so a second unbind throws here. Nulling the fields lets the row
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoutelistviewCarplace = null;
    target.itemReturncardAddress = null;
    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewComments = null;
  }
}
