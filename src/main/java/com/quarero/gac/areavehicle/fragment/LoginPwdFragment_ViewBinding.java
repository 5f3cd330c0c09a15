/*
 * ButterKnife binding for LoginPwdFragment. The constructor finds each required view in source,
 * writes it into the fragment's fields and routes five click targets to onViewClicked. unbind
 * reverses every step. Each clickable view is also kept here, so unbind can detach its listener
 * after the fragment's fields are nulled. A missing view or a wrong view type makes the lookup
 * throw during construction, so no field is left null.
 */
package com.quarero.gac.areavehicle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it to detect a second call.
     */
    private LoginPwdFragment target;

    /**
     * The register and eye views have no field in the fragment, so these references are the only
     * way unbind can reach them.
     */
    private View btnLoginSubmitView;
    private View identifyingCodeClearView;
    private View accountTelphoneClearView;
    private View tvRegisterUserView;
    private View pwdSeeView;

    @UiThread
    public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
        this.target = target;

        View view;
        target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
        target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
        // The description string is used only in the lookup's error message, which names the field
        // and the click method that needed this view.
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
        target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
        btnLoginSubmitView = view;
        // DebouncingOnClickListener ignores clicks that come right after another bound click, so a
        // quick double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.identifying_code_clear, "field 'identifying_code_clear' and method 'onViewClicked'");
        target.identifying_code_clear = view;
        identifyingCodeClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_telphone_clear, "field 'account_telphone_clear' and method 'onViewClicked'");
        target.account_telphone_clear = view;
        accountTelphoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click only, with no fragment field, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.tv_register_user, "method 'onViewClicked'");
        tvRegisterUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwdSee, "method 'onViewClicked'");
        pwdSeeView = view;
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
        LoginPwdFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountTelphone = null;
        target.etLoginCode = null;
        target.loginLyt = null;
        target.loginLypwd = null;
        target.btnLoginSubmit = null;
        target.identifying_code_clear = null;
        target.account_telphone_clear = null;

        // Listeners are removed through the views kept in this class, since the fragment's fields
        // were just nulled.
        btnLoginSubmitView.setOnClickListener(null);
        btnLoginSubmitView = null;
        identifyingCodeClearView.setOnClickListener(null);
        identifyingCodeClearView = null;
        accountTelphoneClearView.setOnClickListener(null);
        accountTelphoneClearView = null;
        tvRegisterUserView.setOnClickListener(null);
        tvRegisterUserView = null;
        pwdSeeView.setOnClickListener(null);
        pwdSeeView = null;
    }
}
