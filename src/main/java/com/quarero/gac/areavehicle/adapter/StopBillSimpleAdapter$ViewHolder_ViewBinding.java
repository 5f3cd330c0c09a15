/*
 * Looks up the seven view fields of StopBillSimpleAdapter.ViewHolder in an inflated photo tile
 * when the holder calls ButterKnife.bind, and unbind clears them to null. The holder reference is
 * kept only until unbind; a second call throws because the reference is already gone.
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

public class StopBillSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopBillSimpleAdapter.ViewHolder target;

  @UiThread
  public StopBillSimpleAdapter$ViewHolder_ViewBinding(StopBillSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws immediately if item_feedback_pic lacks the id or the view has a different
    // type, with the quoted field name in the message, so all seven ids must exist in that layout.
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
    StopBillSimpleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of clearing
    // again.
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
