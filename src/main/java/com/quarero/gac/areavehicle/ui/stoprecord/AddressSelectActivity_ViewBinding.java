/*
 * Binds AddressSelectActivity's views and its two click targets in ButterKnife's generated form.
 * The constructor looks up each id under the source root and stores the view on the activity, and
 * unbind clears those fields and listeners. The back icon and the confirm view both call onClick,
 * which branches on view id. The confirm view gets a listener but no activity field, so the binder
 * keeps its own reference in order to detach it later.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View viewLeftIcon;

  private View viewConfirm;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted description is included in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    // This only assigns mMapView; the activity still forwards lifecycle calls to it itself,
    // starting in initMap.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRvLocationList = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRvLocationList'", XRecyclerView.class);
    // Confirm is bound only to a method, so no activity field is set and viewConfirm is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectActivity target = this.target;
    // Throws if unbind is called twice; AddressSelectActivity calls it once, at the end of
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.searchText = null;
    target.mMapView = null;
    // After this point the activity's view fields are null, so any code that uses them must run
    // before unbind.
    target.mRvLocationList = null;

    // Listeners are detached so the back icon and confirm views can no longer call into the
    // activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
