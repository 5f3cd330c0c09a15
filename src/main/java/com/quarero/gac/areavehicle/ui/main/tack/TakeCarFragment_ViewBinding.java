/*
 * Butter Knife binding for TakeCarFragment. The constructor finds each required view in the
 * inflated layout, stores it in the fragment's fields and hooks the clickable ones to the
 * fragment's onViewClicked, and unbind undoes all of it. The constructor must run once the layout
 * exists, and unbind must run exactly once before the fragment drops its view; a second unbind
 * throws. Clicks pass through DebouncingOnClickListener, which drops a click that arrives before
 * the previous one has been handled.
 */
package com.quarero.gac.areavehicle.ui.main.tack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brivotro.arealibrary.module.reservecar.RL_ReserveCarLayout;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.BatteryView;

public class TakeCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private TakeCarFragment target;

  /**
   * These click views are kept only so unbind can detach their listeners, since those listeners
   * hold the fragment.
   */
  private View ivCancelView;

  private View llTackKeyView;

  private View ivSeekView;

  private View ivCustomerView;

  private View btnTestOpenView;

  @UiThread
  public TakeCarFragment_ViewBinding(final TakeCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted string only names the field in that message.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.oilProgress = Utils.findRequiredViewAsType(source, R.id.oilProgress, "field 'oilProgress'", ProgressBar.class);
    target.mileageProgress = Utils.findRequiredViewAsType(source, R.id.mileageProgress, "field 'mileageProgress'", ProgressBar.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    // Views with a click handler are found untyped first so the same View can receive the
    // listener, then cast; ivCancel, llTackKey, ivSeek and ivCustomer must be TextViews or
    // subclasses in the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
    ivCancelView = view;
    // Every listener forwards the clicked view to the one onViewClicked method, which has to tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tack_key, "field 'llTackKey' and method 'onViewClicked'");
    target.llTackKey = Utils.castView(view, R.id.ll_tack_key, "field 'llTackKey'", TextView.class);
    llTackKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seek, "field 'ivSeek' and method 'onViewClicked'");
    target.ivSeek = Utils.castView(view, R.id.iv_seek, "field 'ivSeek'", TextView.class);
    ivSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", TextView.class);
    ivCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    target.reserveCarLayout = Utils.findRequiredViewAsType(source, R.id.reserveCarLayout, "field 'reserveCarLayout'", RL_ReserveCarLayout.class);
    // btn_test_open gets only a click listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_test_open, "method 'onViewClicked'");
    btnTestOpenView = view;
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
    TakeCarFragment target = this.target;
    // A null target means unbind already ran; target is then cleared so this check catches any
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a destroyed layout.
    target.ivCarLoading = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvOil = null;
    target.oilProgress = null;
    target.mileageProgress = null;
    target.tvMinPrice = null;
    target.tvTimeCost = null;
    target.ivCancel = null;
    target.llTackKey = null;
    target.ivSeek = null;
    target.ivCustomer = null;
    target.mBatteryView = null;
    target.reserveCarLayout = null;

    // Listeners are removed as well, because each anonymous listener captures the fragment and
    // would keep it reachable through the view.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llTackKeyView.setOnClickListener(null);
    llTackKeyView = null;
    ivSeekView.setOnClickListener(null);
    ivSeekView = null;
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
    btnTestOpenView.setOnClickListener(null);
    btnTestOpenView = null;
  }
}
