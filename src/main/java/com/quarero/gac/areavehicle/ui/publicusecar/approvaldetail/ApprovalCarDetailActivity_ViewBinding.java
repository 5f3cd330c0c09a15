/*
 * Binds ApprovalCarDetailActivity's annotated fields and click handlers to views in its layout,
 * and undoes the binding. The constructor looks up each required view and casts it where a field
 * needs it. It routes clicks from the back icon, right title, pass and reject buttons to
 * onViewClicked. unbind clears the fields and removes those listeners.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

/**
 * 审批详情
 */
public class ApprovalCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ApprovalCarDetailActivity target;

    /**
     * These are kept only so that unbind can remove the listener from each clickable view.
     */
    private View viewLeftIcon;
    private View viewRightTitle;
    private View viewPass;
    private View viewRefuse;

    @UiThread
    public ApprovalCarDetailActivity_ViewBinding(ApprovalCarDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalCarDetailActivity_ViewBinding(final ApprovalCarDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewLeftIcon = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvApplyCar3 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_3, "field 'tvApplyCar3'", TextView.class);
        target.tvApplyCar4 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_4, "field 'tvApplyCar4'", TextView.class);
        target.tvApplyCar5 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_5, "field 'tvApplyCar5'", TextView.class);
        target.tvApplyCar6 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_6, "field 'tvApplyCar6'", TextView.class);
        target.tvApplyCar7 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_7, "field 'tvApplyCar7'", TextView.class);
        target.tvApplyCar8 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_8, "field 'tvApplyCar8'", TextView.class);
        target.tvApplyCar9 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_9, "field 'tvApplyCar9'", TextView.class);
        target.tvApplyCar10 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_10, "field 'tvApplyCar10'", TextView.class);
        target.tvApplyCar11 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_11, "field 'tvApplyCar11'", TextView.class);
        // The pass and reject buttons have no field in the activity, so only the view is kept, for
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_approval_car_detail_pass, "method 'onViewClicked'");
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_approval_car_detail_refuse, "method 'onViewClicked'");
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalCarDetailActivity target = this.target;
        // Calling unbind twice fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object lives on.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.tvApplyCar3 = null;
        target.tvApplyCar4 = null;
        target.tvApplyCar5 = null;
        target.tvApplyCar6 = null;
        target.tvApplyCar7 = null;
        target.tvApplyCar8 = null;
        target.tvApplyCar9 = null;
        target.tvApplyCar10 = null;
        target.tvApplyCar11 = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
    }
}
