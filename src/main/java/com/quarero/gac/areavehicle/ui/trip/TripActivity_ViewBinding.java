/*
 * Assigns the six BindView fields of TripActivity from a root view and routes back-icon clicks to
 * onViewClicked. unbind clears them again, and a second call to unbind throws.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.tjtech.indicator.MagicIndicator;

import com.faw.areaveh.R;

public class TripActivity_ViewBinding implements Unbinder {
  private TripActivity target;

  private View leftIconView;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target) {
    // Uses the window's decor view as the root, so this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripActivity_ViewBinding(final TripActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is the only view named in the activity's OnClick, so it is the only one given
    // a listener here. The right title's click is set in checkLogin instead.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", MagicIndicator.class);
    // The layout id viewPager is bound to the field loginSwitch, so renaming either side means
    // changing this line.
    target.loginSwitch = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'loginSwitch'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.viewpagerIndicator = null;
    target.loginSwitch = null;

    // Removing the debounced listener stops the view from calling onViewClicked on an unbound
    // activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
