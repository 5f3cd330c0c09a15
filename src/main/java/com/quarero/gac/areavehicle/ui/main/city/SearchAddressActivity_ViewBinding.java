/*
 * Connects SearchAddressActivity's annotated view fields to views found under a root view, and
 * sends clicks on the back icon and the cancel text to the activity's onClick. The constructor
 * looks up each required view by id and type and keeps the two clickable views, so that unbind can
 * detach their listeners. unbind then clears every field and may be called only once.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View viewTopBackIcon;

  private View viewTopCancelText;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // Searches from the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has the wrong type, and the message names
    // the field and method the view serves.
    view = Utils.findRequiredView(source, R.id.top_back_icon, "field 'topBackIcon' and method 'onClick'");
    target.topBackIcon = Utils.castView(view, R.id.top_back_icon, "field 'topBackIcon'", ImageView.class);
    viewTopBackIcon = view;
    // Forwards the click to onClick, which finishes the activity for either of the two ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchAddressEdit = Utils.findRequiredViewAsType(source, R.id.search_address_edit, "field 'searchAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_cancel_text, "field 'topCancelText' and method 'onClick'");
    target.topCancelText = Utils.castView(view, R.id.top_cancel_text, "field 'topCancelText'", TextView.class);
    viewTopCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.searchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.search_history_root, "field 'searchHistoryRoot'", LinearLayout.class);
    target.searchAddressRecycler = Utils.findRequiredViewAsType(source, R.id.search_address_recycler, "field 'searchAddressRecycler'", RecyclerView.class);
    target.noAddressData = Utils.findRequiredViewAsType(source, R.id.no_address_data, "field 'noAddressData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackIcon = null;
    target.searchAddressEdit = null;
    target.topCancelText = null;
    target.flowLayout = null;
    target.searchHistoryRoot = null;
    target.searchAddressRecycler = null;
    target.noAddressData = null;

    // Removing the listeners drops their references to the activity.
    viewTopBackIcon.setOnClickListener(null);
    viewTopBackIcon = null;
    viewTopCancelText.setOnClickListener(null);
    viewTopCancelText = null;
  }
}
