/*
 * Binds the RecordShowActivity view fields to views found by resource id under a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Every lookup is required, so a missing id stops construction with an exception.
 * unbind may run only once: the first call clears target, and a second call finds it null and
 * throws.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RecordShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private RecordShowActivity target;

  @UiThread
  public RecordShowActivity_ViewBinding(RecordShowActivity target) {
    // The lookup root is the window decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordShowActivity_ViewBinding(RecordShowActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source, and the quoted field name
    // goes into that error message. The AsType form also casts, so a view of another class with
    // the same id fails too.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvHDUploadBill = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_uploadbill, "field 'tvHDUploadBill'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.statusCostOil = Utils.findRequiredViewAsType(source, R.id.statusCostOil, "field 'statusCostOil'", TextView.class);
    target.infoSeries = Utils.findRequiredViewAsType(source, R.id.infoSeries, "field 'infoSeries'", TextView.class);
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.plateNo, "field 'plateNo'", TextView.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.useTime, "field 'useTime'", TextView.class);
    target.tvHDDItem = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item, "field 'tvHDDItem'", TextView.class);
    target.tvHDDistance = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_distance, "field 'tvHDDistance'", TextView.class);
    target.showParks = Utils.findRequiredViewAsType(source, R.id.showParks, "field 'showParks'", TextView.class);
    // The group, detail and background fields are bound as plain View with no cast, so any view
    // type with the id will match.
    target.showParksGroup = Utils.findRequiredView(source, R.id.showParksGroup, "field 'showParksGroup'");
    target.showPayDetailGroup = Utils.findRequiredView(source, R.id.showPayDetailGroup, "field 'showPayDetailGroup'");
    target.upStopGroup = Utils.findRequiredView(source, R.id.upStopGroup, "field 'upStopGroup'");
    target.upOilGroup = Utils.findRequiredView(source, R.id.upOilGroup, "field 'upOilGroup'");
    target.showPayDetail = Utils.findRequiredView(source, R.id.showPayDetail, "field 'showPayDetail'");
    target.uploadCostOilBg = Utils.findRequiredView(source, R.id.uploadCostOilBg, "field 'uploadCostOilBg'");
    target.uploadBillBg = Utils.findRequiredView(source, R.id.uploadBillBg, "field 'uploadBillBg'");
    target.hideGroupPaied = Utils.findRequiredView(source, R.id.hideGroupPaied, "field 'hideGroupPaied'");
    target.paidAmont = Utils.findRequiredViewAsType(source, R.id.paidAmont, "field 'paidAmont'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordShowActivity target = this.target;
    // A repeated unbind reaches this line and throws, because the first call set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind call sees the
    // cleared state.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy, so those
    // views are not kept after unbinding.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvHDUploadBill = null;
    target.orderStatus = null;
    target.statusCostOil = null;
    target.infoSeries = null;
    target.plateNo = null;
    target.useTime = null;
    target.tvHDDItem = null;
    target.tvHDDistance = null;
    target.showParks = null;
    target.showParksGroup = null;
    target.showPayDetailGroup = null;
    target.upStopGroup = null;
    target.upOilGroup = null;
    target.showPayDetail = null;
    target.uploadCostOilBg = null;
    target.uploadBillBg = null;
    target.hideGroupPaied = null;
    target.paidAmont = null;
  }
}
