/*
 * Connects AboutActivity's annotated fields and click handler to its layout views. The constructor
 * looks up each required view, casts it into the target's field, and attaches debouncing click
 * listeners that forward to onViewClicked. unbind reverses this exactly once.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind and then used to detect a second unbind.
     */
    private AboutActivity target;

    /**
     * The clicked views are kept separately so unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View viewIvLeftIcon;
    private View viewBtnSwitchIp;
    private View viewBtnCheckUp;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception raised if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'ivAboutIcon'", ImageView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.llSwitchIp = Utils.findRequiredViewAsType(source, R.id.ll_switch_ip, "field 'llSwitchIp'", LinearLayout.class);
        target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCheckUp, "field 'btnCheckUp' and method 'onViewClicked'");
        target.btnCheckUp = view;
        viewBtnCheckUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etIpRl = Utils.findRequiredViewAsType(source, R.id.et_ip_rl, "", EditText.class);
        target.cbTest = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cbTest'", CheckBox.class);
        // btn_switch_ip has no field in the activity, so it is only looked up to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_switch_ip, "method 'onViewClicked'");
        viewBtnSwitchIp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second call fails, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.ivAboutIcon = null;
        target.tvVersionName = null;
        target.llSwitchIp = null;
        target.etIp = null;
        target.btnCheckUp = null;
        target.etIpRl = null;
        target.cbTest = null;

        // Listeners are detached so the views no longer hold the anonymous classes that reference
        // the activity.
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewBtnCheckUp.setOnClickListener(null);
        viewBtnCheckUp = null;
        viewBtnSwitchIp.setOnClickListener(null);
        viewBtnSwitchIp = null;
    }
}
