/*
 * Wires the six view fields of a TripHistoryRecyclerAdapter.ViewHolder to views in its item view
 * and clears them again in unbind. The fields are the invoice time, the amount, the status label,
 * the row root, the type label and the trip count. Each lookup demands a view of the named type
 * under the given id.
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

public class TripHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripHistoryRecyclerAdapter.ViewHolder holder;

    @UiThread
    public TripHistoryRecyclerAdapter$ViewHolder_ViewBinding(TripHistoryRecyclerAdapter.ViewHolder target, View source) {
        // The holder is stored so unbind can null the same fields. The quoted string names the
        // field in the error raised when a view is missing or has another type.
        this.holder = target;
        target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tvInvoiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_name, "field 'tvInvoiceTypeName'", TextView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.tripNumber = Utils.findRequiredViewAsType(source, R.id.tripNumber, "field 'tripNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripHistoryRecyclerAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            // Nulling holder before the fields means any later unbind call throws instead of
            // clearing twice.
            this.holder = null;
            viewHolder.tvInvoiceTime = null;
            viewHolder.tvInvoiceMoney = null;
            viewHolder.tvInvoiceTypeName = null;
            viewHolder.mRoot = null;
            viewHolder.type = null;
            viewHolder.tripNumber = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
