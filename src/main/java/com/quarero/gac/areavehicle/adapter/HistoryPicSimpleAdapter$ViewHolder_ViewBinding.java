/*
 * Connects the seven views of one HistoryPicSimpleAdapter row to its ViewHolder fields, and
 * releases them again. The constructor finds each id under the row view and assigns the typed
 * result. unbind clears those same fields and may run only once per binding.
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

public class HistoryPicSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryPicSimpleAdapter.ViewHolder target;

  @UiThread
  public HistoryPicSimpleAdapter$ViewHolder_ViewBinding(HistoryPicSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. It searches source for the id and checks the view's class. If
    // either check fails, it throws with the quoted field description in the message, so a layout
    // missing any of these views breaks holder creation.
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
    HistoryPicSimpleAdapter.ViewHolder target = this.target;
    // target is detached before the fields are nulled, so a second unbind call throws here instead
    // of repeating. Nulling the fields lets the row views be collected while the holder object
    // lives on.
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
