/*
 * Binds UserDetailInfoActivity's fields to views in its layout and sends taps on eight views to
 * its onViewClicked. For each id, the constructor looks up the view, casts it where the field has
 * a specific type and assigns the field. For clickable ids, it also attaches a debouncing click
 * listener and keeps the view so that unbind can detach it. Some views are fields only (the title,
 * name, phone and identity texts and the status views), some are click targets only (the head,
 * name, phone and identity rows), and some are both. unbind nulls every field and listener and can
 * run only once.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.CircleImageView;

public class UserDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private UserDetailInfoActivity target;

    /**
     * Kept only so that unbind can remove their click listeners, one per clickable id.
     */
    private View leftIconView;
    private View rightIconView;
    private View headImageView;
    private View driverCertifyView;
    private View headView;
    private View nameView;
    private View phoneView;
    private View identifyView;

    @UiThread
    public UserDetailInfoActivity_ViewBinding(UserDetailInfoActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailInfoActivity_ViewBinding(final UserDetailInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this description rather than leave the
        // field null, so the layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_person_info_head_head, "field" +
                " 'ivMePersonInfoHeadHead' and method 'onViewClicked'");
        // castView fails with the given description if the view with this id is not a
        // CircleImageView.
        target.ivMePersonInfoHeadHead =
                Utils.castView(view, R.id.iv_me_person_info_head_head, "field 'ivMePersonInfoHeadHead'"
                        , CircleImageView.class);
        headImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtMePersonInfoName =
                Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name,
                        "field 'txtMePersonInfoName'", TextView.class);
        target.txtMePersonInfoMobile =
                Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_mobile,
                        "field 'txtMePersonInfoMobile'", TextView.class);
        target.txtMePersonInfoIdentify =
                Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_identify,
                        "field 'txtMePersonInfoIdentify'", TextView.class);
        target.driverCertifyStatus =
                Utils.findRequiredViewAsType(source, R.id.driverCertifyStatus, "field 'driverCertifyStatus'"
                        , TextView.class);
        // No cast is needed because the field is declared as a plain View.
        target.driverCertifyStatusVeryfied =
                Utils.findRequiredView(source, R.id.driverCertifyStatusVeryfied,
                        "field 'driverCertifyStatusVeryfied'");
        // The row is stored as driverGroup and also kept as driverCertifyView. So the activity's
        // setClickable and the listener set here act on the same view.
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_driver_certify, "field " +
                "'driverGroup' " + "and " +
                "method " +
                "'onViewClicked'");
        target.driverGroup = view;
        driverCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The row containers get no field; they are looked up only to receive the shared click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_head, "method" +
                " 'onViewClicked'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_name, "method" +
                " 'onViewClicked'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_phone, "method" +
                " 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_identify, "method" +
                " 'onViewClicked'");
        identifyView = view;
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
        UserDetailInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of touching released views.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.ivMePersonInfoHeadHead = null;
        target.txtMePersonInfoName = null;
        target.txtMePersonInfoMobile = null;
        target.txtMePersonInfoIdentify = null;
        target.driverCertifyStatus = null;
        target.driverCertifyStatusVeryfied = null;
        target.driverGroup = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        headImageView.setOnClickListener(null);
        headImageView = null;
        driverCertifyView.setOnClickListener(null);
        driverCertifyView = null;
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        identifyView.setOnClickListener(null);
        identifyView = null;
    }
}
