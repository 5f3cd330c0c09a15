/*
 * Connects the layout to CheckUserMobileActivity. Each required view is looked up by id in the
 * source view, cast, and stored in the activity's field, and four of them get a debounced click
 * listener that calls onViewClicked. unbind nulls every field, removes those listeners, and throws
 * if it is called a second time. The one-argument constructor uses the window's decor view, so it
 * only works after setContentView has inflated the layout.
 */
package com.quarero.gac.areavehicle.ui.login.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.VerificationCodeInput;

public class CheckUserMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private CheckUserMobileActivity target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View leftIconView;
    private View getCodeView;
    private View phoneticsCodeView;
    private View submitView;

    @UiThread
    public CheckUserMobileActivity_ViewBinding(CheckUserMobileActivity target) {
        // Looks views up in the decor view, so any id missing from the inflated layout makes the
        // lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckUserMobileActivity_ViewBinding(CheckUserMobileActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // A debouncing listener ignores a rapid repeat click, so one tap cannot fire onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click handler, so lookup and cast are combined in one call and no
        // reference is kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", TextView.class);
        target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
        target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
        target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
        target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
        target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
        phoneticsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
        target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckUserMobileActivity target = this.target;
        // A second unbind throws IllegalStateException rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding no longer holds the activity.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.accountTelphone = null;
        target.loginLyt = null;
        target.etChangCode = null;
        target.btnLoginGetCode = null;
        target.linearLayout1 = null;
        target.btnChangPwdSubmit = null;
        target.tvPhoneticsCode = null;
        target.accountTelphoneClear = null;
        target.verificationCodeInput = null;

        // Removing the listeners drops the views' references to callbacks that capture the target.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        phoneticsCodeView.setOnClickListener(null);
        phoneticsCodeView = null;
    }
}
