/*
 * Binds the activity's title bar views, step indicators and frame to their fields by id, and
 * clears them again in unbind. Each lookup is required, so a layout lacking one of these ids fails
 * at bind time with a message naming the field.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class FaceCertificationActivity_ViewBinding implements Unbinder {
    private FaceCertificationActivity target;

    @UiThread
    public FaceCertificationActivity_ViewBinding(FaceCertificationActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // content set by setContentView, which must run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceCertificationActivity_ViewBinding(FaceCertificationActivity target,
                                                 View source) {
        this.target = target;

        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.indicator01 = Utils.findRequiredView(source, R.id.indicator01, "field 'indicator01'");
        target.indicator02 = Utils.findRequiredView(source, R.id.indicator02, "field 'indicator02'");
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceCertificationActivity target = this.target;
        // A second unbind throws. target is cleared first so the binding keeps no reference to the
        // activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.indicator01 = null;
        target.indicator02 = null;
        target.mFrameLayout = null;
    }
}
