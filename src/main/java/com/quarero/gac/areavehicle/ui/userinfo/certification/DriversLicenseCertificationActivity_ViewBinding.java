/*
 * ButterKnife view binding for the driver's licence activity. The constructor finds each required
 * view in the source view, casts it where needed and writes it into the target's fields. The four
 * clickable views get a debouncing listener that forwards to onViewClicked, and references to
 * those views are kept. unbind later nulls every field, detaches those listeners and refuses a
 * second call.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DriversLicenseCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null is how unbind detects that the bindings
     * were already cleared.
     */
    private DriversLicenseCertificationActivity target;

    /**
     * These four clickable views are kept only so that unbind can remove their listeners.
     */
    private View leftIconView;
    private View submitView;
    private View subFrontView;
    private View frontView;

    @UiThread
    public DriversLicenseCertificationActivity_ViewBinding(DriversLicenseCertificationActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriversLicenseCertificationActivity_ViewBinding(final DriversLicenseCertificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names the field and method for
        // that failure message.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it to the field.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, then hands the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // Bound as a plain View, so no cast is performed.
        target.verifyGroup = Utils.findRequiredView(source, R.id.verifyGroup, "field 'verifyGroup'");
        view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
        target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_license_sub_front, "field 'ivDriverLicenseSubFront' and method 'onViewClicked'");
        target.ivDriverLicenseSubFront = Utils.castView(view, R.id.iv_driver_license_sub_front, "field 'ivDriverLicenseSubFront'", ImageView.class);
        subFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_license_front, "field 'ivDriverLicenseFront' and method 'onViewClicked'");
        target.ivDriverLicenseFront = Utils.castView(view, R.id.iv_driver_license_front, "field 'ivDriverLicenseFront'", ImageView.class);
        frontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both hint views are plain Views, matching their field types in the activity.
        target.iv_driver_license_sub_front_hint = Utils.findRequiredView(source, R.id.iv_driver_license_sub_front_hint, "field 'iv_driver_license_sub_front_hint'");
        target.iv_driver_license_front_hint = Utils.findRequiredView(source, R.id.iv_driver_license_front_hint, "field 'iv_driver_license_front_hint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DriversLicenseCertificationActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.rlRoot = null;
        target.verifyGroup = null;
        target.btnCertificationSubmit = null;
        target.ivDriverLicenseSubFront = null;
        target.ivDriverLicenseFront = null;
        target.iv_driver_license_sub_front_hint = null;
        target.iv_driver_license_front_hint = null;

        // Clearing the listeners drops the anonymous classes that hold the target, so the views no
        // longer reference the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        subFrontView.setOnClickListener(null);
        subFrontView = null;
        frontView.setOnClickListener(null);
        frontView = null;
    }
}
