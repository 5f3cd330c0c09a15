/*
 * Connects SelectCityActivity to its layout. Each required view is found by id under a root view,
 * cast to its field type and stored in the activity's field. Three of these views also get a
 * debounced click listener that forwards to onViewClicked. unbind reverses this by clearing the
 * activity's fields and removing those listeners, and it may run only once per binding.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectCityActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View leftIconView;

  private View relocationView;

  private View currentCityView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // When only the activity is given, the window's decor view is the root that every lookup
    // searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id fails with a readable
    // message; the same view then serves as the field value and the click source.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // All three listeners pass the clicked view on, so onViewClicked has to tell the left icon,
    // relocation and current city views apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mRightIcon'", ImageView.class);
    target.mAtPresentCity = Utils.findRequiredViewAsType(source, R.id.at_present_city, "field 'mAtPresentCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relocation, "field 'mRelocation' and method 'onViewClicked'");
    target.mRelocation = Utils.castView(view, R.id.relocation, "field 'mRelocation'", TextView.class);
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'mCityRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llay_current_city, "field 'llayCurrentCity' and method 'onViewClicked'");
    target.llayCurrentCity = Utils.castView(view, R.id.llay_current_city, "field 'llayCurrentCity'", LinearLayout.class);
    currentCityView = view;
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
    SelectCityActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRightIcon = null;
    target.mAtPresentCity = null;
    target.mRelocation = null;
    target.mCityRv = null;
    target.llayCurrentCity = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    relocationView.setOnClickListener(null);
    relocationView = null;
    currentCityView.setOnClickListener(null);
    currentCityView = null;
  }
}
