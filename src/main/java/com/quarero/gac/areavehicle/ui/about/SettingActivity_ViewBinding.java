/*
 * Connects SettingActivity's layout views to its fields and sends clicks from six views to
 * onViewClicked, while unbind undoes both. The constructor looks up each id in the source view and
 * fails at once if one is missing. It keeps each clickable view in a private field so unbind can
 * still remove its listener after the target's own fields have been cleared.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLeftIcon;
  private View viewFaq;
  private View viewClause;

  private View viewTest;

  private View viewLoginOut;
  private View viewSystemSettings;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, the whole window's decor view is searched. Every id must
    // therefore be in the activity's content by the time of binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing.
    // castView then checks the widget type, so a layout change to a different widget fails here,
    // when binding happens, rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the main
    // thread has run. A quick double tap therefore opens one dialog or activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_faq, "field 'llFaq' and method 'onViewClicked'");
    target.llFaq = Utils.castView(view, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clause, "field 'llClause' and method 'onViewClicked'");
    target.llClause = Utils.castView(view, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", TextView.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLoginOut is a plain View, so no cast is needed. It is only shown or hidden and gets no
    // listener.
    target.vLoginOut = Utils.findRequiredView(source, R.id.v_login_out, "field 'vLoginOut'");
    // swTest gets no click listener here. Its change listener is added in
    // SettingActivity.checkLogout, and only in debug builds.
    target.swTest = Utils.findRequiredViewAsType(source, R.id.sw_test, "field 'swTest'", Switch.class);
    view = Utils.findRequiredView(source, R.id.system_settings, "field 'mSystemSetting' and method 'onViewClicked'");
    target.mSystemSetting = Utils.castView(view, R.id.system_settings, "field 'mSystemSetting'", LinearLayout.class);
    viewSystemSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version_name=Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llFaq = null;
    target.llClause = null;

    target.llTest = null;
    target.btnLoginOut = null;
    target.vLoginOut = null;
    target.swTest = null;
    target.mSystemSetting = null;
    target.tv_version_name=null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer keep a reference to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewClause.setOnClickListener(null);
    viewClause = null;

    viewTest.setOnClickListener(null);
    viewTest = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewSystemSettings.setOnClickListener(null);
    viewSystemSettings = null;
  }
}
