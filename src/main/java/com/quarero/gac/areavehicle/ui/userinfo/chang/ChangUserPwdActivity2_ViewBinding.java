/*
 * Binds the views of a ChangUserPwdActivity2 screen to that activity's fields and wires its click
 * handling. The constructor looks up each required view by resource id under a root view, casts it
 * to the field's type and stores it on the target. Three of those views (left icon, submit button
 * and get-code button) get a debouncing click listener that forwards to the activity's single
 * onViewClicked method. Those three views are also kept in private fields so that unbind can
 * detach their listeners. unbind runs once, after the constructor, and clears every bound field
 * and listener.
 */
package com.quarero.gac.areavehicle.ui.userinfo.chang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ChangUserPwdActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ChangUserPwdActivity2 target;

  /**
   * Kept only so unbind can remove the listener from this exact view object.
   */
  private View viewIvLeftIcon;

  private View viewBtnChangPwdSubmit;

  private View viewBtnLoginGetCode;

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(ChangUserPwdActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(final ChangUserPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent under source, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. The handler receives the clicked view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as an EditText on this screen, so the phone number field is editable input here.
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangPwd = Utils.findRequiredViewAsType(source, R.id.et_chang_pwd, "field 'etChangPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    viewBtnChangPwdSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource id and the field name differ here. The id must match the layout and the field
    // name must match the activity.
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    viewBtnLoginGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    target.etYesChangPwd = Utils.findRequiredViewAsType(source, R.id.et_yes_chang_pwd, "field 'etYesChangPwd'", EditText.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
    target.loginLypwd2 = Utils.findRequiredViewAsType(source, R.id.login_lypwd2, "field 'loginLypwd2'", LinearLayout.class);
    target.llyEditCode = Utils.findRequiredViewAsType(source, R.id.lly_edit_code, "field 'llyEditCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangUserPwdActivity2 target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a bound field in the activity throws a NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.loginLyt = null;
    target.etChangPwd = null;
    target.btnChangPwdSubmit = null;
    target.btnLoginGetCode = null;
    target.accountTelphoneClear = null;
    target.etYesChangPwd = null;
    target.etChangCode = null;
    target.loginLypwd = null;
    target.loginLypwd2 = null;
    target.llyEditCode = null;

    // The anonymous listeners capture target, so removing them stops these views from referring
    // back to the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnChangPwdSubmit.setOnClickListener(null);
    viewBtnChangPwdSubmit = null;
    viewBtnLoginGetCode.setOnClickListener(null);
    viewBtnLoginGetCode = null;
  }
}
