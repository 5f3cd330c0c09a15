/*
 * Binds UseCarRequestActivity's views. The constructor looks up each required view under source,
 * stores it in the activity's fields, and routes clicks on the back icon, the submit button and
 * both date groups to target.Onclick. unbind nulls those fields and removes the four click
 * listeners. It may run only once, since a second call finds target null and throws.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UseCarRequestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UseCarRequestActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners. The two date
   * groups have no activity field at all.
   */
  private View viewLeftIcon;

  private View viewLoginSubmit;

  private View viewEndTimeGroup;

  private View viewStartTimeGroup;

  @UiThread
  public UseCarRequestActivity_ViewBinding(UseCarRequestActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarRequestActivity_ViewBinding(final UseCarRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description text in the error
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'Onclick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Each click goes through Butter Knife's DebouncingOnClickListener. It drops a second click
    // that arrives before the main thread has run the re-enable posted by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btn_login_submit' and method 'Onclick'");
    // The submit button is stored as a plain View, matching its field type, so no cast is needed.
    target.btn_login_submit = view;
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The date groups are looked up only to attach click handling to them.
    view = Utils.findRequiredView(source, R.id.endTimeGroup, "method 'Onclick'");
    viewEndTimeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startTimeGroup, "method 'Onclick'");
    viewStartTimeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCarRequestActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.startTime = null;
    target.endTime = null;
    target.reason = null;
    target.btn_login_submit = null;

    // Removing the listeners drops the references to the activity that the views hold through
    // them.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewEndTimeGroup.setOnClickListener(null);
    viewEndTimeGroup = null;
    viewStartTimeGroup.setOnClickListener(null);
    viewStartTimeGroup = null;
  }
}
