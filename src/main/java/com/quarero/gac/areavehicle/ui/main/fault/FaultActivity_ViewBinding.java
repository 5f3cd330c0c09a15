/*
 * Connects FaultActivity's view fields to its layout and routes clicks on the city label and on
 * the submit button to onViewClicked through debouncing listeners. Views are looked up under the
 * window's decor view unless a source view is given, and a required id that is missing raises an
 * error naming the field. unbind clears every field and listener once; a second call throws
 * IllegalStateException.
 */
package com.quarero.gac.areavehicle.ui.main.fault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class FaultActivity_ViewBinding implements Unbinder {
  private FaultActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewTvCity;

  private View viewTvSubmit;

  @UiThread
  public FaultActivity_ViewBinding(FaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultActivity_ViewBinding(final FaultActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_city is both a field and a click target, so it is looked up once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
    target.etCityCode = Utils.findRequiredViewAsType(source, R.id.et_city_code, "field 'etCityCode'", EditText.class);
    target.llRemarkType = Utils.findRequiredViewAsType(source, R.id.ll_remark_type, "field 'llRemarkType'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    // The submit button has no field; only its view is kept, for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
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
    FaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.ivRightIcon = null;
    target.gvPhoto = null;
    target.etCityCode = null;
    target.llRemarkType = null;
    target.etRemark = null;
    target.rpNumTv = null;

    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
