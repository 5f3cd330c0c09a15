/*
 * Binds ApprovalCarHistoryListActivity's annotated fields to views in its layout, sends back-icon
 * clicks to onViewClicked, and releases all of these on unbind. The one-argument constructor
 * searches the activity's decor view, and each lookup throws if its id is missing, using the
 * description string in the error. unbind may run only once: it clears the target first so a
 * second call fails, nulls every view field and removes the click listener so the view stops
 * referring to the activity.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvallist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ApprovalCarHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null marks the
   * binding as released.
   */
  private ApprovalCarHistoryListActivity target;

  /**
   * Kept so that unbind can remove the click listener, which refers back to the activity.
   */
  private View leftIconView;

  @UiThread
  public ApprovalCarHistoryListActivity_ViewBinding(ApprovalCarHistoryListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalCarHistoryListActivity_ViewBinding(final ApprovalCarHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view produces an
    // error that points to both.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // ButterKnife's debouncing listener ignores a further click that comes before the main thread
    // has finished handling the previous one, so a quick double tap on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalCarHistoryListActivity target = this.target;
    // Throws on a second unbind, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Removes the listener after the fields are cleared, so the view keeps no path back to the
    // activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
