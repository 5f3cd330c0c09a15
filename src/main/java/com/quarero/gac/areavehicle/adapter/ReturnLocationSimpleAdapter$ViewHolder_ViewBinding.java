/*
 * Connects the ViewHolder of ReturnLocationSimpleAdapter to the views of one inflated item. The
 * constructor looks up each view by id in the given source view and stores it in the matching
 * holder field. unbind() later clears those fields and this object's own target reference, and it
 * can be used only once.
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

public class ReturnLocationSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnLocationSimpleAdapter.ViewHolder target;

  @UiThread
  public ReturnLocationSimpleAdapter$ViewHolder_ViewBinding(ReturnLocationSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. The quoted field name is only text for
    // the error ButterKnife raises when a required view is missing or has another type.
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
    ReturnLocationSimpleAdapter.ViewHolder target = this.target;
    // Because target is cleared on the next line, a second unbind() stops here with an
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
