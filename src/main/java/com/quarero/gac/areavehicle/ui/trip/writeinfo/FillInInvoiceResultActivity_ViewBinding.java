/*
 * Connects FillInInvoiceResultActivity's fields to its layout views and sends clicks on four views
 * to the activity's onClick. The constructor resolves each id under the root view and stores the
 * typed views into the activity. For the clickable views it attaches debounced listeners and keeps
 * their references in this object. unbind runs once: it clears the activity fields and removes the
 * listeners.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class FillInInvoiceResultActivity_ViewBinding implements Unbinder {
    private FillInInvoiceResultActivity target;

    /**
     * complet, showList and back have no field on the activity, so these references are the only
     * handles through which unbind can remove their listeners.
     */
    private View ivLeftIconView;
    private View completView;
    private View showListView;
    private View backView;

    @UiThread
    public FillInInvoiceResultActivity_ViewBinding(FillInInvoiceResultActivity target) {
        // The decor view is the search root, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillInInvoiceResultActivity_ViewBinding(final FillInInvoiceResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // Each debounced listener drops a rapid repeat click and forwards the view to onClick,
        // which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // groupSuccess and groupFail are stored as plain Views without a type check, since the
        // activity only toggles their visibility.
        target.groupSuccess = Utils.findRequiredView(source, R.id.groupSuccess, "field 'groupSuccess'");
        target.groupFail = Utils.findRequiredView(source, R.id.groupFail, "field 'groupFail'");
        // Only a listener is bound here; the description mentions just the method because the
        // activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.complet, "method 'onClick'");
        completView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.showList, "method 'onClick'");
        showListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FillInInvoiceResultActivity target = this.target;
        // Clearing target first makes a second unbind call throw rather than touch views that have
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.groupSuccess = null;
        target.groupFail = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous class.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        completView.setOnClickListener(null);
        completView = null;
        showListView.setOnClickListener(null);
        showListView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
