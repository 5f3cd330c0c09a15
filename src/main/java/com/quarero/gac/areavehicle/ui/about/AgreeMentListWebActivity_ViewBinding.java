/*
 * Finds the title-bar, web-container, loading and error views of AgreeMentListWebActivity under a
 * root view and assigns them to the activity's fields, without attaching any click listeners.
 * unbind nulls those fields once and throws if it is called again. The single-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class AgreeMentListWebActivity_ViewBinding implements Unbinder {
  private AgreeMentListWebActivity target;

  @UiThread
  public AgreeMentListWebActivity_ViewBinding(AgreeMentListWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeMentListWebActivity_ViewBinding(AgreeMentListWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all seven views.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeMentListWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mLayout = null;
    target.llLoading = null;
    target.llError = null;
  }
}
