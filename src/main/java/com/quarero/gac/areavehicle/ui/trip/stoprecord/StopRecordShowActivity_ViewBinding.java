/*
 * Connects StopRecordShowActivity's annotated fields and its back-button handler to views in a
 * source view, and releases them again. The constructor looks up the recycler view, the empty view
 * and the back button, failing if any is absent. Back-button clicks go through a debouncing
 * listener to onViewClicked. unbind clears those references and may run only once.
 */
package com.quarero.gac.areavehicle.ui.trip.stoprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StopRecordShowActivity_ViewBinding implements Unbinder {
  private StopRecordShowActivity target;

  private View topBackView;

  @UiThread
  public StopRecordShowActivity_ViewBinding(StopRecordShowActivity target) {
    // With no source given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopRecordShowActivity_ViewBinding(final StopRecordShowActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredView(source, R.id.mEnptyView, "field 'mEnptyView'");
    // The description string names the handler method, and it shows in the exception if the back
    // button is absent from the layout.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StopRecordShowActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEnptyView = null;

    // Detaches the click listener so the button no longer holds a reference to the finished
    // activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
