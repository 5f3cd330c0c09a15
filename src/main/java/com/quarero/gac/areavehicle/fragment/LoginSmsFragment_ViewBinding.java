/*
 * ButterKnife binding for LoginSmsFragment. The constructor writes five required views into the
 * fragment and sends get-code clicks to onViewClicked, and unbind nulls those fields and detaches
 * the one listener. A missing or mistyped view makes construction throw.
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

public class LoginSmsFragment_ViewBinding implements Unbinder {
    private LoginSmsFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field is nulled.
     */
    private View btnLoginGetCodeView;

    @UiThread
    public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
        this.target = target;

        View view;
        target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        // The lookup message names both the field and the click method, because this one view
        // serves both.
        view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
        target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
        btnLoginGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
        target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSmsFragment target = this.target;
        // A repeated unbind throws, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountTelphone = null;
        target.etLoginCode = null;
        target.btnLoginGetCode = null;
        target.loginLyt = null;
        target.loginLypwd = null;

        btnLoginGetCodeView.setOnClickListener(null);
        btnLoginGetCodeView = null;
    }
}
