/*
 * Asks for a mobile number as the first step of the forgot-password flow and hands it on to
 * ResetUserPwdActivity. A TextWatcher keeps the submit button enabled only while the trimmed text
 * is exactly 11 characters. Submit starts the next page with the number and finishes this one. The
 * ChangePwdContract callbacks only show toasts, except that onPasswordChanged also closes the
 * page.
 */
package com.quarero.gac.areavehicle.ui.forgetpwd;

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
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdActivity;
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
     * Used both as the toolbar title and as the value returned by getPageType.
     */
    String pageTitle = "忘记密码";


    @Override
    public void createPresenter() {
        presenter = new ChangePwdPresenterImpl(this, context);
    }

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_input_mobile);
        ButterKnife.bind(this);

        // Toolbar setup runs before the watcher is attached, and both need the views bound just
        // above.
        checkLogout();
        checkLogin();
    }


    private void checkLogin() {
        accountTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = accountTelphone.getText().toString().trim();
                // Recomputed after every edit: 10 or 12 characters disable the button and 11
                // enable it. Spaces count only inside the number, since the ends are trimmed.
                btnChangPwdSubmit.setEnabled(!(StringUtils.isBlank(account) || account.length() != 11));
            }
        });
    }

    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:
                Intent intent = new Intent(this, ResetUserPwdActivity.class);
                // The number is sent trimmed under "telphone", matching the trimmed check above.
                intent.putExtra("telphone", accountTelphone.getText().toString().trim());
                startActivity(intent);
                // Finishing right after starting the next page removes this page from the back
                // stack, so going back from the reset page skips it.
                finish();
                break;
        }
    }

    @Override
    public void onCodeSent(String message) {
        showToast(message);
    }

    @Override
    public void onVoiceCodeSent(String message) {
        showToast(message);
    }

    @Override
    public void onCodeVerified(String message) {

    }

    @Override
    public void onPasswordChanged(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onPasswordChangeFailed(String message) {
        showToast(message);
    }
}
