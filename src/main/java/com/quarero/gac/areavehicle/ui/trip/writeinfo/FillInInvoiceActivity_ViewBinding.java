/*
 * Connects FillInInvoiceActivity's annotated fields to the views in its content layout and routes
 * clicks on four of those views to the activity's onViewClicked. The constructor looks up each
 * view by id under the given root, type-checks it where a concrete widget type is expected, and
 * stores it into the matching activity field. For the four clickable views it also attaches a
 * debounced listener and keeps its own reference to the view. unbind reverses all of this once: it
 * clears every activity field, removes the four listeners, and drops its link to the activity so
 * that a second call fails.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class FillInInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value here means the
     * bindings were already released.
     */
    private FillInInvoiceActivity target;

    /**
     * These four references exist only so unbind can detach the click listeners after the
     * activity's own fields have already been set to null.
     */
    private View ivLeftIconView;
    private View btnSubmitView;
    private View etInvoiceMoreView;
    private View tvInvoiceProtocolView;

    @UiThread
    public FillInInvoiceActivity_ViewBinding(FillInInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillInInvoiceActivity_ViewBinding(final FillInInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps here because the raw view also receives a
        // click listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // The debounced listener drops a rapid repeat click before forwarding it; all four
        // clickable views call the same onViewClicked, which therefore has to tell them apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.rbInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type1, "field 'rbInvoiceType1'", RadioButton.class);
        target.rbInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type2, "field 'rbInvoiceType2'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rlMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName'", LinearLayout.class);
        target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
        target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
        target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
        target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
        target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoice_rise, "field 'etInvoiceRise'", EditText.class);
        target.etInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_invoice_duty_paragraph, "field 'etInvoiceDutyParagraph'", EditText.class);
        target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
        target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_invoice_more, "field 'etInvoiceMore' and method 'onViewClicked'");
        // Despite the field's prefix, the layout view must be a TextView or a subclass, or
        // castView throws.
        target.etInvoiceMore = Utils.castView(view, R.id.et_invoice_more, "field 'etInvoiceMore'", TextView.class);
        etInvoiceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no type check, so any widget with this id is accepted;
        // moreGroup below is handled the same way.
        target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
        target.llInvoiceRise = Utils.findRequiredViewAsType(source, R.id.ll_invoice_rise, "field 'llInvoiceRise'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fill_in_invoice_protocol, "field 'tvInvoiceProtocol' and method 'onViewClicked'");
        target.tvInvoiceProtocol = Utils.castView(view, R.id.tv_fill_in_invoice_protocol, "field 'tvInvoiceProtocol'", TextView.class);
        tvInvoiceProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSendItinerary = Utils.findRequiredViewAsType(source, R.id.send_itinerary, "field 'mSendItinerary'", CheckBox.class);
        target.moreGroup = Utils.findRequiredView(source, R.id.moreGroup, "field 'moreGroup'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and then cleared before anything else, so a repeated
        // unbind throws instead of clearing the fields twice.
        FillInInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity fields to null releases its references to the views once the screen
        // is torn down.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.userNameTv = null;
        target.rbInvoiceType1 = null;
        target.rbInvoiceType2 = null;
        target.rgType = null;
        target.rlMePersonInfoName = null;
        target.emailNameTv = null;
        target.imageView22 = null;
        target.txtMePersonInfoEmail = null;
        target.rlMePersonInfoEmail = null;
        target.tvUserDetailUpdatePwd = null;
        target.etInvoiceRise = null;
        target.etInvoiceDutyParagraph = null;
        target.etInvoiceContent = null;
        target.etInvoiceMoney = null;
        target.etInvoiceMore = null;
        target.etInvoiceEmail = null;
        target.btnSubmit = null;
        target.viewInvoiceRise = null;
        target.llInvoiceRise = null;
        target.tvInvoiceProtocol = null;
        target.mSendItinerary = null;
        target.moreGroup = null;

        // Each listener is an anonymous class holding the activity, so removing it stops the views
        // from keeping the activity reachable.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        etInvoiceMoreView.setOnClickListener(null);
        etInvoiceMoreView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvInvoiceProtocolView.setOnClickListener(null);
        tvInvoiceProtocolView = null;
    }
}
