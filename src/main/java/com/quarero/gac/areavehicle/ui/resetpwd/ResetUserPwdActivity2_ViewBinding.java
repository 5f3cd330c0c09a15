/*
 * Binds ResetUserPwdActivity2's views in ButterKnife style. The constructor looks up each id under
 * the source view and assigns the matching field on the target. Every clickable view gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners. unbind clears the target
 * fields and listeners, and a second unbind throws because target is then null.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ResetUserPwdActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings have already been released.
   */
  private ResetUserPwdActivity2 target;

  /**
   * Each clicked view is held here only so unbind can remove its listener. The pwdSee views have
   * no field on the target, so this is their only reference.
   */
  private View viewIvLeftIcon;

  private View viewBtnChangPwdSubmit;

  private View viewClear0;

  private View viewPwdSee0;

  private View viewClear1;

  private View viewPwdSee1;

  private View viewClear2;

  private View viewPwdSee2;

  @UiThread
  public ResetUserPwdActivity2_ViewBinding(ResetUserPwdActivity2 target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetUserPwdActivity2_ViewBinding(final ResetUserPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast to their type in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.pwd0 = Utils.findRequiredViewAsType(source, R.id.pwd0, "field 'pwd0'", EditText.class);
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    viewBtnChangPwdSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear0, "field 'clear0' and method 'onViewClicked'");
    // The clear buttons stay plain View, so no cast is needed.
    target.clear0 = view;
    viewClear0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear1, "field 'clear1' and method 'onViewClicked'");
    target.clear1 = view;
    viewClear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2, "field 'clear2' and method 'onViewClicked'");
    target.clear2 = view;
    viewClear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eye icons are bound only for clicks. No field on the target receives them.
    view = Utils.findRequiredView(source, R.id.pwdSee0, "method 'onViewClicked'");
    viewPwdSee0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdSee1, "method 'onViewClicked'");
    viewPwdSee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdSee2, "method 'onViewClicked'");
    viewPwdSee2 = view;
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
    ResetUserPwdActivity2 target = this.target;
    // Makes unbind single-use: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fields stops the activity from holding its views after unbinding.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.pwd0 = null;
    target.pwd1 = null;
    target.pwd2 = null;
    target.btnChangPwdSubmit = null;
    target.clear0 = null;
    target.clear1 = null;
    target.clear2 = null;

    // Removing each listener drops the anonymous listener's reference to target before the view
    // field itself is cleared.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnChangPwdSubmit.setOnClickListener(null);
    viewBtnChangPwdSubmit = null;
    viewClear0.setOnClickListener(null);
    viewClear0 = null;
    viewClear1.setOnClickListener(null);
    viewClear1 = null;
    viewClear2.setOnClickListener(null);
    viewClear2 = null;
    viewPwdSee0.setOnClickListener(null);
    viewPwdSee0 = null;
    viewPwdSee1.setOnClickListener(null);
    viewPwdSee1 = null;
    viewPwdSee2.setOnClickListener(null);
    viewPwdSee2 = null;
  }
}
