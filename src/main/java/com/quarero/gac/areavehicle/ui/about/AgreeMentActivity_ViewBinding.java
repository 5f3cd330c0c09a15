/*
 * Looks up the title-bar views and the three row layouts of AgreeMentActivity under a root view
 * and stores them in the activity's fields. Clicks on the back icon and on all three rows go to
 * the activity's onViewClicked. The constructor must run after the activity's content view is set,
 * because each required lookup throws if its id is missing. unbind undoes the work by nulling the
 * activity fields and detaching the listeners, and it can run only once.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class AgreeMentActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AgreeMentActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * cleared the activity's own fields.
   */
  private View leftIconView;

  private View privacyRootView;

  private View serviceRootView;

  private View descriptionRootView;

  @UiThread
  public AgreeMentActivity_ViewBinding(AgreeMentActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeMentActivity_ViewBinding(final AgreeMentActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the missing id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // All four clickable views share the same handler, and the activity tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_root, "field 'mPrivacyRoot' and method 'onViewClicked'");
    target.mPrivacyRoot = Utils.castView(view, R.id.privacy_root, "field 'mPrivacyRoot'", RelativeLayout.class);
    privacyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_root, "field 'mServiceRoot' and method 'onViewClicked'");
    target.mServiceRoot = Utils.castView(view, R.id.service_root, "field 'mServiceRoot'", RelativeLayout.class);
    serviceRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_root, "field 'mDescriptionRoot' and method 'onViewClicked'");
    target.mDescriptionRoot = Utils.castView(view, R.id.description_root, "field 'mDescriptionRoot'", RelativeLayout.class);
    descriptionRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeMentActivity target = this.target;
    // A second call throws rather than doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mPrivacyRoot = null;
    target.mServiceRoot = null;
    target.mDescriptionRoot = null;

    // Removing the listeners means the anonymous listeners, which hold the activity, no longer
    // stay reachable through these views.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    privacyRootView.setOnClickListener(null);
    privacyRootView = null;
    serviceRootView.setOnClickListener(null);
    serviceRootView = null;
    descriptionRootView.setOnClickListener(null);
    descriptionRootView = null;
  }
}
