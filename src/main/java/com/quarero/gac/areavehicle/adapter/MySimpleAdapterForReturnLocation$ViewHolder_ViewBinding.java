/*
 * Connects the seven view fields of MySimpleAdapterForReturnLocation.ViewHolder to views found by
 * id in one item layout. The constructor assigns every field from the source view. unbind sets
 * them all back to null and forgets the holder, so calling unbind more than once fails with an
 * exception.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class MySimpleAdapterForReturnLocation$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run; that is how a repeated unbind is detected.
   */
  private MySimpleAdapterForReturnLocation.ViewHolder target;

  @UiThread
  public MySimpleAdapterForReturnLocation$ViewHolder_ViewBinding(
      MySimpleAdapterForReturnLocation.ViewHolder target, View source) {
    this.target = target;

    // Every lookup searches under source for the id and casts the view to the class given. If the
    // view is absent or has another type, IllegalStateException is thrown, and its message uses
    // the quoted field description.
    target.feedbackPictureIv = Utils.findRequiredViewAsType(source, R.id.feedback_picture_iv, "field 'feedbackPictureIv'", ImageView.class);
    target.delPictureIv = Utils.findRequiredViewAsType(source, R.id.del_picture_iv, "field 'delPictureIv'", ImageView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.progressBarFrame = Utils.findRequiredViewAsType(source, R.id.progress_bar_frame, "field 'progressBarFrame'", FrameLayout.class);
    target.itemFeedbackPicRl = Utils.findRequiredViewAsType(source, R.id.item_feedback_pic_rl, "field 'itemFeedbackPicRl'", RelativeLayout.class);
    target.llFrontShow = Utils.findRequiredViewAsType(source, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySimpleAdapterForReturnLocation.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.feedbackPictureIv = null;
    target.delPictureIv = null;
    target.tvPercent = null;
    target.progressBarFrame = null;
    target.itemFeedbackPicRl = null;
    target.llFrontShow = null;
    target.tv_unit = null;
  }
}
