/*
 * First step of the forgotten-password flow. It collects a phone number, enables submit once the
 * trimmed entry has 11 characters, then opens ResetUserPwdActivity with the number and closes
 * itself. Its presenter comes from the change-password contract, and that presenter's results
 * appear as messages, with a password change also closing the screen. onCreate binds the views
 * before setting up the title bar and text watcher, which both use them.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.userinfo.chang.ChangePwdContract;
import com.quarero.gac.areavehicle.ui.userinfo.chang.ChangePwdPresenterImpl;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ResetUserPwdInputMobileActivity extends TLDBaseActivity<ChangePwdContract.ChangePwdPresenter>
    implements ChangePwdContract.ChangePwdView {

  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;

  @BindView(R.id.account_telphone)
  EditText accountTelphone;

  @BindView(R.id.btn_chang_pwd_submit)
  Button btnChangPwdSubmit;

  /**
   * Serves both as the page type and as the title text.
   */
  String title = "忘记密码";

  @Override
  public void createPresenter() {
    presenter = new ChangePwdPresenterImpl(this, activity);
  }

  @Override
  protected String getPageType() {
    return title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_user_input_mobile);
    ButterKnife.bind(this);
    // Both helpers touch bound views, so they must run after ButterKnife.bind.
    checkLogout();
    checkLogin();
  }

  // Enables the submit button only for an 11-digit phone number
  private void checkLogin() {
    accountTelphone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String phone = accountTelphone.getText().toString().trim();
        // Length counts characters, not digits, after trimming. For example, " 13800000000 "
        // enables the button, while a 10-character entry disables it again.
        btnChangPwdSubmit.setEnabled(!StringUtils.isBlank(phone) && phone.length() == 11);
      }
    });
  }

  // Sets up the title bar
  private void checkLogout() {
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    tvTitle.setBackgroundResource(0);
    tvTitle.setText(title);
    ivRightIcon.setVisibility(View.GONE);
  }

  @OnClick({ R.id.iv_left_icon,  R.id.btn_chang_pwd_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.btn_chang_pwd_submit:
        Intent intent = new Intent(this,ResetUserPwdActivity.class);
        // The trimmed number is passed under the "telphone" key, matching the trimmed check above.
        intent.putExtra("telphone",accountTelphone.getText().toString().trim());
        startActivity(intent);
        // Finishing removes this screen, so going back from the next screen does not return to it.
        finish();
        break;
    }
  }

  @Override
  public void onCodeSent(String successMsg) {
    showMessage(successMsg);
  }

  @Override
  public void onVoiceCodeSent(String successMsg) {
    showMessage(successMsg);
  }

  @Override
  public void onPasswordChanged(String successMsg) {
    showMessage(successMsg);
    // Closes the screen after showing the success message.
    finish();
  }

  @Override
  public void onPasswordChangeFailed(String errorMsg) {
    showMessage(errorMsg);
  }

  @Override
  public void onCodeVerified(String message) {
  }
}
