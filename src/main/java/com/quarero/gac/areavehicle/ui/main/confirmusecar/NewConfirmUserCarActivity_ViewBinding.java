/*
 * Connects NewConfirmUserCarActivity's view fields to the views of a layout and routes clicks on
 * eight of them to the activity's single onViewClicked handler. Each view is looked up by id and
 * cast to the field's type, and the lookup fails with the quoted field description if the view is
 * absent or of another type. Clickable views are also kept in this object's own fields, so unbind
 * can remove their listeners after it clears the activity's fields. unbind may run only once.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.MyScrollView;

public class NewConfirmUserCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewConfirmUserCarActivity target;
    /**
     * Each view field below holds a clickable view so that unbind can still reach it to remove its
     * listener after the activity's matching field is cleared.
     */
    private View viewLeftIcon;
    private View viewNonDeductible;
    private View viewStartPrice;
    private View viewEndPrice;
    private View viewNewUseCar;
    private View viewUseCarByPublic;
    private View viewUseCarByPrivate;
    private View viewTrafficControlIcon;

    @UiThread
    public NewConfirmUserCarActivity_ViewBinding(NewConfirmUserCarActivity target) {
        // Binding an activity searches its whole window from the decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root searched for every id; the target's fields are assigned
     * directly, so they must be accessible from this class.
     */
    @UiThread
    public NewConfirmUserCarActivity_ViewBinding(final NewConfirmUserCarActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing view produces a
        // readable error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        // Kept separately so unbind can detach this listener.
        viewLeftIcon = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view to
        // onViewClicked, so the activity must branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one step, and no extra reference
        // is kept for them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivNewUseCar = Utils.findRequiredViewAsType(source, R.id.iv_new_use_car, "field 'ivNewUseCar'", ImageView.class);
        target.tvNewUseCarName = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_name, "field 'tvNewUseCarName'", TextView.class);
        target.tvNewUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_no, "field 'tvNewUseCarNo'", TextView.class);
        // The field name differs from the layout id; R.id.rv_new_use_car is the id searched.
        target.rvNewUseCarRule = Utils.findRequiredViewAsType(source, R.id.rv_new_use_car, "field 'rvNewUseCarRule'", RecyclerView.class);
        target.rvDisregard = Utils.findRequiredViewAsType(source, R.id.rv_disregard, "field 'rvDisregard'", RecyclerView.class);
        // The non-deductible, start price, end price and new-use-car views below repeat the click
        // pattern of the left icon.
        view = Utils.findRequiredView(source, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed' and method 'onViewClicked'");
        target.tvNewUseCarNonDed = Utils.castView(view, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed'", TextView.class);
        viewNonDeductible = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice' and method 'onViewClicked'");
        target.tvNewStartPrice = Utils.castView(view, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice'", TextView.class);
        viewStartPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice' and method 'onViewClicked'");
        target.tvNewEndPrice = Utils.castView(view, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice'", TextView.class);
        viewEndPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_new_use_car, "field 'btnNewUseCar' and method 'onViewClicked'");
        target.btnNewUseCar = Utils.castView(view, R.id.btn_new_use_car, "field 'btnNewUseCar'", Button.class);
        viewNewUseCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the public-use container itself is bound here; the two buttons inside are bound and
        // made clickable separately below.
        target.llPublicUseCar = Utils.findRequiredViewAsType(source, R.id.ll_btn_use_car_public, "field 'llPublicUseCar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic' and method 'onViewClicked'");
        target.tvBtnUserCarPublic = Utils.castView(view, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic'", TextView.class);
        viewUseCarByPublic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate' and method 'onViewClicked'");
        target.tvBtnUserCarPrivate = Utils.castView(view, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate'", TextView.class);
        viewUseCarByPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a TextView despite the icon id, so the layout element must be a TextView or one
        // of its subclasses.
        view = Utils.findRequiredView(source, R.id.traffic_control_icon, "field 'tvTrafficControlIcon' and method 'onViewClicked'");
        target.tvTrafficControlIcon = Utils.castView(view, R.id.traffic_control_icon, "field 'tvTrafficControlIcon'", TextView.class);
        viewTrafficControlIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as the custom MyScrollView type, so a plain ScrollView in the layout would fail
        // the cast.
        target.svPrice = Utils.findRequiredViewAsType(source, R.id.sv_price, "field 'svPrice'", MyScrollView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        NewConfirmUserCarActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so any later call fails at the check above.
        this.target = null;

        // Clearing each view field means the activity no longer holds references to the bound
        // views.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.ivNewUseCar = null;
        target.tvNewUseCarName = null;
        target.tvNewUseCarNo = null;
        target.rvNewUseCarRule = null;
        target.rvDisregard = null;
        target.tvNewUseCarNonDed = null;
        target.tvNewStartPrice = null;
        target.tvNewEndPrice = null;
        target.btnNewUseCar = null;
        target.llPublicUseCar = null;
        target.tvBtnUserCarPublic = null;
        target.tvBtnUserCarPrivate = null;
        target.tvTrafficControlIcon = null;
        target.svPrice = null;


        // Listeners are removed through the kept references because the activity's fields were
        // just set to null, and each reference is then dropped.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewNonDeductible.setOnClickListener(null);
        viewNonDeductible = null;
        viewStartPrice.setOnClickListener(null);
        viewStartPrice = null;
        viewEndPrice.setOnClickListener(null);
        viewEndPrice = null;
        viewNewUseCar.setOnClickListener(null);
        viewNewUseCar = null;
        viewUseCarByPublic.setOnClickListener(null);
        viewUseCarByPublic = null;
        viewUseCarByPrivate.setOnClickListener(null);
        viewUseCarByPrivate = null;
        viewTrafficControlIcon.setOnClickListener(null);
        viewTrafficControlIcon = null;
    }
}
