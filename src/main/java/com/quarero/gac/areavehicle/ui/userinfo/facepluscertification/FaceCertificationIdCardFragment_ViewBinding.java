/*
 * Binds the fragment's card images, name, number, date and submit views by id, and routes clicks
 * on the two images, the date field and the submit button to onViewClicked. The four clickable
 * views are also kept, so unbind can detach their listeners as well as clear the fragment's
 * fields. Each lookup is required, so a missing id fails at bind time.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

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

public class FaceCertificationIdCardFragment_ViewBinding implements Unbinder {
    private FaceCertificationIdCardFragment target;

    private View ivFrontIdcardView;
    private View ivReverseIdcardView;
    private View tvDateView;
    private View btnSubmitView;

    @UiThread
    public FaceCertificationIdCardFragment_ViewBinding(final FaceCertificationIdCardFragment target,
                                                       View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_front_idcard, "field 'ivFrontIdcard' and method 'onViewClicked'");
        target.ivFrontIdcard = Utils.castView(view, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
        ivFrontIdcardView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after the first. This keeps a double tap from starting two image picks or two
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard' and method 'onViewClicked'");
        target.ivReverseIdcard = Utils.castView(view, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
        ivReverseIdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name and number fields take no clicks, so they are only looked up and cast to their
        // types.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date1, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
        target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
        btnSubmitView = view;
        // The listener is attached whatever the button's enabled state; the fragment's
        // updateSubmitState decides whether clicks can reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceCertificationIdCardFragment target = this.target;
        // Called from the fragment's onDestroyView; a second call throws because target has
        // already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFrontIdcard = null;
        target.ivReverseIdcard = null;
        target.tvName = null;
        target.tvIdcard = null;
        target.tvDate = null;
        target.btnCertificationSubmit = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // hold a path back to the fragment.
        ivFrontIdcardView.setOnClickListener(null);
        ivFrontIdcardView = null;
        ivReverseIdcardView.setOnClickListener(null);
        ivReverseIdcardView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
