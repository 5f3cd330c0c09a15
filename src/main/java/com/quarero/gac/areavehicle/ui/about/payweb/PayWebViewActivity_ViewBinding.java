/*
 * Links PayWebViewActivity's annotated view fields to views looked up by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root,
 * so it must run after setContentView. Every lookup is required: a missing id or a view of the
 * wrong class throws an exception naming the field.
 */
package com.quarero.gac.areavehicle.ui.about.payweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class PayWebViewActivity_ViewBinding implements Unbinder {
    private PayWebViewActivity activity;

    @UiThread
    public PayWebViewActivity_ViewBinding(PayWebViewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PayWebViewActivity_ViewBinding(PayWebViewActivity target, View source) {
        this.activity = target;

        // The quoted field descriptions appear in the exception message when a lookup fails.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        // toolbarId is held as a plain View, so no class check is applied.
        target.toolbarId = Utils.findRequiredView(source, R.id.toolbar_id, "field 'toolbarId'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PayWebViewActivity target = this.activity;
        // A second unbind finds activity already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mLayout = null;
        target.llLoading = null;
        target.llError = null;
        target.toolbarId = null;
    }
}
