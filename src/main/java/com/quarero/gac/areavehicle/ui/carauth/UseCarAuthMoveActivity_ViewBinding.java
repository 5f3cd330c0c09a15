/*
 * Wires UseCarAuthMoveActivity to its layout. The required views are looked up under a root view,
 * cast and stored in the activity's fields. The back icon and both date rows get listeners that
 * forward clicks to Onclick. unbind clears the fields and listeners once, and a second call throws
 * IllegalStateException.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UseCarAuthMoveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it, which is what makes a second unbind fail.
     */
    private UseCarAuthMoveActivity target;

    /**
     * The clickable views, kept only so unbind can detach their listeners.
     */
    private View leftIconView;
    private View startTimeGroupView;
    private View endTimeGroupView;

    @UiThread
    public UseCarAuthMoveActivity_ViewBinding(UseCarAuthMoveActivity target) {
        // With no root given, the lookup searches the activity window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseCarAuthMoveActivity_ViewBinding(final UseCarAuthMoveActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both as the ivLeftIcon field and as a click source; the
        // description text appears in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'Onclick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // Each listener forwards to the same Onclick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // Throws with the quoted field name if the view is missing or is not of the requested
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The date rows are bound only for clicks; the activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.endTimeGroup, "method 'Onclick'");
        endTimeGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.startTimeGroup, "method 'Onclick'");
        startTimeGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UseCarAuthMoveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the guard above catches a repeated call.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.startTime = null;
        target.endTime = null;
        target.searchText = null;
        target.mRecyclerView = null;

        // Detaching the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        endTimeGroupView.setOnClickListener(null);
        endTimeGroupView = null;
        startTimeGroupView.setOnClickListener(null);
        startTimeGroupView = null;
    }
}
