/*
 * Binds RedemptionCodeActivity's fields to views from its layout and routes taps on the back icon
 * and the submit button to onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the target. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears the target's fields and listeners, and it may
 * run only once.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
    private RedemptionCodeActivity target;

    private View leftIconView;
    private View submitView;

    @UiThread
    public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedemptionCodeActivity_ViewBinding(final RedemptionCodeActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView fails with the given description
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst on the back icon
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon =
                Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'",
                        ImageView.class);
        target.etRedemptionCode =
                Utils.findRequiredViewAsType(source, R.id.et_redemption_code, "field 'etRedemptionCode'",
                        EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_redemption_code_submit,
                "field 'btnRedemptionCodeSubmit' and method 'onViewClicked'");
        target.btnRedemptionCodeSubmit = Utils.castView(view, R.id.btn_redemption_code_submit,
                "field 'btnRedemptionCodeSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedemptionCodeActivity target = this.target;
        // A second call finds target already null and throws, so each binding supports exactly one
        // unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.etRedemptionCode = null;
        target.btnRedemptionCodeSubmit = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
