/*
 * Binds ChangePhoneNumFirstActivity's views for ButterKnife. The constructor finds each required
 * view by id under the source view, casts it and stores it in the activity's field. It also gives
 * the back icon and the submit button debounced click listeners that both call onViewClicked.
 * unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.quarero.gac.areavehicle.ui.login.changephonenum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ChangePhoneNumFirstActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ChangePhoneNumFirstActivity target;

    /**
     * The clickable views are kept here, so unbind can still remove their listeners after it has
     * nulled the activity's fields.
     */
    private View ivLeftIconView;
    private View btnChangPwdSubmitView;

    @UiThread
    public ChangePhoneNumFirstActivity_ViewBinding(ChangePhoneNumFirstActivity target) {
        // The window's decor view is used as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNumFirstActivity_ViewBinding(final ChangePhoneNumFirstActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws, and the message names
        // both the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
        target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
        btnChangPwdSubmitView = view;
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
        ChangePhoneNumFirstActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.accountTelphone = null;
        target.btnChangPwdSubmit = null;

        // The listeners are removed so the views no longer hold the activity through them.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        btnChangPwdSubmitView.setOnClickListener(null);
        btnChangPwdSubmitView = null;
    }
}
