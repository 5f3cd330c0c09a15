/*
 * Looks up the fragment's views by id, stores them in its fields, and routes taps on the submit
 * button and the route-detail link to onViewClicked. unbind clears those fields and listeners, and
 * it may run only once.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View paySubmitView;

  private View routedetailSheetEnterView;

  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter' and method 'onViewClicked'");
    target.tvRoutedetailSheetEnter = Utils.castView(view, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter'", TextView.class);
    routedetailSheetEnterView = view;
    // A debouncing listener passes rapid repeated taps to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupAmont = Utils.findRequiredView(source, R.id.groupAmont, "field 'groupAmont'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDuration = null;
    target.tvDistance = null;
    target.tvCopeWith = null;
    target.tvRoutedetailSheetEnter = null;
    target.btnPaySubmit = null;
    target.groupAmont = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    routedetailSheetEnterView.setOnClickListener(null);
    routedetailSheetEnterView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
