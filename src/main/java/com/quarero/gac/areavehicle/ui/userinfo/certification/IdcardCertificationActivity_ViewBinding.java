/*
 * ButterKnife binder that connects the activity's annotated fields to views in its layout and
 * routes clicks to onViewClicked. The constructor looks up each required view and casts it to the
 * field's type. For clickable views it also keeps a reference and attaches a debouncing listener.
 * unbind reverses this by nulling every target field and detaching those listeners.
 * ButterKnife.bind in the activity creates the binder, so the activity's view fields can be used
 * only after that call.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class IdcardCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes a second unbind call throw.
   */
  private IdcardCertificationActivity target;

  /**
   * References kept only for views that have click listeners, so unbind can detach them;
   * display-only views are not stored.
   */
  private View llHoldFrontIdcardView;

  private View btnCertificationSubmitView;

  private View ivRightIconView;

  private View ivLeftIconView;

  private View tvRightTitleView;

  private View llMePersonInfoIdcardView;

  private View llMePersonInfoNameView;

  private View llFrontIdcardView;

  private View llReverseIdcardView;

  @UiThread
  public IdcardCertificationActivity_ViewBinding(IdcardCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdcardCertificationActivity_ViewBinding(final IdcardCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView because the uncast view is also
    // needed for the listener. castView fails with the description if the view has the wrong
    // class.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Each listener forwards to onViewClicked, which switches on the view id. The debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    ivRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.ivCertificationStatusBarIcon = Utils.findRequiredViewAsType(source, R.id.iv_certification_status_bar_icon, "field 'ivCertificationStatusBarIcon'", ImageView.class);
    target.tvCertificationStatusText = Utils.findRequiredViewAsType(source, R.id.tv_certification_status_text, "field 'tvCertificationStatusText'", TextView.class);
    target.llCertificationStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_certification_status_bar, "field 'llCertificationStatusBar'", LinearLayout.class);
    target.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name, "field 'txtMePersonInfoName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_name, "field 'llMePersonInfoName' and method 'onViewClicked'");
    target.llMePersonInfoName = Utils.castView(view, R.id.ll_me_person_info_name, "field 'llMePersonInfoName'", LinearLayout.class);
    llMePersonInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtMePersonInfoIdcard = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_idcard, "field 'txtMePersonInfoIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard' and method 'onViewClicked'");
    target.llMePersonInfoIdcard = Utils.castView(view, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard'", LinearLayout.class);
    llMePersonInfoIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
    target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
    target.ivReverseIdcardPassed = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard_passed, "field 'ivReverseIdcardPassed'", ImageView.class);
    target.ivHoldFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_hold_front_idcard, "field 'ivHoldFrontIdcard'", ImageView.class);
    target.ivDriverLicenseSubFrontPassed = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front_passed, "field 'ivDriverLicenseSubFrontPassed'", ImageView.class);
    // Field names differ from the layout ids here (llFrontIdcard is bound to ll_front_show), so
    // searching the layout by field name will not find these views.
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontIdcard' and method 'onViewClicked'");
    target.llFrontIdcard = Utils.castView(view, R.id.ll_front_show, "field 'llFrontIdcard'", LinearLayout.class);
    llFrontIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseIdcard' and method 'onViewClicked'");
    target.llReverseIdcard = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseIdcard'", LinearLayout.class);
    llReverseIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hold_front_show, "field 'llHoldFrontIdcard' and method 'onViewClicked'");
    target.llHoldFrontIdcard = Utils.castView(view, R.id.ll_hold_front_show, "field 'llHoldFrontIdcard'", LinearLayout.class);
    llHoldFrontIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFrontIdcard = Utils.findRequiredViewAsType(source, R.id.tv_front_show, "field 'tvFrontIdcard'", TextView.class);
    target.tvReverseIdcard = Utils.findRequiredViewAsType(source, R.id.tv_reverse_show, "field 'tvReverseIdcard'", TextView.class);
    target.tvHoldFrontIdcard = Utils.findRequiredViewAsType(source, R.id.tv_hold_front_show, "field 'tvHoldFrontIdcard'", TextView.class);
    // The submit button is the view whose enabled state checkSubmittable toggles; while disabled,
    // it delivers no clicks to this listener.
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    btnCertificationSubmitView = view;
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
    IdcardCertificationActivity target = this.target;
    // The target is cleared right after this check, so a second unbind always reaches the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any activity code that
    // touches these fields after unbind sees null.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.mFrameLayout = null;
    target.ivCertificationStatusBarIcon = null;
    target.tvCertificationStatusText = null;
    target.llCertificationStatusBar = null;
    target.txtMePersonInfoName = null;
    target.llMePersonInfoName = null;
    target.txtMePersonInfoIdcard = null;
    target.llMePersonInfoIdcard = null;
    target.ivFrontIdcard = null;
    target.ivReverseIdcard = null;
    target.ivReverseIdcardPassed = null;
    target.ivHoldFrontIdcard = null;
    target.ivDriverLicenseSubFrontPassed = null;
    target.llFrontIdcard = null;
    target.llReverseIdcard = null;
    target.llHoldFrontIdcard = null;
    target.tvFrontIdcard = null;
    target.tvReverseIdcard = null;
    target.tvHoldFrontIdcard = null;
    target.btnCertificationSubmit = null;

    // Detaches the listener and drops the reference for each of the nine clickable views stored in
    // this binder.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    llMePersonInfoNameView.setOnClickListener(null);
    llMePersonInfoNameView = null;
    llMePersonInfoIdcardView.setOnClickListener(null);
    llMePersonInfoIdcardView = null;
    llFrontIdcardView.setOnClickListener(null);
    llFrontIdcardView = null;
    llReverseIdcardView.setOnClickListener(null);
    llReverseIdcardView = null;
    llHoldFrontIdcardView.setOnClickListener(null);
    llHoldFrontIdcardView = null;
    btnCertificationSubmitView.setOnClickListener(null);
    btnCertificationSubmitView = null;
  }
}
