/*
 * Connects an AppointmentOrderActivity to its layout. It looks up every view the activity needs
 * and stores it in the activity's fields. It also routes clicks on ten of those views to the
 * activity's single onViewClicked handler. The constructor must run after the activity's content
 * is in place, and unbind must run once when the views are torn down. Between those two calls this
 * object holds the activity and the clickable views, so the listeners can be removed later.
 */
package com.quarero.gac.areavehicle.ui.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class AppointmentOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays set until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  private AppointmentOrderActivity target;

  /**
   * Every view that gets a click listener is kept here so unbind can detach it. The last two views
   * have no field on the activity, so these references are the only handle to them.
   */
  private View leftIconView;
  private View appointmentDeductibleView;
  private View orderDeductibleView;
  private View appointmentDeductibleLayout;
  private View orderDepositView;
  private View payTypeView;
  private View orderProtocolView;
  private View paySubmitView;
  private View orderDeductible2View;
  private View returnLocationView;

  /**
   * Binds against the window's decor view. The activity's content view must already be set,
   * otherwise the required lookups below fail because the views are not yet in the hierarchy.
   */
  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view source works as the root, as long as every id looked up below sits somewhere under
   * it.
   */
  @UiThread
  public AppointmentOrderActivity_ViewBinding(final AppointmentOrderActivity target,
      View source) {
    this.target = target;

    // A reused scratch variable. Each clickable view is found first, then cast into its field,
    // remembered for unbind, and given a listener.
    View view;
    // ButterKnife's findRequiredView throws if the id is absent under source. The description
    // string names the field and method in that error, so a layout missing iv_left_icon fails at
    // bind time rather than later with a null pointer.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Stored so unbind can clear this view's listener after the activity's field is already
    // nulled.
    leftIconView = view;
    // The debouncing listener drops rapid repeated taps. Each tap is passed to onViewClicked with
    // the clicked view, so that handler tells the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display only. They are found and type-checked in one call, get no listener,
    // and have no entry among the fields unbind uses to detach listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvTakeCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address, "field 'tvTakeCarAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible' and method 'onViewClicked'");
    target.tvAppointmentOrderDeductible = Utils.castView(view, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible'", TextView.class);
    appointmentDeductibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deductible, "field 'tvOrderDeductible' and method 'onViewClicked'");
    target.tvOrderDeductible = Utils.castView(view, R.id.tv_order_deductible, "field 'tvOrderDeductible'", TextView.class);
    orderDeductibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a click route here, so its state is read from the activity's
    // field rather than through onViewClicked.
    target.chAppointmentOrderSelect = Utils.findRequiredViewAsType(source, R.id.ch_appointment_order_select, "field 'chAppointmentOrderSelect'", CheckBox.class);
    // The whole deductible row is clickable as well as the text inside it. Both reach
    // onViewClicked, where the row and the text arrive as different views.
    view = Utils.findRequiredView(source, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible' and method 'onViewClicked'");
    target.llAppointmentOrderDeductible = Utils.castView(view, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible'", LinearLayout.class);
    appointmentDeductibleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deposit, "field 'tvOrderDeposit' and method 'onViewClicked'");
    target.tvOrderDeposit = Utils.castView(view, R.id.tv_order_deposit, "field 'tvOrderDeposit'", TextView.class);
    orderDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The deposit row itself is not clickable; only the deposit text inside it routes taps.
    target.llAppointmentOrderDeposit = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_deposit, "field 'llAppointmentOrderDeposit'", LinearLayout.class);
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType' and method 'onViewClicked'");
    target.rlPayType = Utils.castView(view, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.llAppointmentOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_money, "field 'llAppointmentOrderMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_protocol_tv, "field 'orderProtocolTv' and method 'onViewClicked'");
    target.orderProtocolTv = Utils.castView(view, R.id.order_protocol_tv, "field 'orderProtocolTv'", TextView.class);
    orderProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares onViewClicked with every other clickable view. Submission therefore
    // depends on that handler recognising this button's view.
    view = Utils.findRequiredView(source, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit' and method 'onViewClicked'");
    target.btnAppointmentPaySubmit = Utils.castView(view, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit'", Button.class);
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    // This view only receives a listener and never reaches an activity field. If the id is
    // missing, binding still throws, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.tv_order_deductible2, "method 'onViewClicked'");
    orderDeductible2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, this one is reached only through the stored reference and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.confirmorder_usualy_choice_returnLocation, "method 'onViewClicked'");
    returnLocationView = view;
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
    AppointmentOrderActivity target = this.target;
    // A second call finds target already null and throws, which exposes a double unbind instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the check above even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the old views be collected even if the activity
    // outlives its layout.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivCarLoading = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvSeriesName = null;
    target.tvPlateLicenseNo = null;
    target.tvStationName = null;
    target.tvTakeCarAddress = null;
    target.tvAppointmentOrderDeductible = null;
    target.tvOrderDeductible = null;
    target.chAppointmentOrderSelect = null;
    target.llAppointmentOrderDeductible = null;
    target.tvOrderDeposit = null;
    target.llAppointmentOrderDeposit = null;
    target.tvPayIcon = null;
    target.tvPayName = null;
    target.rlPayType = null;
    target.tvOrderMoney = null;
    target.llAppointmentOrderMoney = null;
    target.orderProtocolTv = null;
    target.btnAppointmentPaySubmit = null;
    target.tvReturnAddress = null;

    // Each listener captures the activity. Removing them means a view that stays alive no longer
    // keeps the activity reachable or delivers clicks to it.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    appointmentDeductibleView.setOnClickListener(null);
    appointmentDeductibleView = null;
    orderDeductibleView.setOnClickListener(null);
    orderDeductibleView = null;
    appointmentDeductibleLayout.setOnClickListener(null);
    appointmentDeductibleLayout = null;
    orderDepositView.setOnClickListener(null);
    orderDepositView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    orderProtocolView.setOnClickListener(null);
    orderProtocolView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    orderDeductible2View.setOnClickListener(null);
    orderDeductible2View = null;
    returnLocationView.setOnClickListener(null);
    returnLocationView = null;
  }
}
