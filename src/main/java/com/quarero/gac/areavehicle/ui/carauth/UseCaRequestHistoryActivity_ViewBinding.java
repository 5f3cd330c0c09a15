/*
 * Connects the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * gives each clickable view a debouncing listener that forwards to onViewClicked, and unbind
 * reverses all of this. A private copy of every clickable view is kept, so unbind can detach
 * listeners even from views that have no field in the activity, such as the back button and the
 * filter options.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.tjtech.indicator.MagicIndicator;

import com.faw.areaveh.R;

public class UseCaRequestHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, and serves as the marker that bindings are already cleared.
     */
    private UseCaRequestHistoryActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still detach the listener after those
     * fields are set to null.
     */
    private View viewRight;

    private View viewFilterMask;
    private View viewFilter;
    private View viewFilter1;
    private View viewFilter2;
    private View viewFilter3;
    private View viewFilter4;
    private View viewFilter5;
    private View viewTopBackBtn;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * onCreate calls setContentView before ButterKnife.bind.
     */
    @UiThread
    public UseCaRequestHistoryActivity_ViewBinding(UseCaRequestHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseCaRequestHistoryActivity_ViewBinding(final UseCaRequestHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or belongs to a view
        // of another type. The description string is what its error message names.
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.centerTitle, "field 'centerTitle'", TextView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        // right is both a field and a click source, so it is stored in the activity and in
        // viewRight, and its listener forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = view;
        viewRight = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginSwitch = Utils.findRequiredViewAsType(source, R.id.login_switch, "field 'loginSwitch'", ViewPager.class);
        target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", MagicIndicator.class);
        target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
        target.filter = view;
        viewFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter5, "field 'filter5' and method 'onViewClicked'");
        target.filter5 = view;
        viewFilter5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button, the mask and the first four filter options have no field in the
        // activity. They are looked up only to attach listeners, and onViewClicked tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'onViewClicked'");
        viewTopBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterMask, "method 'onViewClicked'");
        viewFilterMask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter1, "method 'onViewClicked'");
        viewFilter1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter2, "method 'onViewClicked'");
        viewFilter2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter3, "method 'onViewClicked'");
        viewFilter3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter4, "method 'onViewClicked'");
        viewFilter4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener. A second call throws, because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        UseCaRequestHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before any field is cleared, so a call that fails partway still counts as
        // unbound.
        this.target = null;

        target.centerTitle = null;
        target.searchText = null;
        target.right = null;
        target.loginSwitch = null;
        target.viewpagerIndicator = null;
        target.filterGroup = null;
        target.filter = null;
        target.filter5 = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listener classes.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewFilter5.setOnClickListener(null);
        viewFilter5 = null;
        viewTopBackBtn.setOnClickListener(null);
        viewTopBackBtn = null;
        viewFilterMask.setOnClickListener(null);
        viewFilterMask = null;
        viewFilter1.setOnClickListener(null);
        viewFilter1 = null;
        viewFilter2.setOnClickListener(null);
        viewFilter2 = null;
        viewFilter3.setOnClickListener(null);
        viewFilter3 = null;
        viewFilter4.setOnClickListener(null);
        viewFilter4 = null;
    }
}
