/*
 * Connects the activity's fields to views in its layout and sends clicks on the back icon and the
 * objection text to onViewClicked. The constructor finds each id under a root view and assigns it
 * to the matching field of the target. ButterKnife's Utils throws IllegalStateException, using the
 * given description, when an id is missing or the view has another type. unbind reverses the work:
 * it nulls every field and detaches both click listeners, and it can be called only once.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DetailsofChargesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private DetailsofChargesActivity target;

  /**
   * Kept only so that unbind can detach the click listener again.
   */
  private View leftIconView;

  /**
   * Kept for the same reason as leftIconView, for the objection view's listener.
   */
  private View objectionView;

  @UiThread
  public DetailsofChargesActivity_ViewBinding(DetailsofChargesActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsofChargesActivity_ViewBinding(final DetailsofChargesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of the typed lookup because the raw view is needed twice:
    // it is cast for the field and it receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each plain field is looked up and type-checked in one call. The string names the field in
    // the exception message if the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tvMileageMoney'", TextView.class);
    target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeMoney'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBillingInstructions = Utils.findRequiredViewAsType(source, R.id.tv_billing_instructions, "field 'tvBillingInstructions'", TextView.class);
    target.tvTotalbalance = Utils.findRequiredViewAsType(source, R.id.tv_totalbalance, "field 'tvTotalbalance'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    // Follows the back icon's pattern: the view is both bound to a field and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_objection, "field 'tvObjection' and method 'onViewClicked'");
    target.tvObjection = Utils.castView(view, R.id.tv_objection, "field 'tvObjection'", TextView.class);
    objectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'llTimeOut'", LinearLayout.class);
    target.tvTimeOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_out_money, "field 'tvTimeOutMoney'", TextView.class);
    // Declared as a plain View, so no cast or type argument is needed.
    target.viewDiscount = Utils.findRequiredView(source, R.id.view_discount, "field 'viewDiscount'");
    target.tvRemoteCost = Utils.findRequiredViewAsType(source, R.id.tv_remoteCost, "field 'tvRemoteCost'", TextView.class);
    // The field name differs from the layout id. The description string names the field so that
    // errors point to it.
    target.rvBillInstructions = Utils.findRequiredViewAsType(source, R.id.rv_detailsof_billing_instructions, "field 'rvBillInstructions'", RecyclerView.class);
    target.tvWallMoney = Utils.findRequiredViewAsType(source, R.id.tv_wall_money, "field 'tvWallMoney'", TextView.class);
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.llRedMoney = Utils.findRequiredViewAsType(source, R.id.ll_red_money, "field 'llRedMoney'", LinearLayout.class);
    target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
    target.llTopPrice = Utils.findRequiredViewAsType(source, R.id.ll_top_price, "field 'llTopPrice'", LinearLayout.class);
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
    target.tvNonDeductible2 = Utils.findRequiredViewAsType(source, R.id.tv_non_deductible2, "field 'tvNonDeductible2'", TextView.class);
    target.tvPayTypeMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_money, "field 'tvPayTypeMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayTypeMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_type_money, "field 'llPayTypeMoney'", LinearLayout.class);
    target.llCopeWith = Utils.findRequiredViewAsType(source, R.id.ll_cope_with, "field 'llCopeWith'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llWallMoney = Utils.findRequiredViewAsType(source, R.id.ll_wall_money, "field 'llWallMoney'", LinearLayout.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.llWallReservationCost = Utils.findRequiredViewAsType(source, R.id.ll_payment_detail_reservationCost, "field 'llWallReservationCost'", LinearLayout.class);
    target.tvWallReservationCost = Utils.findRequiredViewAsType(source, R.id.tv_payment_detail_reservationCost, "field 'tvWallReservationCost'", TextView.class);
    target.llWallReturnCost = Utils.findRequiredViewAsType(source, R.id.ll_payment_detail_returnCost, "field 'llWallReturnCost'", LinearLayout.class);
    target.tvWallReturnCost = Utils.findRequiredViewAsType(source, R.id.tv_payment_detail_returnCost, "field 'tvWallReturnCost'", TextView.class);
    target.llModelPackage = Utils.findRequiredViewAsType(source, R.id.ll_model_package, "field 'llModelPackage'", LinearLayout.class);
    target.tvModelPackage = Utils.findRequiredViewAsType(source, R.id.tv_model_package_money, "field 'tvModelPackage'", TextView.class);
    target.llCompanyDisount = Utils.findRequiredViewAsType(source, R.id.ll_company_discount, "field 'llCompanyDisount'", LinearLayout.class);
    target.tvCompanyDisount = Utils.findRequiredViewAsType(source, R.id.tv_company_discount, "field 'tvCompanyDisount'", TextView.class);
    // The four disregard views are bound here. The activity shows this group only when the
    // response has a type string.
    target.llyDisregard = Utils.findRequiredViewAsType(source, R.id.lly_disregard, "field 'llyDisregard'", LinearLayout.class);
    target.tvDisregardType = Utils.findRequiredViewAsType(source, R.id.tv_disregard_type, "field 'tvDisregardType'", TextView.class);
    target.tvDisregardUnit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_unit, "field 'tvDisregardUnit'", TextView.class);
    target.tvDisregardLimit = Utils.findRequiredViewAsType(source, R.id.tv_disregard_limit, "field 'tvDisregardLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the view fields below can still
    // be nulled through it.
    DetailsofChargesActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call takes the exception path above.
    this.target = null;

    // Nulling the fields releases the activity's references to its views once it no longer needs
    // them.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalMileage = null;
    target.tvTotalDuration = null;
    target.tvMileageMoney = null;
    target.tvTimeMoney = null;
    target.tvCopeWith = null;
    target.tvBalance = null;
    target.tvBillingInstructions = null;
    target.tvTotalbalance = null;
    target.discount = null;
    target.tvObjection = null;
    target.llDiscount = null;
    target.llTimeOut = null;
    target.tvTimeOutMoney = null;
    target.viewDiscount = null;
    target.tvRemoteCost = null;
    target.rvBillInstructions = null;
    target.tvWallMoney = null;
    target.tvRedMoney = null;
    target.llRedMoney = null;
    target.tvStartingPrice = null;
    target.llTopPrice = null;
    target.tvTopPrice = null;
    target.tvNonDeductible2 = null;
    target.tvPayTypeMoney = null;
    target.tvPayType = null;
    target.llPayTypeMoney = null;
    target.llCopeWith = null;
    target.llBalance = null;
    target.llWallMoney = null;
    target.tvMoneyTitle = null;
    target.llWallReservationCost = null;
    target.tvWallReservationCost = null;
    target.llWallReturnCost = null;
    target.tvWallReturnCost = null;
    target.llModelPackage = null;
    target.tvModelPackage = null;
    target.llCompanyDisount = null;
    target.tvCompanyDisount = null;
    target.llyDisregard = null;
    target.tvDisregardType = null;
    target.tvDisregardUnit = null;
    target.tvDisregardLimit = null;

    // The anonymous listeners hold the final target parameter. Detaching them drops the views'
    // references back to the activity, and the fields are nulled afterwards.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    objectionView.setOnClickListener(null);
    objectionView = null;
  }
}
