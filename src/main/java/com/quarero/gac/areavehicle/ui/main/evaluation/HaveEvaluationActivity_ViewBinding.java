/*
 * Connects HaveEvaluationActivity's annotated fields to the views in its layout and routes the two
 * clickable views to onViewClicked. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. unbind reverses this: it drops the target, nulls each field
 * and detaches both click listeners, and it may be called only once.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.StarRatingView;

public class HaveEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private HaveEvaluationActivity target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewIvLeftIcon;

  private View viewDetailedLayoutBtn;

  @UiThread
  public HaveEvaluationActivity_ViewBinding(HaveEvaluationActivity target) {
    // The decor view holds the whole window content, so each id from setContentView can be found
    // under it. This constructor therefore needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveEvaluationActivity_ViewBinding(final HaveEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error message. This one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back after
    // the first one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and throws if the view is missing
    // or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.money_text_id, "field 'mMoneyText'", TextView.class);
    target.mRentAddressText = Utils.findRequiredViewAsType(source, R.id.rent_address_text, "field 'mRentAddressText'", TextView.class);
    target.mReturnAddressText = Utils.findRequiredViewAsType(source, R.id.return_address_text, "field 'mReturnAddressText'", TextView.class);
    target.mAppSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_soft, "field 'mAppSoft'", StarRatingView.class);
    target.mCarSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_car, "field 'mCarSoft'", StarRatingView.class);
    target.mDriveSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_drive, "field 'mDriveSoft'", StarRatingView.class);
    target.mHigh = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'mHigh'", TextView.class);
    target.car_text = Utils.findRequiredViewAsType(source, R.id.car_text, "field 'car_text'", TextView.class);
    target.do_not_text = Utils.findRequiredViewAsType(source, R.id.do_not_text, "field 'do_not_text'", TextView.class);
    target.soft_text = Utils.findRequiredViewAsType(source, R.id.soft_text, "field 'soft_text'", TextView.class);
    target.ordinary_text = Utils.findRequiredViewAsType(source, R.id.ordinary_text, "field 'ordinary_text'", TextView.class);
    target.dirty_text = Utils.findRequiredViewAsType(source, R.id.dirty_text, "field 'dirty_text'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'mContent'", EditText.class);
    target.mPrctureOne = Utils.findRequiredViewAsType(source, R.id.picture_one_img, "field 'mPrctureOne'", ImageView.class);
    target.mPrctureTwo = Utils.findRequiredViewAsType(source, R.id.picture_two_img, "field 'mPrctureTwo'", ImageView.class);
    target.mPrctureThree = Utils.findRequiredViewAsType(source, R.id.picture_three_img, "field 'mPrctureThree'", ImageView.class);
    target.mPrctureFour = Utils.findRequiredViewAsType(source, R.id.picture_four_img, "field 'mPrctureFour'", ImageView.class);
    target.mPrctureOneLayout = Utils.findRequiredViewAsType(source, R.id.picture_one_layout, "field 'mPrctureOneLayout'", RelativeLayout.class);
    target.mPrctureTwoLayout = Utils.findRequiredViewAsType(source, R.id.picture_two_layout, "field 'mPrctureTwoLayout'", RelativeLayout.class);
    target.mPrctureThreeLayout = Utils.findRequiredViewAsType(source, R.id.picture_three_layout, "field 'mPrctureThreeLayout'", RelativeLayout.class);
    target.mPrctureFourLayout = Utils.findRequiredViewAsType(source, R.id.picture_four_layout, "field 'mPrctureFourLayout'", RelativeLayout.class);
    // This view has no field, only a click binding, so the lookup's description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.detailed_layout_btn, "method 'onViewClicked'");
    viewDetailedLayoutBtn = view;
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
    HaveEvaluationActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.mMoneyText = null;
    target.mRentAddressText = null;
    target.mReturnAddressText = null;
    target.mAppSoft = null;
    target.mCarSoft = null;
    target.mDriveSoft = null;
    target.mHigh = null;
    target.car_text = null;
    target.do_not_text = null;
    target.soft_text = null;
    target.ordinary_text = null;
    target.dirty_text = null;
    target.mContent = null;
    target.mPrctureOne = null;
    target.mPrctureTwo = null;
    target.mPrctureThree = null;
    target.mPrctureFour = null;
    target.mPrctureOneLayout = null;
    target.mPrctureTwoLayout = null;
    target.mPrctureThreeLayout = null;
    target.mPrctureFourLayout = null;

    // The listeners are removed so these views no longer call back into the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewDetailedLayoutBtn.setOnClickListener(null);
    viewDetailedLayoutBtn = null;
  }
}
