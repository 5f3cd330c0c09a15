/*
 * Binds ChangePhoneNumSecondActivity's views for ButterKnife. The constructor finds each required
 * view by id under the source view, casts it and stores it in the activity's field. The back icon,
 * the get-code button and the submit button get debounced listeners that all call onViewClicked,
 * which tells them apart by view id. unbind nulls the eight fields and removes the three
 * listeners. A second call to unbind throws.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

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

public class ChangePhoneNumSecondActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind relies on that to reject a repeat call.
     */
    private ChangePhoneNumSecondActivity target;

    /**
     * One field for each clickable view, so unbind can remove listeners without going through the
     * activity's fields, which by then are null.
     */
    private View ivLeftIconView;
    private View btnLoginGetCodeView;
    private View btnRegisterSubmitView;

    @UiThread
    public ChangePhoneNumSecondActivity_ViewBinding(ChangePhoneNumSecondActivity target) {
        // Uses the decor view as the root, so views anywhere in the activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNumSecondActivity_ViewBinding(final ChangePhoneNumSecondActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // DebouncingOnClickListener drops rapid repeat taps before onViewClicked runs. The submit
        // case also has its own 500 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The text fields have no click handler, so each is found and cast in a single call.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        // The get-code button is bound the same way as the back icon: the view is found, cast,
        // kept, and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
        target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
        btnLoginGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        // The submit button's debounced listener sits on top of the activity's own 500 ms
        // throttle.
        view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
        target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
        btnRegisterSubmitView = view;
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
        ChangePhoneNumSecondActivity target = this.target;
        // Throws on a second unbind instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.etMobile = null;
        target.etLoginCode = null;
        target.btnLoginGetCode = null;
        target.etUserPwd = null;
        target.etLoginPwd = null;
        target.btnRegisterSubmit = null;

        // Listeners are removed before the kept references are dropped, so the views no longer
        // point back to the activity.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        btnLoginGetCodeView.setOnClickListener(null);
        btnLoginGetCodeView = null;
        btnRegisterSubmitView.setOnClickListener(null);
        btnRegisterSubmitView = null;
    }
}
