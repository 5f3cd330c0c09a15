/*
 * Connects the fields of UseCarRequestHistoryAdapter.ViewHolder to views inside one
 * request-history item layout and releases them again. The constructor looks up each id under the
 * source view and stores the result in the holder, failing if a required view is absent or has the
 * wrong type. unbind nulls the same fields and may be called only once per binding.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class UseCarRequestHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UseCarRequestHistoryAdapter.ViewHolder target;

  @UiThread
  public UseCarRequestHistoryAdapter$ViewHolder_ViewBinding(UseCarRequestHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes its field name, so a missing or mistyped view raises an error that names
    // it; the two group views are typed as plain View because only their visibility is changed.
    target.requestTime = Utils.findRequiredViewAsType(source, R.id.requestTime, "field 'requestTime'", TextView.class);
    target.useDate = Utils.findRequiredViewAsType(source, R.id.useDate, "field 'useDate'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ahthMan = Utils.findRequiredViewAsType(source, R.id.ahthMan, "field 'ahthMan'", TextView.class);
    target.authManGroup = Utils.findRequiredView(source, R.id.authManGroup, "field 'authManGroup'");
    target.requestMan = Utils.findRequiredViewAsType(source, R.id.requestMan, "field 'requestMan'", TextView.class);
    target.requestManGroup = Utils.findRequiredView(source, R.id.requestManGroup, "field 'requestManGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCarRequestHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestTime = null;
    target.useDate = null;
    target.status = null;
    target.ahthMan = null;
    target.authManGroup = null;
    target.requestMan = null;
    target.requestManGroup = null;
  }
}
