/*
 * Butter Knife binding for FeedbackActivity: it looks up twelve views by id into the activity's
 * fields and routes clicks on the back icon and the submit button to onViewClicked. It keeps its
 * own references to those two views so unbind can remove their click listeners after clearing the
 * activity fields.
 */
package com.quarero.gac.areavehicle.ui.about.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View leftIconView;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as in
    // FeedbackActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
    // findRequiredView throws if the id is missing; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView then checks the found view's type against ImageView.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Butter Knife's debouncing wrapper ignores repeated clicks in quick succession across all
    // debounced views, before onViewClicked applies its own 300 ms rule.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    target.etAddressOrMobile = Utils.findRequiredViewAsType(source, R.id.et_address_or_mobile, "field 'etAddressOrMobile'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhoto = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.etTextarea = null;
    target.etAddressOrMobile = null;
    target.etName = null;
    target.rpNumTv = null;
    target.rlTextarea = null;
    target.btnSubmit = null;

    // Removing the listeners after the activity fields are nulled still works because the binding
    // holds its own references.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
