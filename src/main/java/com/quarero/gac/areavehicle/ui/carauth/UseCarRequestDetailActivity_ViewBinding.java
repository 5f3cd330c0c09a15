/*
 * Binds UseCarRequestDetailActivity's views. The constructor finds each required view under
 * source, fills the activity's fields, and sends clicks on the back icon and the confirm button to
 * target.Onclick. The right icon is bound only as a field; the activity sets its click listener
 * itself. unbind nulls all fields, removes both listeners, and throws if called again.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UseCarRequestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were cleared.
   */
  private UseCarRequestDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View viewLeftIcon;

  private View viewConfirm;

  @UiThread
  public UseCarRequestDetailActivity_ViewBinding(UseCarRequestDetailActivity target) {
    // Looks up views under the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarRequestDetailActivity_ViewBinding(final UseCarRequestDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'Onclick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Debounced, so a rapid second click that arrives before the first has been re-enabled is
    // dropped.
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
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // The review block is bound as a plain View because it is only shown or hidden.
    target.authGroup = Utils.findRequiredView(source, R.id.authGroup, "field 'authGroup'");
    target.authResult = Utils.findRequiredViewAsType(source, R.id.authResult, "field 'authResult'", TextView.class);
    target.authSuggest = Utils.findRequiredViewAsType(source, R.id.authSuggest, "field 'authSuggest'", TextView.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.authName, "field 'authName'", TextView.class);
    target.authTime = Utils.findRequiredViewAsType(source, R.id.authTime, "field 'authTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'Onclick'");
    // castView checks that the found view is a TextView and throws with the description otherwise.
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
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
    UseCarRequestDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.startTime = null;
    target.endTime = null;
    target.reason = null;
    target.authGroup = null;
    target.authResult = null;
    target.authSuggest = null;
    target.authName = null;
    target.authTime = null;
    target.confirm = null;

    // Clearing the listeners stops these views from keeping references to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
