/*
 * Binding class that ButterKnife uses for EvaluationActivity. It finds every annotated view by id,
 * writes it into the matching activity field, and wires the three clickable views to
 * onViewClicked. The activity-only constructor uses the window's decor view as the root, so
 * setContentView must already have run, as onCreate does before ButterKnife.bind. unbind reverses
 * all of this: it clears every field, detaches the three click listeners, and may run only once.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.StarRatingView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewSubmit;

  private View viewLeftIcon;

  private View viewPaymentDetail;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The decor view contains the content layout set by setContentView, so every id is searched
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView then checks the
    // type; each message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // ButterKnife's DebouncingOnClickListener drops clicks on any bound view until a task posted
    // to the main thread re-enables them, so a quick double tap on submit normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields are found and type-checked in one call, so a wrong view type in the layout
    // throws here rather than later, when the field is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvEvaAmount = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_amount, "field 'tvEvaAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_evaluation_payment_detail, "field 'rlEvaPaymentDetail' and method 'onViewClicked'");
    target.rlEvaPaymentDetail = Utils.castView(view, R.id.rl_evaluation_payment_detail, "field 'rlEvaPaymentDetail'", RelativeLayout.class);
    viewPaymentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sREvaSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_soft, "field 'sREvaSoft'", StarRatingView.class);
    target.sREvaCar = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_car, "field 'sREvaCar'", StarRatingView.class);
    target.sREvaDrive = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_drive, "field 'sREvaDrive'", StarRatingView.class);
    target.tvEvaSoftStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_soft_status, "field 'tvEvaSoftStatus'", TextView.class);
    target.tvEvaCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_car_status, "field 'tvEvaCarStatus'", TextView.class);
    target.tvEvaDriveStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_drive_status, "field 'tvEvaDriveStatus'", TextView.class);
    target.llEvaRemark = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_mark, "field 'llEvaRemark'", LinearLayout.class);
    target.etEvaContent = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'etEvaContent'", EditText.class);
    target.rvEvaPhoto = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_photo, "field 'rvEvaPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluation_submit, "field 'btnEvaSubmit' and method 'onViewClicked'");
    target.btnEvaSubmit = Utils.castView(view, R.id.btn_evaluation_submit, "field 'btnEvaSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHigt = Utils.findRequiredViewAsType(source, R.id.cb_high, "field 'mHigt'", CheckBox.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.ch_zan, "field 'zan'", CheckBox.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.cb_use, "field 'use'", CheckBox.class);
    target.app_no = Utils.findRequiredViewAsType(source, R.id.cb_app_no, "field 'app_no'", CheckBox.class);
    target.car_no = Utils.findRequiredViewAsType(source, R.id.ch_car_no, "field 'car_no'", CheckBox.class);
    target.cb_sanitation_no = Utils.findRequiredViewAsType(source, R.id.cb_sanitation_no, "field 'cb_sanitation_no'", CheckBox.class);
    // The address views are bound last; order does not matter here, because checkLogout reads them
    // only after binding finishes.
    target.mRentAddress = Utils.findRequiredViewAsType(source, R.id.rent_address, "field 'mRentAddress'", TextView.class);
    target.mReturnAddress = Utils.findRequiredViewAsType(source, R.id.return_card_address, "field 'mReturnAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of clearing
    // fields on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvEvaAmount = null;
    target.rlEvaPaymentDetail = null;
    target.sREvaSoft = null;
    target.sREvaCar = null;
    target.sREvaDrive = null;
    target.tvEvaSoftStatus = null;
    target.tvEvaCarStatus = null;
    target.tvEvaDriveStatus = null;
    target.llEvaRemark = null;
    target.etEvaContent = null;
    target.rvEvaPhoto = null;
    target.btnEvaSubmit = null;
    target.mHigt = null;
    target.zan = null;
    target.use = null;
    target.app_no = null;
    target.car_no = null;
    target.cb_sanitation_no = null;
    target.mRentAddress = null;
    target.mReturnAddress = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewPaymentDetail.setOnClickListener(null);
    viewPaymentDetail = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
