/*
 * Wires the ten view fields of a TripRecyclerAdapter.ViewHolder to views in its item view and
 * clears them in unbind. Two address fields are looked up as MarqueTextView, two fields as
 * ImageView, two as LinearLayout and the other four as TextView. Each lookup requires the view's
 * type to match.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.MarqueTextView;

public class TripRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripRecyclerAdapter.ViewHolder holder;

    @UiThread
    public TripRecyclerAdapter$ViewHolder_ViewBinding(TripRecyclerAdapter.ViewHolder target, View source) {
        // The holder is kept so unbind can clear the same fields. The quoted field names appear in
        // the exception thrown when a required view is absent or has another type.
        this.holder = target;
        target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
        target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
        target.iv_car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'iv_car_loading'", ImageView.class);
        target.itemRoutelistviewCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_car, "field 'itemRoutelistviewCar'", TextView.class);
        target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
        target.itemRoutelistviewCarcode = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carcode, "field 'itemRoutelistviewCarcode'", TextView.class);
        target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
        target.itemRoutelistviewLastitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_lastitem, "field 'itemRoutelistviewLastitem'", ImageView.class);
        target.rlytRoutedetailEnter = Utils.findRequiredViewAsType(source, R.id.rlyt_routedetail_enter, "field 'rlytRoutedetailEnter'", LinearLayout.class);
        // The row root is the view that TripRecyclerAdapter attaches its item tag and click
        // listener to.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripRecyclerAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            // Clearing holder first turns a repeated unbind into the exception below. The nulling
            // that follows drops the holder's references to the item views.
            this.holder = null;
            viewHolder.itemRoutelistviewTime = null;
            viewHolder.itemRoutelistviewComments = null;
            viewHolder.iv_car_loading = null;
            viewHolder.itemRoutelistviewCar = null;
            viewHolder.itemReturncardAddress = null;
            viewHolder.itemRoutelistviewCarcode = null;
            viewHolder.itemRoutelistviewCarplace = null;
            viewHolder.itemRoutelistviewLastitem = null;
            viewHolder.rlytRoutedetailEnter = null;
            viewHolder.mRoot = null;
            return;
        }
        // Reached only when unbind is called a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
