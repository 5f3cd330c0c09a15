/*
 * Connects the ten views of one InvoiceRecyclerAdapter row to its ViewHolder fields, and releases
 * them again. The constructor looks up each id under the row view and assigns the typed result.
 * unbind drops every reference and refuses to run a second time.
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
import com.quarero.gac.areavehicle.view.MarqueTextView;

/**
 * The holder reference is kept only until unbind, which is the only place target becomes null.
 */
public class InvoiceRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRecyclerAdapter.ViewHolder target;

  @UiThread
  public InvoiceRecyclerAdapter$ViewHolder_ViewBinding(InvoiceRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, throws while the
    // holder is being created, and the message carries the quoted field description. Both address
    // fields must resolve to MarqueTextView.
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
    target.itemRoutelistviewCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_car, "field 'itemRoutelistviewCar'", TextView.class);
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.itemRoutelistviewLastitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_lastitem, "field 'itemRoutelistviewLastitem'", ImageView.class);
    target.rlytRoutedetailEnter = Utils.findRequiredViewAsType(source, R.id.rlyt_routedetail_enter, "field 'rlytRoutedetailEnter'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.llShowPic = Utils.findRequiredViewAsType(source, R.id.ll_show_pic, "field 'llShowPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecyclerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here rather than nulling a
    // holder that was already released. Nulling the fields lets the row views be collected while
    // the holder object remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewComments = null;
    target.itemRoutelistviewCar = null;
    target.itemReturncardAddress = null;
    target.itemRoutelistviewCarplace = null;
    target.itemRoutelistviewLastitem = null;
    target.rlytRoutedetailEnter = null;
    target.cb_select = null;
    target.mRoot = null;
    target.llShowPic = null;
  }
}
