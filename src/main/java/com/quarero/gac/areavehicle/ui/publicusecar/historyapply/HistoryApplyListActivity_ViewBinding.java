package com.quarero.gac.areavehicle.ui.publicusecar.historyapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Connects HistoryApplyListActivity's annotated fields to views found by id under a root view, and
 * routes back-icon clicks to the activity's onViewClicked. The constructor does all lookups and
 * must run after the layout is set. unbind clears every field and the click listener, and it can
 * only run once.
 */
public class HistoryApplyListActivity_ViewBinding implements Unbinder {
    private HistoryApplyListActivity target;

    private View viewIvLeftIcon;

    @UiThread
    public HistoryApplyListActivity_ViewBinding(HistoryApplyListActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryApplyListActivity_ViewBinding(final HistoryApplyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view.
        viewIvLeftIcon = view;
        // DebouncingOnClickListener forwards to doClick, which passes the clicked view so
        // onViewClicked can check its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryApplyListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mRecyclerView = null;
        target.llDataView = null;
        target.mEnptyView = null;

        // Removing the listener drops its reference to the activity held through the captured
        // target.
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
    }
}
