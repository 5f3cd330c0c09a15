/*
 * Binds GuideActivity's views and click handlers in ButterKnife's generated form. The constructor
 * looks up each id under the source root and assigns the result to the activity's fields, and
 * unbind clears those fields again. Both clickable views route to onViewClicked through debouncing
 * listeners, so the activity tells them apart by view id.
 */
package com.quarero.gac.areavehicle.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewGuideStart;

  private View viewReturn;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no source given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // findRequiredView throws if the id is absent, and the quoted field and method description is
    // included in the message.
    view = Utils.findRequiredView(source, R.id.tv_guide_start, "field 'tvGuideStart' and method 'onViewClicked'");
    target.tvGuideStart = Utils.castView(view, R.id.tv_guide_start, "field 'tvGuideStart'", TextView.class);
    viewGuideStart = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so onViewClicked is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuidePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    viewReturn = view;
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
    GuideActivity target = this.target;
    // A second call throws rather than clearing again, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.tvGuideStart = null;
    target.llGuidePoint = null;
    target.tvReturn = null;

    // Listeners are detached so the views can no longer call back into the activity.
    viewGuideStart.setOnClickListener(null);
    viewGuideStart = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
