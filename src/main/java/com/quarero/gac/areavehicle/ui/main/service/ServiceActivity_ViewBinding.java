/*
 * Wires ServiceActivity's views for ButterKnife. The constructor finds each required view by id in
 * the source view, assigns the activity's three fields, and attaches debouncing click listeners
 * that all forward to ServiceActivity.onClick. unbind undoes this. The view references kept here
 * exist so that unbind can detach those listeners.
 */
package com.quarero.gac.areavehicle.ui.main.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View leftIconView;

  private View takePhoneView1;

  private View takePhoneView2;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw an error carrying this description, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.custommerservice_takephone1, "method 'onClick'");
    takePhoneView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custommerservice_takephone2, "method 'onClick'");
    takePhoneView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Clearing target first makes unbind one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    takePhoneView1.setOnClickListener(null);
    takePhoneView1 = null;
    takePhoneView2.setOnClickListener(null);
    takePhoneView2 = null;
  }
}
