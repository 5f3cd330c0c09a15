/*
 * Connects RegisterActivity's fields to views in its layout and sends clicks on six of them to
 * onViewClicked. The constructor looks up each view by id through Utils, which fails with the
 * given description if a required view is missing or has the wrong type. It keeps the six
 * clickable views so that unbind can detach their listeners. unbind clears every bound field on
 * the activity and every listener, and it may run only once.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the next unbind call detects that and throws.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener later.
   */
  private View viewLeftIcon;

  private View viewGetCode;

  private View viewUserTmp;

  private View viewUseragreement;

  private View viewRegisterSubmit;

  private View viewPhoneticsCode;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error if the view is absent; castView then checks that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which hands
    // the view to onViewClicked so that the switch there can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and type-checked in one step, with no reference
    // kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etUserYqm = Utils.findRequiredViewAsType(source, R.id.et_user_yqm, "field 'etUserYqm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_useragreement, "field 'tvUseragreement' and method 'onViewClicked'");
    target.tvUseragreement = Utils.castView(view, R.id.tv_useragreement, "field 'tvUseragreement'", TextView.class);
    viewUseragreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_tmp, "field 'tvUserTmp' and method 'onViewClicked'");
    target.tvUserTmp = Utils.castView(view, R.id.tv_user_tmp, "field 'tvUserTmp'", TextView.class);
    viewUserTmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    viewPhoneticsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
    target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
    viewRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound as a field only; no listener is attached to it.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
    target.loginLypwd2 = Utils.findRequiredViewAsType(source, R.id.login_lypwd2, "field 'loginLypwd2'", LinearLayout.class);
    target.llyEditCode = Utils.findRequiredViewAsType(source, R.id.lly_edit_code, "field 'llyEditCode'", LinearLayout.class);
    target.llyEditYqm = Utils.findRequiredViewAsType(source, R.id.lly_edit_yqm, "field 'llyEditYqm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // This guard makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbind runs.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.etMobile = null;
    target.etLoginCode = null;
    target.btnLoginGetCode = null;
    target.etUserPwd = null;
    target.etLoginPwd = null;
    target.etUserYqm = null;
    target.tvUseragreement = null;
    target.tvUserTmp = null;
    target.tvPhoneticsCode = null;
    target.tvRegisterAgreement = null;
    target.btnRegisterSubmit = null;
    target.cbAgree = null;
    target.loginLyt = null;
    target.loginLypwd = null;
    target.loginLypwd2 = null;
    target.llyEditCode = null;
    target.llyEditYqm = null;

    // Removing each listener breaks the link from the view back to the target activity, and the
    // stored view reference is then dropped as well.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewUseragreement.setOnClickListener(null);
    viewUseragreement = null;
    viewUserTmp.setOnClickListener(null);
    viewUserTmp = null;
    viewPhoneticsCode.setOnClickListener(null);
    viewPhoneticsCode = null;
    viewRegisterSubmit.setOnClickListener(null);
    viewRegisterSubmit = null;
  }
}
