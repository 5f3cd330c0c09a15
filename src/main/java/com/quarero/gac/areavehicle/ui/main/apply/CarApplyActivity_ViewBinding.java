/*
 * Connects the activity's view fields to views in its layout and sends clicks from three of them
 * to onViewClicked. The constructor looks up each view by id, throws if a required view is missing
 * or has the wrong type, and keeps the three clickable views so their listeners can be detached.
 * unbind reverses all of this and may be called only once per binding.
 */
package com.quarero.gac.areavehicle.ui.main.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CarApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private CarApplyActivity target;

  /**
   * The clickable views are kept separately from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View leftIconView;

  private View timeView;

  private View submitView;

  @UiThread
  public CarApplyActivity_ViewBinding(CarApplyActivity target) {
    // With only the activity given, the window's decor view is used as the root for all lookups,
    // so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarApplyActivity_ViewBinding(final CarApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvUseCarTimeName = Utils.findRequiredViewAsType(source, R.id.tv_use_car_time_name, "field 'tvUseCarTimeName'", TextView.class);
    // The time text view is clickable and opens the picker; the surrounding RelativeLayout is
    // bound below without a click handler.
    view = Utils.findRequiredView(source, R.id.txt_use_car_time, "field 'txtUseCarTime' and method 'onViewClicked'");
    target.txtUseCarTime = Utils.castView(view, R.id.txt_use_car_time, "field 'txtUseCarTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUseCarTime = Utils.findRequiredViewAsType(source, R.id.rl_use_car_time, "field 'rlUseCarTime'", RelativeLayout.class);
    target.etEndAddress = Utils.findRequiredViewAsType(source, R.id.et_end_address, "field 'etEndAddress'", EditText.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rbWork'", RadioButton.class);
    target.rbEndSalesDepartment = Utils.findRequiredViewAsType(source, R.id.rb_end_sales_department, "field 'rbEndSalesDepartment'", RadioButton.class);
    target.etUseCar = Utils.findRequiredViewAsType(source, R.id.et_use_car, "field 'etUseCar'", EditText.class);
    target.rbABusinessTravel = Utils.findRequiredViewAsType(source, R.id.rb_a_business_travel, "field 'rbABusinessTravel'", RadioButton.class);
    target.rbOffice = Utils.findRequiredViewAsType(source, R.id.rb_office, "field 'rbOffice'", RadioButton.class);
    target.rbSalesDepartment = Utils.findRequiredViewAsType(source, R.id.rb_sales_department, "field 'rbSalesDepartment'", RadioButton.class);
    // The submit button is the third clickable view and forwards to the same onViewClicked
    // dispatcher as the other two.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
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
    CarApplyActivity target = this.target;
    // Calling unbind twice fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvUseCarTimeName = null;
    target.txtUseCarTime = null;
    target.rlUseCarTime = null;
    target.etEndAddress = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbEndSalesDepartment = null;
    target.etUseCar = null;
    target.rbABusinessTravel = null;
    target.rbOffice = null;
    target.rbSalesDepartment = null;
    target.btnSubmit = null;

    // Each stored view loses its click listener, so the detached listeners no longer hold the
    // activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
