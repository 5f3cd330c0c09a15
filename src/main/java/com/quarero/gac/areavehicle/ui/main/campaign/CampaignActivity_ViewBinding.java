/*
 * Connects CampaignActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on the back icon to the activity's onClick. unbind reverses every step, clearing
 * the fields and the listener so the activity no longer holds these views.
 */
package com.quarero.gac.areavehicle.ui.main.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CampaignActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as already cleared.
   */
  private CampaignActivity activity;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View clickView;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(final CampaignActivity activity, View source) {
    this.activity = activity;
     // Each lookup throws an exception naming the field when the id is absent from the layout, so
     // a layout that drops one of these views fails at bind time.
     clickView = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    activity.ivLeftIcon = Utils.castView(clickView, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    activity.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    activity.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    activity.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    activity.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    activity.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes any second unbind call hit the exception
    // above.
    this.activity = null;

    activity.ivLeftIcon = null;
    activity.tvTitle = null;
    activity.ivRightIcon = null;
    activity.ivTitle = null;
    activity.tvRightTitle = null;
    activity.rlRoot = null;
    activity.mRecyclerView = null;
    activity.llDataView = null;
    activity.mEnptyView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
