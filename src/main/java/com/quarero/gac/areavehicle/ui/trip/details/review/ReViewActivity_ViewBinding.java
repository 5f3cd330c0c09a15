/*
 * Connects ReViewActivity's annotated fields and its click handler to the views in its layout, and
 * later detaches them. The constructor finds each required view by id in the source view, casts it
 * and stores it in the target. The back icon and the submit button get debouncing listeners that
 * forward to onViewClicked, and both are kept in fields so unbind can remove those listeners.
 * unbind clears every field, and a second call throws.
 */
package com.quarero.gac.areavehicle.ui.trip.details.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ReViewActivity_ViewBinding implements Unbinder {
  private ReViewActivity target;

  private View ivLeftIconView;

  private View btnSubmitView;

  @UiThread
  public ReViewActivity_ViewBinding(ReViewActivity target) {
    // Searches the window's decor view by default, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReViewActivity_ViewBinding(final ReViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept only so unbind can detach the click listener later.
    ivLeftIconView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, and forwards the rest to the activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.routecomentRatingBar = Utils.findRequiredViewAsType(source, R.id.routecoment_ratingBar, "field 'routecomentRatingBar'", RatingBar.class);
    target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    ReViewActivity target = this.target;
    // The target reference is cleared before the fields, so calling unbind a second time fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.routecomentRatingBar = null;
    target.etTextarea = null;
    target.rpNumTv = null;
    target.rlTextarea = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
