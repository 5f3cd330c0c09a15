/*
 * Looks up the fragment's recycler view in the given root view and stores it in the fragment's
 * field, failing if the id is missing or belongs to another type. unbind clears that field and
 * throws if called a second time.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UseCaRequestHistoryFragment_ViewBinding implements Unbinder {
    private UseCaRequestHistoryFragment target;

    @UiThread
    public UseCaRequestHistoryFragment_ViewBinding(UseCaRequestHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseCaRequestHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

    }
}
