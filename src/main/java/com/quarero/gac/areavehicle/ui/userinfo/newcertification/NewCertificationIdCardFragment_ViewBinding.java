/*
 * Binds the identity card fragment's layout views to its fields in the ButterKnife
 * generated-binding style, and routes clicks from the two image areas, the date field and the
 * submit button into onViewClicked. Each required lookup fails in the constructor, with the quoted
 * field description, if its id is missing from the layout. unbind clears the fragment's fields,
 * detaches the four stored click listeners and marks the binding as cleared, so a second unbind
 * throws.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class NewCertificationIdCardFragment_ViewBinding implements Unbinder {
  /**
   * This is the bound fragment; it becomes null in unbind, and a repeated call detects that and
   * throws.
   */
  private NewCertificationIdCardFragment target;

  /**
   * Only the four clickable views are stored, so that unbind can remove their listeners.
   */
  private View frontShowView;
  private View reverseShowView;
  private View dateView;
  private View submitView;

  @UiThread
  public NewCertificationIdCardFragment_ViewBinding(
      final NewCertificationIdCardFragment target, View source) {
    this.target = target;

    target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
    View view;
    // The view is looked up once, then cast to the field type and reused as the listener host.
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
    target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    frontShowView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseShow' and method 'onViewClicked'");
    target.llReverseShow = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseShow'", LinearLayout.class);
    reverseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name is bound as EditText because the fragment attaches its text watcher to it; the id
    // number is a plain TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    // The date view is bound to the field tvDate but uses id tv_date1, the same id the fragment's
    // click switch checks.
    view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date1, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCertificationIdCardFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the destroyed view hierarchy.
    target.ivFrontIdcard = null;
    target.llFrontShow = null;
    target.ivReverseIdcard = null;
    target.llReverseShow = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvDate = null;
    target.btnCertificationSubmit = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are already
    // null.
    frontShowView.setOnClickListener(null);
    frontShowView = null;
    reverseShowView.setOnClickListener(null);
    reverseShowView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
