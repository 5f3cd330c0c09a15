/*
 * Wires a StopRecordShowAdapter.ViewHolder's location, reason and edit fields to views found in
 * its item view, and clears them again. The constructor fills the fields, and unbind nulls them;
 * unbind works once per binding.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class StopRecordShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StopRecordShowAdapter.ViewHolder holder;

    @UiThread
    public StopRecordShowAdapter$ViewHolder_ViewBinding(StopRecordShowAdapter.ViewHolder target, View source) {
        // The holder is kept so unbind can clear the same fields. Each lookup below throws if its
        // id is missing, so a field is never left null.
        this.holder = target;
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        target.edit = Utils.findRequiredView(source, R.id.edit, "field 'edit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StopRecordShowAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            // Clearing holder first means a second unbind call reaches the exception below instead
            // of clearing twice.
            this.holder = null;
            viewHolder.location = null;
            viewHolder.reason = null;
            viewHolder.edit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
