/*
 * Connects CompanyInfoActivity to its layout: each view field is looked up by id under the root
 * and cast to its declared type, and only the back icon gets a debouncing click listener, which
 * forwards to onViewClicked. unbind clears the fields and that listener, and throws if run twice.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Given only the activity, the lookup starts from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept separately because the listener must still be removed in unbind after the activity's
    // field has been cleared.
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // A missing id, or a view of the wrong type, makes these lookups throw with a message naming
    // the field.
    target.tvCompanyInfo1_2 = Utils.findRequiredViewAsType(source, R.id.tv_company_info_item_1_2, "field 'tvCompanyInfo1_2'", TextView.class);
    target.tvCompanyInfo2_2 = Utils.findRequiredViewAsType(source, R.id.tv_company_info_item_2_2, "field 'tvCompanyInfo2_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Nulling target before the cleanup is what lets a repeated call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCompanyInfo1_2 = null;
    target.tvCompanyInfo2_2 = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
