/*
 * Connects ConfirmReturnLocationActivity to its layout. The constructor looks up each required
 * view under the source view, casts it and stores it in the activity's matching field. It also
 * attaches click listeners on the confirm button and the left icon that forward to onViewClicked.
 * unbind reverses this by nulling every field and detaching both listeners, so binding must happen
 * before the activity uses these fields and unbind may run only once.
 */
package com.quarero.gac.areavehicle.ui.main.confirmreturnlocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ConfirmReturnLocationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ConfirmReturnLocationActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View viewBtnConfirm;
    private View viewIvLeftIcon;

    @UiThread
    public ConfirmReturnLocationActivity_ViewBinding(ConfirmReturnLocationActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmReturnLocationActivity_ViewBinding(final ConfirmReturnLocationActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing or the
        // view has another type.
        target.etConfirmItem1 = Utils.findRequiredViewAsType(source, R.id.et_confirm_return_location_item_1, "field 'etConfirmItem1'", EditText.class);
        target.etConfirmItem2 = Utils.findRequiredViewAsType(source, R.id.et_confirm_return_location_item_2, "field 'etConfirmItem2'", EditText.class);
        target.llConfirmTags = Utils.findRequiredViewAsType(source, R.id.ll_confirm_return_location_tags, "field 'llConfirmTags'", LinearLayout.class);
        target.rvConfirm1 = Utils.findRequiredViewAsType(source, R.id.rv_confirm_return_location_item_1, "field 'rvConfirm1'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm_return_location, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm_return_location, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        // The debouncing listener filters rapid repeat clicks before forwarding, and the activity
        // applies its own 500 ms check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.uploadedSize = Utils.findRequiredViewAsType(source, R.id.uploadedSize, "field 'uploadedSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmReturnLocationActivity target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etConfirmItem1 = null;
        target.etConfirmItem2 = null;
        target.llConfirmTags = null;
        target.rvConfirm1 = null;
        target.btnConfirm = null;
        target.uploadedSize = null;
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
    }
}
