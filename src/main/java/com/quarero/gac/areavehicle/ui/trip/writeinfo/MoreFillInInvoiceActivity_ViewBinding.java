/*
 * Connects MoreFillInInvoiceActivity's annotated fields to the views in its layout and routes
 * clicks on the back icon and the submit button to the activity's onViewClicked. The constructor
 * resolves each id under a root view, checks the widget type where one is declared, and writes the
 * result into the activity. The two clickable views also get debounced listeners, and their
 * references are kept here. unbind may be called once: it clears all the activity fields and
 * detaches both listeners.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class MoreFillInInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses the null value to detect a
     * repeated call.
     */
    private MoreFillInInvoiceActivity target;

    /**
     * These are kept apart from the activity's own fields, which unbind sets to null before it
     * removes the listeners.
     */
    private View ivLeftIconView;
    private View btnSubmitView;

    @UiThread
    public MoreFillInInvoiceActivity_ViewBinding(MoreFillInInvoiceActivity target) {
        // Searches from the window's decor view, so it requires setContentView to have run first;
        // any view not yet inflated makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreFillInInvoiceActivity_ViewBinding(final MoreFillInInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are done as separate steps because the untyped view is also
        // needed to attach the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // The debounced listener ignores a repeat click that arrives too quickly and forwards the
        // view to onViewClicked, which decides what to do by its id.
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
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
        target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
        target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
        target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
        target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_depositBank, "field 'etDepositBank'", EditText.class);
        // Bound as a plain View, so any widget with this id passes without a type check.
        target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", EditText.class);
        // The submit button is both stored on the activity and given a listener, so its reference
        // is kept here as well for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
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
        // Copying the target and then clearing it means a second unbind throws
        // IllegalStateException before any field is touched.
        MoreFillInInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null lets the views be released along with the activity once the
        // screen is destroyed.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.rlRoot = null;
        target.etAddress = null;
        target.etMobile = null;
        target.emailNameTv = null;
        target.imageView22 = null;
        target.txtMePersonInfoEmail = null;
        target.rlMePersonInfoEmail = null;
        target.tvUserDetailUpdatePwd = null;
        target.etDepositBank = null;
        target.viewInvoiceRise = null;
        target.etBankAccount = null;
        target.btnSubmit = null;

        // Detaching the listeners removes the anonymous classes that hold the activity, so the
        // views no longer keep it reachable.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
