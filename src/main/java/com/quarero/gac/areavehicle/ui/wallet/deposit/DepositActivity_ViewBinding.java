/*
 * Binds DepositActivity's fields to views under a root view and routes their clicks, then removes
 * both in unbind. The constructor looks up each required id, checks its type and stores it on the
 * target. The six clickable views are also kept here so that unbind can detach their listeners.
 * Every click goes through DebouncingOnClickListener and lands in the activity's onViewClicked
 * handlers.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DepositActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private DepositActivity target;

    /**
     * Held only so that unbind can remove the click listeners, which capture the target.
     */
    private View ivLeftIconView;
    private View tvPayProtocolView;
    private View btnPaySubmitView;
    private View tvAlipayView;
    private View tvWechatView;
    private View tvRetreatMoneyView;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        // Without an explicit root, the window's decor view is searched, so this must run after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent
        // from the layout, so a removed or renamed view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon', method 'onViewClicked', and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout uses another
        // type.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both handlers bound to the back icon run in this order, and each calls finish().
                target.onViewClicked();

                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and type-checked in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // et_money is bound as a TextView, so any TextView subclass in the layout passes the
        // check.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
        target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onViewClicked'");
        target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
        tvPayProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every click-bound view routes to the single onViewClicked(View), which switches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
        target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
        btnPaySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
        target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        tvAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        tvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_retreat_money, "field 'tvRetreatMoney' and method 'onViewClicked'");
        target.tvRetreatMoney = Utils.castView(view, R.id.tv_retreat_money, "field 'tvRetreatMoney'", TextView.class);
        tvRetreatMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DepositActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else is cleared makes a second unbind fail at the check
        // above.
        this.target = null;

        // Clearing the activity's fields stops it from holding views after teardown.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.tvBalance = null;
        target.etMoney = null;
        target.tvPayIcon = null;
        target.tvPayName = null;
        target.llPayType = null;
        target.tvPayProtocol = null;
        target.btnPaySubmit = null;
        target.tvAlipay = null;
        target.cbAlipay = null;
        target.tvWechat = null;
        target.cbWechat = null;
        target.tvRetreatMoney = null;
        target.tvUnit = null;
        target.tvStatus = null;
        target.llMoney = null;

        // The listeners hold the target, so detaching them breaks the link from view to activity;
        // these fields are non-null whenever target was.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        tvPayProtocolView.setOnClickListener(null);
        tvPayProtocolView = null;
        btnPaySubmitView.setOnClickListener(null);
        btnPaySubmitView = null;
        tvAlipayView.setOnClickListener(null);
        tvAlipayView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
        tvRetreatMoneyView.setOnClickListener(null);
        tvRetreatMoneyView = null;
    }
}
