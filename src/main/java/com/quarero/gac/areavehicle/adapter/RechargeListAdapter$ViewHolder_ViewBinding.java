/*
 * Fills a RechargeListAdapter.ViewHolder's amount check box from one inflated row and clears it in
 * unbind(). A missing or mistyped view fails at construction, and a second unbind() throws.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RechargeListAdapter.ViewHolder target;

    @UiThread
    public RechargeListAdapter$ViewHolder_ViewBinding(RechargeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.btnMoney = Utils.findRequiredViewAsType(source, R.id.btn_money, "field 'btnMoney'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks this binding as released for the check above.
        this.target = null;

        target.btnMoney = null;
    }
}
