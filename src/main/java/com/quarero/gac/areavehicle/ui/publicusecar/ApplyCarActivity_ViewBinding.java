/*
 * Wires the apply-car screen's layout views into fields of an ApplyCarActivity using Butter Knife
 * helpers, and routes clicks on six of them to the activity's single onViewClicked method. The
 * two-argument constructor does every lookup at once, and each lookup fails with an exception
 * naming the field if the id is absent or the view has another type. The six clickable views are
 * also kept in this object's own fields, so that unbind can detach their listeners after nulling
 * every bound field on the activity. Binding runs on the UI thread, and unbind may run only once
 * per binding.
 */
package com.quarero.gac.areavehicle.ui.publicusecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ApplyCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ApplyCarActivity target;

  /**
   * This and the other five View fields exist only so unbind can remove the click listeners set in
   * the constructor; they point at the same views as the matching activity fields.
   */
  private View viewIvLeftIcon;

  private View viewLlApplyCarStartTime;

  private View viewTvRightTitle;

  private View viewLlApplyCarEndTime;

  private View viewLlApplyCarType;

  private View viewBtnNewUseCar;

  @UiThread
  public ApplyCarActivity_ViewBinding(ApplyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCarActivity_ViewBinding(final ApplyCarActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow four steps: find the view, cast it into the activity field, remember
    // it locally, then attach a listener. The description names both the field and the click
    // method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener ignores rapid repeat clicks; the clicked view is passed on so
    // onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The vApplyStatus fields are bound to the v_page_* ids and kept as plain View, so no type
    // cast is checked for them.
    target.vApplyStatus1_2 = Utils.findRequiredView(source, R.id.v_page_1_2, "field 'vApplyStatus1_2'");
    target.vApplyStatus1 = Utils.findRequiredView(source, R.id.v_page_1, "field 'vApplyStatus1'");
    target.vApplyStatus2_1 = Utils.findRequiredView(source, R.id.v_page_2_1, "field 'vApplyStatus2_1'");
    target.vApplyStatus2_2 = Utils.findRequiredView(source, R.id.v_page_2_2, "field 'vApplyStatus2_2'");
    target.vApplyStatus2 = Utils.findRequiredView(source, R.id.v_page_2, "field 'vApplyStatus2'");
    target.vApplyStatus3_1 = Utils.findRequiredView(source, R.id.v_page_3_1, "field 'vApplyStatus3_1'");
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", TextView.class);
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", TextView.class);
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", TextView.class);
    target.tvPage1_1 = Utils.findRequiredViewAsType(source, R.id.tv_page1_1, "field 'tvPage1_1'", TextView.class);
    target.tvPage2_2 = Utils.findRequiredViewAsType(source, R.id.tv_page2_2, "field 'tvPage2_2'", TextView.class);
    target.tvPage3_3 = Utils.findRequiredViewAsType(source, R.id.tv_page3_3, "field 'tvPage3_3'", TextView.class);
    target.rlPage4 = Utils.findRequiredViewAsType(source, R.id.rl_page4, "field 'rlPage4'", RelativeLayout.class);
    target.rlPage5 = Utils.findRequiredViewAsType(source, R.id.rl_page5, "field 'rlPage5'", RelativeLayout.class);
    target.tvApplyCar1 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_1, "field 'tvApplyCar1'", TextView.class);
    target.tvApplyCar2 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_2, "field 'tvApplyCar2'", TextView.class);
    target.tvApplyCar3 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_3, "field 'tvApplyCar3'", TextView.class);
    target.tvApplyCar4 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_4, "field 'tvApplyCar4'", TextView.class);
    target.tvApplyCar5 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_5, "field 'tvApplyCar5'", TextView.class);
    target.tvApplyCar6 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_6, "field 'tvApplyCar6'", TextView.class);
    target.tvApplyCar7 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_7, "field 'tvApplyCar7'", TextView.class);
    // The three inputs numbered 8 to 10 are EditText, unlike the TextView labels around them;
    // changing their layout type makes this cast fail.
    target.etApplyCar8 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_8, "field 'etApplyCar8'", EditText.class);
    target.etApplyCar9 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_9, "field 'etApplyCar9'", EditText.class);
    target.etApplyCar10 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_10, "field 'etApplyCar10'", EditText.class);
    target.tvApplyCar11 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_11, "field 'tvApplyCar11'", TextView.class);
    target.llApplyCarStep = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_step, "field 'llApplyCarStep'", LinearLayout.class);
    target.llApplyUnderReview = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_under_review, "field 'llApplyUnderReview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_apply_car_start_time, "field 'llApplyCarStartTime' and method 'onViewClicked'");
    target.llApplyCarStartTime = Utils.castView(view, R.id.ll_apply_car_start_time, "field 'llApplyCarStartTime'", LinearLayout.class);
    viewLlApplyCarStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_car_end_time, "field 'llApplyCarEndTime' and method 'onViewClicked'");
    target.llApplyCarEndTime = Utils.castView(view, R.id.ll_apply_car_end_time, "field 'llApplyCarEndTime'", LinearLayout.class);
    viewLlApplyCarEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_car_type, "field 'llApplyCarType' and method 'onViewClicked'");
    target.llApplyCarType = Utils.castView(view, R.id.ll_apply_car_type, "field 'llApplyCarType'", LinearLayout.class);
    viewLlApplyCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llApplyCarRefuse = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_refuse, "field 'llApplyCarRefuse'", LinearLayout.class);
    target.vApplyCarLine = Utils.findRequiredView(source, R.id.v_apply_car_line, "field 'vApplyCarLine'");
    target.tvApplyCar12 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_12, "field 'tvApplyCar12'", TextView.class);
    // The field btnUseCar is bound to the btn_new_use_car id, so a search by one name does not
    // find the other.
    view = Utils.findRequiredView(source, R.id.btn_new_use_car, "field 'btnUseCar' and method 'onViewClicked'");
    target.btnUseCar = Utils.castView(view, R.id.btn_new_use_car, "field 'btnUseCar'", Button.class);
    viewBtnNewUseCar = view;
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
    ApplyCarActivity target = this.target;
    // A second call throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets means this binding counts as cleared even if a later line
    // fails.
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops holding view references;
    // a newly bound field needs a matching line here.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.vApplyStatus1_2 = null;
    target.vApplyStatus1 = null;
    target.vApplyStatus2_1 = null;
    target.vApplyStatus2_2 = null;
    target.vApplyStatus2 = null;
    target.vApplyStatus3_1 = null;
    target.tvPage1 = null;
    target.tvPage2 = null;
    target.tvPage3 = null;
    target.tvPage1_1 = null;
    target.tvPage2_2 = null;
    target.tvPage3_3 = null;
    target.rlPage4 = null;
    target.rlPage5 = null;
    target.tvApplyCar1 = null;
    target.tvApplyCar2 = null;
    target.tvApplyCar3 = null;
    target.tvApplyCar4 = null;
    target.tvApplyCar5 = null;
    target.tvApplyCar6 = null;
    target.tvApplyCar7 = null;
    target.etApplyCar8 = null;
    target.etApplyCar9 = null;
    target.etApplyCar10 = null;
    target.tvApplyCar11 = null;
    target.llApplyCarStep = null;
    target.llApplyUnderReview = null;
    target.llApplyCarStartTime = null;
    target.llApplyCarEndTime = null;
    target.llApplyCarType = null;
    target.llApplyCarRefuse = null;
    target.vApplyCarLine = null;
    target.tvApplyCar12 = null;
    target.btnUseCar = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewLlApplyCarStartTime.setOnClickListener(null);
    viewLlApplyCarStartTime = null;
    viewLlApplyCarEndTime.setOnClickListener(null);
    viewLlApplyCarEndTime = null;
    viewLlApplyCarType.setOnClickListener(null);
    viewLlApplyCarType = null;
    viewBtnNewUseCar.setOnClickListener(null);
    viewBtnNewUseCar = null;
  }
}
