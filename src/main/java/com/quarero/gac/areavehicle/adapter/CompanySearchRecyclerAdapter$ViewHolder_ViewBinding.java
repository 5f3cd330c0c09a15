/*
 * Binds the company-name text, the divider image and the root layout of a company list row to
 * their layout ids, and clears them on unbind. Each lookup throws if its id is missing or the view
 * has another type, naming the field in the message.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CompanySearchRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanySearchRecyclerAdapter.ViewHolder target;

  @UiThread
  public CompanySearchRecyclerAdapter$ViewHolder_ViewBinding(CompanySearchRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.iv_company_item_line = Utils.findRequiredViewAsType(source, R.id.iv_company_item_line, "field 'iv_company_item_line'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySearchRecyclerAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already released, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_company_name = null;
    target.iv_company_item_line = null;
    target.mRoot = null;

    this.target = null;
  }
}
