/*
 * Binds the driver card fragment's layout views to its fields in the ButterKnife generated-binding
 * style, and routes clicks from six of those views into the fragment's single onViewClicked
 * handler. The constructor looks up each required view by id; a missing id fails there with the
 * quoted field description. unbind clears the fragment's fields, detaches the stored click
 * listeners and marks the binding as cleared, so a second unbind throws.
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

public class NewCertificationDriverCardFragment_ViewBinding implements Unbinder {
  /**
   * This is the bound fragment; it becomes null in unbind, and that null is how a repeated unbind
   * is detected.
   */
  private NewCertificationDriverCardFragment target;

  /**
   * Only views that carry a click listener are kept here, so that unbind can detach those
   * listeners later.
   */
  private View frontShowView;
  private View reverseShowView;
  private View submitView;
  private View date1View;
  private View date2View;
  private View date3View;

  /**
   * Each description string such as "field 'ivFrontIdcard'" is used only in the error raised when
   * the id is missing from source.
   */
  @UiThread
  public NewCertificationDriverCardFragment_ViewBinding(
      final NewCertificationDriverCardFragment target, View source) {
    this.target = target;

    target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
    View view;
    // The view is looked up once as a plain View and then cast, so the same instance serves as
    // both the field and the listener host.
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
    target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    frontShowView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, and the fragment tells the sources apart by
        // view id.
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
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The licence number and name fields are bound without listeners and must be EditText in the
    // layout, or the cast fails.
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", EditText.class);
    // The three date text views are also clickable and go through the same handler as the image
    // and submit views.
    view = Utils.findRequiredView(source, R.id.txt_date1, "field 'txtDate1' and method 'onViewClicked'");
    target.txtDate1 = Utils.castView(view, R.id.txt_date1, "field 'txtDate1'", TextView.class);
    date1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date2, "field 'txtDate2' and method 'onViewClicked'");
    target.txtDate2 = Utils.castView(view, R.id.txt_date2, "field 'txtDate2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date3, "field 'txtDate3' and method 'onViewClicked'");
    target.txtDate3 = Utils.castView(view, R.id.txt_date3, "field 'txtDate3'", TextView.class);
    date3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLicenseName = Utils.findRequiredViewAsType(source, R.id.tv_license_name, "field 'tvLicenseName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCertificationDriverCardFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view hierarchy being torn down.
    target.ivFrontIdcard = null;
    target.llFrontShow = null;
    target.ivReverseIdcard = null;
    target.llReverseShow = null;
    target.btnCertificationSubmit = null;
    target.tvLicenseNumber = null;
    target.txtDate1 = null;
    target.txtDate2 = null;
    target.txtDate3 = null;
    target.tvLicenseName = null;

    // The listeners are removed so these views no longer call back into the fragment after
    // unbinding.
    frontShowView.setOnClickListener(null);
    frontShowView = null;
    reverseShowView.setOnClickListener(null);
    reverseShowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    date1View.setOnClickListener(null);
    date1View = null;
    date2View.setOnClickListener(null);
    date2View = null;
    date3View.setOnClickListener(null);
    date3View = null;
  }
}
