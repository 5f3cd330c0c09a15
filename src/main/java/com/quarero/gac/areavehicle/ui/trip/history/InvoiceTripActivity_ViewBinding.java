/*
 * Binds InvoiceTripActivity's views from a root view and wires the back icon's click to
 * onViewClicked; unbind later clears those fields and the listener. The constructor taking only
 * the activity uses the window's decor view as the root. Each lookup is required, so a layout
 * missing one of these ids fails during binding.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InvoiceTripActivity_ViewBinding implements Unbinder {
  private InvoiceTripActivity target;

  private View leftIconView;

  @UiThread
  public InvoiceTripActivity_ViewBinding(InvoiceTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTripActivity_ViewBinding(final InvoiceTripActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // The back icon view is kept so that unbind can remove its click listener.
    leftIconView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTripActivity target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
