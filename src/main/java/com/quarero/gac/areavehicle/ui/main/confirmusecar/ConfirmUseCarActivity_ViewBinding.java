/*
 * Assigns sixteen view fields of ConfirmUseCarActivity from views found under a root view. It also
 * attaches click listeners to six views, and each listener calls onViewClicked. All binding
 * happens in one pass inside the constructor. unbind reverses it exactly once: it clears the
 * fields, removes the listeners and drops every held reference, then marks the binding as cleared.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Bind中的控件
 */
public class ConfirmUseCarActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound. unbind sets it to null and uses that null to detect a second call.
     */
    private ConfirmUseCarActivity target;
    /**
     * Each clickable view is kept here only so unbind can remove its listener. The starting-name
     * and non-deductible row views have no activity field and are reachable only through these
     * references.
     */
    private View leftIconView;
    private View nonDeductibleTextView;
    private View confirmButtonView;
    private View topPriceUrlView;
    private View startingNameView;
    private View nonDeductibleLayoutView;

    @UiThread
    public ConfirmUseCarActivity_ViewBinding(ConfirmUseCarActivity target)
    {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmUseCarActivity_ViewBinding(final ConfirmUseCarActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error. castView then checks that the found view has the expected
        // class.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // The listener passes the view itself to onViewClicked, which switches on its id. For the
        // confirm button, the activity's own 500 ms check applies on top of this listener's
        // filtering of repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks only get their field assigned, with no listener.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm_use_car, "field 'ivConfirmUseCar'");
        target.ivConfirmUseCar = Utils.castView(view, R.id.iv_confirm_use_car, "field 'ivConfirmUseCar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_name, "field 'tvConfirmUseCarName'");
        target.tvConfirmUseCarName = Utils.castView(view, R.id.tv_confirm_use_car_name, "field 'tvConfirmUseCarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_no, "field 'tvConfirmUseCarNo'");
        target.tvConfirmUseCarNo = Utils.castView(view, R.id.tv_confirm_use_car_no, "field 'tvConfirmUseCarNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_confirm_use_car_rule, "field 'rvConfirmUseCarRule'");
        target.rvConfirmUseCarRule = Utils.castView(view, R.id.rv_confirm_use_car_rule, "field 'rvConfirmUseCarRule'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_starting_price, "field 'tvConfirmUseCarPrice'");
        target.tvConfirmUseCarPrice = Utils.castView(view, R.id.tv_confirm_use_car_starting_price, "field 'tvConfirmUseCarPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_confirm_use_car_top_price, "field 'llConfirmUseCarTopPrice'");
        target.llConfirmUseCarTopPrice = Utils.castView(view, R.id.ll_confirm_use_car_top_price, "field 'llConfirmUseCarTopPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_top_price, "field 'tvConfirmUseTopPrice'");
        target.tvConfirmUseTopPrice = Utils.castView(view, R.id.tv_confirm_use_car_top_price, "field 'tvConfirmUseTopPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_non_deductible, "field 'tvConfirmUseCarNonDed' and method 'onViewClicked'");
        target.tvConfirmUseCarNonDed = Utils.castView(view, R.id.tv_confirm_use_car_non_deductible, "field 'tvConfirmUseCarNonDed'", TextView.class);
        nonDeductibleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The checkbox gets no listener here; its state is changed only by code in the activity.
        view = Utils.findRequiredView(source, R.id.cb_confirm_use_car_non_deductible, "field 'cbConfirmUseCar'");
        target.cbConfirmUseCar = Utils.castView(view, R.id.cb_confirm_use_car_non_deductible, "field 'cbConfirmUseCar'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_use_car, "field 'btnConfirmUseCar' and method 'onViewClicked'");
        target.btnConfirmUseCar = Utils.castView(view, R.id.btn_confirm_use_car, "field 'btnConfirmUseCar'", Button.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_price_url, "field 'tvTopPriceUrl' and method 'onViewClicked'");
        target.tvTopPriceUrl = Utils.castView(view, R.id.tv_top_price_url, "field 'tvTopPriceUrl'", TextView.class);
        topPriceUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        // These two views have no field; they are looked up only to attach the click listener and
        // are kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_confirm_use_car_starting_name, "method 'onViewClicked'");
        startingNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_confirm_use_car_non_deductible, "method 'onViewClicked'");
        nonDeductibleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A local copy lets the field be cleared first. A second call then finds null and throws
        // IllegalStateException.
        ConfirmUseCarActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, activity code that touches any of these fields meets null.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.ivConfirmUseCar = null;
        target.tvConfirmUseCarName = null;
        target.tvConfirmUseCarNo = null;
        target.rvConfirmUseCarRule = null;
        target.tvConfirmUseCarPrice = null;
        target.llConfirmUseCarTopPrice = null;
        target.tvConfirmUseTopPrice = null;
        target.tvConfirmUseCarNonDed = null;
        target.cbConfirmUseCar = null;
        target.btnConfirmUseCar = null;
        target.tvTopPriceUrl=null;

        // Each kept view loses its listener, so it no longer holds a reference back to the
        // activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        nonDeductibleTextView.setOnClickListener(null);
        nonDeductibleTextView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        topPriceUrlView.setOnClickListener(null);
        topPriceUrlView = null;
        startingNameView.setOnClickListener(null);
        startingNameView = null;
        nonDeductibleLayoutView.setOnClickListener(null);
        nonDeductibleLayoutView = null;
    }
}
