/*
 * Binds CheckingActivity's views into its fields after its layout is set. Clicks on the skip text,
 * the service button and the submit text go to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls every bound field and removes the three listeners, and
 * it may be called only once.
 */
package com.quarero.gac.areavehicle.ui.main.checking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CheckingActivity_ViewBinding implements Unbinder {

    private CheckingActivity target;

    private View tvSkipView;
    private View fabServiceView;
    private View submitView;

    @UiThread
    public CheckingActivity_ViewBinding(CheckingActivity target) {
        // Binding from the activity alone uses its window's decor view as the root, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckingActivity_ViewBinding(final CheckingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The quoted text names the
        // field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in one step. A widget of the wrong type
        // in the layout fails here, at bind time.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rbFacade1 = Utils.findRequiredViewAsType(source, R.id.rb_facade1, "field 'rbFacade1'", RadioButton.class);
        target.rbFacade2 = Utils.findRequiredViewAsType(source, R.id.rb_facade2, "field 'rbFacade2'", RadioButton.class);
        target.rbFacade3 = Utils.findRequiredViewAsType(source, R.id.rb_facade3, "field 'rbFacade3'", RadioButton.class);
        target.rbInside1 = Utils.findRequiredViewAsType(source, R.id.rb_inside1, "field 'rbInside1'", RadioButton.class);
        target.rbInside2 = Utils.findRequiredViewAsType(source, R.id.rb_inside2, "field 'rbInside2'", RadioButton.class);
        target.rbInside3 = Utils.findRequiredViewAsType(source, R.id.rb_inside3, "field 'rbInside3'", RadioButton.class);
        target.rbTyre1 = Utils.findRequiredViewAsType(source, R.id.rb_tyre1, "field 'rbTyre1'", RadioButton.class);
        target.rbTyre2 = Utils.findRequiredViewAsType(source, R.id.rb_tyre2, "field 'rbTyre2'", RadioButton.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
        target.gvPhotoHistory = Utils.findRequiredViewAsType(source, R.id.gv_photo_history, "field 'gvPhotoHistory'", RecyclerView.class);
        target.tvPhotoHistory = Utils.findRequiredViewAsType(source, R.id.tv_photo_history, "field 'tvPhotoHistory'", TextView.class);
        // The service button and the submit text have no field on the activity. Their views are
        // kept here only so that unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.fab_service, "method 'onViewClicked'");
        fabServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.rbFacade1 = null;
        target.rbFacade2 = null;
        target.rbFacade3 = null;
        target.rbInside1 = null;
        target.rbInside2 = null;
        target.rbInside3 = null;
        target.rbTyre1 = null;
        target.rbTyre2 = null;
        target.gvPhotoHistory = null;
        target.tvPhotoHistory = null;
        target.gvPhoto = null;

        // Removing the listeners stops these views from calling into an activity whose bindings
        // have been cleared.
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
        fabServiceView.setOnClickListener(null);
        fabServiceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
