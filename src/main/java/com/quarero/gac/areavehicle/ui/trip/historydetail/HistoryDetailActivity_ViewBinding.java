/*
 * Binds HistoryDetailActivity's view fields and its onViewClicked handler to views in the inflated
 * layout, and undoes this in unbind. The one-argument constructor searches the window decor view,
 * so the layout must already be set. Four clickable views get a DebouncingOnClickListener that
 * passes the clicked view to onViewClicked. Those views are kept in fields so unbind can remove
 * their listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.quarero.gac.areavehicle.ui.trip.historydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.faw.areaveh.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were cleared.
   */
  private HistoryDetailActivity target;

  /**
   * This field and the next three hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View leftIconView;

  private View costEnterView;

  private View uploadBillEnterView;

  private View evaluationEnterView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mHDMapView = Utils.findRequiredViewAsType(source, R.id.amap_history_detail, "field 'mHDMapView'", TextureMapView.class);
    target.tvHDTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_total_pay, "field 'tvHDTotalPay'", TextView.class);
    target.tvHDDItem1 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item1, "field 'tvHDDItem1'", TextView.class);
    target.tvHDDItem2 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item2, "field 'tvHDDItem2'", TextView.class);
    target.tvHDDistance = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_distance, "field 'tvHDDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_detail_cost_enter, "field 'rlHDCostEnter' and method 'onViewClicked'");
    target.rlHDCostEnter = Utils.castView(view, R.id.rl_history_detail_cost_enter, "field 'rlHDCostEnter'", RelativeLayout.class);
    costEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_detail_uploadbill_enter, "field 'rlHDUploadBillEnter' and method 'onViewClicked'");
    target.rlHDUploadBillEnter = Utils.castView(view, R.id.rl_history_detail_uploadbill_enter, "field 'rlHDUploadBillEnter'", RelativeLayout.class);
    uploadBillEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_detail_evaluation_enter, "field 'tvHDEvaluationEnter' and method 'onViewClicked'");
    target.tvHDEvaluationEnter = Utils.castView(view, R.id.tv_history_detail_evaluation_enter, "field 'tvHDEvaluationEnter'", TextView.class);
    evaluationEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mHDMapView = null;
    target.tvHDTotalPay = null;
    target.tvHDDItem1 = null;
    target.tvHDDItem2 = null;
    target.tvHDDistance = null;
    target.rlHDCostEnter = null;
    target.rlHDUploadBillEnter = null;
    target.tvHDEvaluationEnter = null;

    // Removing the listeners drops their references to the activity captured by the anonymous
    // classes.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    costEnterView.setOnClickListener(null);
    costEnterView = null;
    uploadBillEnterView.setOnClickListener(null);
    uploadBillEnterView = null;
    evaluationEnterView.setOnClickListener(null);
    evaluationEnterView = null;
  }
}
