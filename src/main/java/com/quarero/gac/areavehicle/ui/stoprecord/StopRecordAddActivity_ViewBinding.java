/*
 * Finds StopRecordAddActivity's eight view fields by id under a root view and sends clicks on four
 * of them (back icon, confirm button, location and reason) to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. The four clickable views are
 * also kept in this binding's own fields, so unbind can detach their listeners after clearing the
 * activity's fields. A second unbind throws, because the first one clears the target.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class StopRecordAddActivity_ViewBinding implements Unbinder {
  private StopRecordAddActivity target;

  /**
   * Back-icon view, kept only so unbind can remove its click listener. The three fields below do
   * the same for the confirm button, location and reason views.
   */
  private View view2131296751;

  private View view2131296377;

  private View view2131296962;

  private View view2131297144;

  @UiThread
  public StopRecordAddActivity_ViewBinding(StopRecordAddActivity target) {
    // Uses the whole window content as the search root for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopRecordAddActivity_ViewBinding(final StopRecordAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source. The message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296751 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on these views
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three title-bar views are bound for field access only and get no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_return_location, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_return_location, "field 'btnConfirm'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onViewClicked'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StopRecordAddActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.btnConfirm = null;
    target.location = null;
    target.reason = null;

    // Detaching the listeners stops their closures from holding the activity after unbind.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
  }
}
