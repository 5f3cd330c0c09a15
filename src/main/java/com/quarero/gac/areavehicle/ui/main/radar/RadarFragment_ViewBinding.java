/*
 * Connects RadarFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up five required views, assigns them to the fragment, and wires the time,
 * range and open views to onViewClicked through debouncing listeners. unbind reverses this once:
 * it clears the fragment's view fields and the three listeners, and a second call throws.
 */
package com.quarero.gac.areavehicle.ui.main.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RadarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RadarFragment target;

  /**
   * Only the three views that get listeners are kept, so unbind can detach those listeners.
   */
  private View viewTime;
  private View viewRange;
  private View viewOpen;

  @UiThread
  public RadarFragment_ViewBinding(final RadarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_radar_time, "field 'tvRadarTime' and method 'onViewClicked'");
    target.tvRadarTime = Utils.castView(view, R.id.tv_radar_time, "field 'tvRadarTime'", TextView.class);
    viewTime = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radar_range, "field 'tvRadarRange' and method 'onViewClicked'");
    target.tvRadarRange = Utils.castView(view, R.id.tv_radar_range, "field 'tvRadarRange'", TextView.class);
    viewRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so they are only looked up, cast and stored.
    target.tvRadarChooseRange = Utils.findRequiredViewAsType(source, R.id.tv_radar_choose_range, "field 'tvRadarChooseRange'", TextView.class);
    target.tvRadarAddress = Utils.findRequiredViewAsType(source, R.id.tv_radar_address, "field 'tvRadarAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_radar_open, "field 'tvRadarOpen' and method 'onViewClicked'");
    target.tvRadarOpen = Utils.castView(view, R.id.tv_radar_open, "field 'tvRadarOpen'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRadarTime = null;
    target.tvRadarRange = null;
    target.tvRadarChooseRange = null;
    target.tvRadarAddress = null;
    target.tvRadarOpen = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewRange.setOnClickListener(null);
    viewRange = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
