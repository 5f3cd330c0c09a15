/*
 * Binds DepositDetailsActivity's fields to the views of its layout. The constructor looks up each
 * id in source, checks its type and stores it on the activity, and it wires the back icon to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling every field and
 * detaching that listener. The one-argument form searches the window's decor view, so
 * setContentView must already have run.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositdetails;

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

public class DepositDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind uses that null to detect it and throw.
   */
  private DepositDetailsActivity target;
  
  /**
   * Kept here because unbind nulls the activity's field before it removes the click listener.
   */
  private View ivLeftIcon;
  
  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target, View source) {
    this.target = target;
    
    View view;
    // The description string names the field and the method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = (ImageView)Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIcon = view;
    // The debouncing listener drops a click that comes too soon after one it has handled, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class));
    target.ivRightIcon = ((ImageView)Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class));
    target.tvRightTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class));
    target.mRecyclerView = ((XRecyclerView)Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class));
    target.llDataView = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class));
    target.mEnptyView = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class));
  }
  
  @Override
  @CallSuper
  public void unbind() {
    DepositDetailsActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;
    
    ivLeftIcon.setOnClickListener(null);
    ivLeftIcon = null;
  }
}
