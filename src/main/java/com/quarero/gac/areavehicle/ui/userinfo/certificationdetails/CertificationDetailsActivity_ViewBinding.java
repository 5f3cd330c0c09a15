/*
 * Connects CertificationDetailsActivity's annotated fields to the views in its layout and routes
 * taps on the back icon to onViewClicked. The constructor looks up each required view by id and
 * casts it. It stores the back icon in a field so unbind can detach its listener later. unbind
 * then drops every reference and must run only once.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certificationdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.CircleImageView;

public class CertificationDetailsActivity_ViewBinding implements Unbinder {
    private CertificationDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener from the back icon.
     */
    private View view2131296751;

    @UiThread
    public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target) {
        // For an activity, the lookup root is the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationDetailsActivity_ViewBinding(final CertificationDetailsActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view2131296751 = view;
        // The debouncing listener drops taps that come too close together before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.idNumber, "field 'idNumber'", TextView.class);
        target.statusValidateDate = Utils.findRequiredViewAsType(source, R.id.statusValidateDate, "field 'statusValidateDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationDetailsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.idNumber = null;
        target.statusValidateDate = null;

        // Removing the listener stops the view from holding a callback into the activity.
        view2131296751.setOnClickListener(null);
        view2131296751 = null;

    }
}
