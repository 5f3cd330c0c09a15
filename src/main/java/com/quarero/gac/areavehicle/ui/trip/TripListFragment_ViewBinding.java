/*
 * Connects TripListFragment's two view fields to its layout. The constructor, reached through
 * ButterKnife.bind, finds each required view by ID and casts it to the field's type, and unbind
 * sets the fields back to null.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TripListFragment_ViewBinding implements Unbinder {
  private TripListFragment target;

  @UiThread
  public TripListFragment_ViewBinding(TripListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws; the fragment calls it
    // once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEnptyView = null;
  }
}
