/*
 * Connects EnterPriseCardActivity's view fields to views found by id and routes back-icon clicks
 * to its onViewClicked; unbind reverses both. When built from the activity alone, it searches from
 * the window's decor view, so the content view must already be set. unbind may run only once: it
 * clears the target first and throws on a second call.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class EnterPriseCardActivity_ViewBinding implements Unbinder {
  private EnterPriseCardActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View ivLeftIconView;

  @UiThread
  public EnterPriseCardActivity_ViewBinding(EnterPriseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPriseCardActivity_ViewBinding(final EnterPriseCardActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with this description; the found
    // view is then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Clicks go through a debouncing listener, which filters rapid repeats before forwarding to
    // onViewClicked, where the switch picks the case by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.llEnterPriseCard = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_card, "field 'llEnterPriseCard'", LinearLayout.class);
    target.tvEnterPriseCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_status, "field 'tvEnterPriseCardStatus'", TextView.class);
    target.tvEnterPriseCardName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_name, "field 'tvEnterPriseCardName'", TextView.class);
    target.tvEnterPriseCardValidity = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_validity, "field 'tvEnterPriseCardValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPriseCardActivity target = this.target;
    // Guards against unbinding twice; clearing this.target before the field loop makes any second
    // call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.llEnterPriseCard = null;
    target.tvEnterPriseCardStatus = null;
    target.tvEnterPriseCardName = null;
    target.tvEnterPriseCardValidity = null;

    // Removing the listener stops the view from holding the anonymous listener that points back at
    // the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
  }
}
