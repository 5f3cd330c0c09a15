/*
 * Connects a UseCarAuthMoveAdapter.ViewHolder's name, location and action text views to views in
 * its item view and releases them in unbind. unbind works once per binding and throws on a second
 * call.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UseCarAuthMoveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UseCarAuthMoveAdapter.ViewHolder holder;

    @UiThread
    public UseCarAuthMoveAdapter$ViewHolder_ViewBinding(UseCarAuthMoveAdapter.ViewHolder target, View source) {
        // The holder is remembered so unbind can null these same fields. Each lookup throws if the
        // id is missing or the view is not a TextView.
        this.holder = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseCarAuthMoveAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.name = null;
            viewHolder.location = null;
            viewHolder.action = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
