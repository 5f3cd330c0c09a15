/*
 * Connects a CarGuideActivity to its layout and later disconnects it. The constructor looks up
 * each required view by id, stores seven of them in the activity's fields, and sends clicks on ten
 * views to the activity's one onViewClicked handler, passing the clicked view. The ten clickable
 * views are also kept in this object's own fields, because unbind needs them to detach their
 * listeners. unbind works once after construction: it clears the activity fields, removes every
 * click listener and drops the view references, and a second call throws.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

/**
 * Implements Unbinder so whoever owns the activity's lifecycle can release all bindings through
 * one unbind call.
 */
public class CarGuideActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is the only marker
     * that the bindings were already cleared.
     */
    private CarGuideActivity target;

    /**
     * Views that carry click listeners. The last six have no matching field on the activity, so
     * these references are the only way unbind can reach them.
     */
    private View ivLeftIconView;
    private View llFaqView;
    private View llClauseView;
    private View llAboutView;
    private View llDepositProtocolView;
    private View llBillingRuleProtocolView;
    private View llInsuranceProtocolView;
    private View llInvoiceProtocolView;
    private View llDiscountCouponProtocolView;
    private View llBreakRuleProtocolView;

    @UiThread
    public CarGuideActivity_ViewBinding(CarGuideActivity target) {
        // Searches from the window's decor view, so any id in the activity's content is found; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarGuideActivity_ViewBinding(final CarGuideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The description string names the field and
        // the method, so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives in the same frame,
        // then forwards the click to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three are bound to fields only, with no listener, so unbind just nulls them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_faq, "field 'llFaq' and method 'onViewClicked'");
        target.llFaq = Utils.castView(view, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
        llFaqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clause, "field 'llClause' and method 'onViewClicked'");
        target.llClause = Utils.castView(view, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
        llClauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
        target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        llAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are looked up only to attach a listener. Every listener calls the
        // same onViewClicked with the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.ll_deposit_protocol, "method 'onViewClicked'");
        llDepositProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_billing_rule_protocol, "method 'onViewClicked'");
        llBillingRuleProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_insurance_protocol, "method 'onViewClicked'");
        llInsuranceProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice_protocol, "method 'onViewClicked'");
        llInvoiceProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount_coupon_protocol, "method 'onViewClicked'");
        llDiscountCouponProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_break_rule_protocol, "method 'onViewClicked'");
        llBreakRuleProtocolView = view;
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
        CarGuideActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit null views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call fail at the check above.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.llFaq = null;
        target.llClause = null;
        target.llAbout = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the activity, so a view left with one would still reach the activity after
        // unbind.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        llFaqView.setOnClickListener(null);
        llFaqView = null;
        llClauseView.setOnClickListener(null);
        llClauseView = null;
        llAboutView.setOnClickListener(null);
        llAboutView = null;
        llDepositProtocolView.setOnClickListener(null);
        llDepositProtocolView = null;
        llBillingRuleProtocolView.setOnClickListener(null);
        llBillingRuleProtocolView = null;
        llInsuranceProtocolView.setOnClickListener(null);
        llInsuranceProtocolView = null;
        llInvoiceProtocolView.setOnClickListener(null);
        llInvoiceProtocolView = null;
        llDiscountCouponProtocolView.setOnClickListener(null);
        llDiscountCouponProtocolView = null;
        llBreakRuleProtocolView.setOnClickListener(null);
        llBreakRuleProtocolView = null;
    }
}
