/*
 * Fills a PayBaseAdapter.ViewHolder's icon and name fields from one inflated payment row and
 * clears them again in unbind(), which may run only once.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class PayBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayBaseAdapter.ViewHolder target;

    @UiThread
    public PayBaseAdapter$ViewHolder_ViewBinding(PayBaseAdapter.ViewHolder target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of another class makes the binding
        // fail at construction.
        target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBaseAdapter.ViewHolder target = this.target;
        // target doubles as the released marker, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPayIcon = null;
        target.tvName = null;
    }
}
