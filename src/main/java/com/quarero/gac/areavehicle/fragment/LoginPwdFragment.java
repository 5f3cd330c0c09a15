/*
 * Password login tab. onCreateView binds the views with ButterKnife, attaches a numeric security
 * keyboard to the password row and adds a watcher to each field. Each watcher shows or hides that
 * field's clear button and reports to an IndexCallback, under index 0, whether both fields are
 * non-blank. The submit click hands the trimmed phone and password to the LoginContract presenter.
 * Its results come back through the View2 show methods: on success the user is stored and the host
 * activity finishes with RESULT_OK. The IndexCallback must be set through setPresenter before
 * typing, or readiness changes go unreported.
 */
package com.quarero.gac.areavehicle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.SecurityKeyboard;
import com.gs.keyboard.KeyboardType;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.IndexCallback;
import com.quarero.gac.areavehicle.ui.login.LoginContract;
import com.quarero.gac.areavehicle.ui.login.LoginPresenterImpl;
import com.quarero.gac.areavehicle.ui.register.RegisterActivity;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class LoginPwdFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View2 {

    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @BindView(R.id.identifying_code_clear)
    View identifying_code_clear;
    @BindView(R.id.account_telphone_clear)
    View account_telphone_clear;


    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;
    /**
     * Separate from mPresenter: this callback only hears, under index 0, whether both fields are
     * filled. It stays null until setPresenter is called, and while it is null the watchers report
     * nothing.
     */
    private IndexCallback presenter;

    public void setPresenter(IndexCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Passes this fragment as the View2, so login results arrive through showLoginSuccess,
        // showLoginError and the other show methods below.
        mPresenter = new LoginPresenterImpl(this, mActivity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Saves the raw, untrimmed field text under the keys "mobile" and "pwd", which
        // onCreateView reads back.
        outState.putString("mobile", accountTelphone.getText().toString());
        outState.putString("pwd", etLoginCode.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initInputWatchers();
        // This runs after initInputWatchers, so the restoring setText calls fire the watchers.
        // That refreshes the clear buttons and the callback state for the restored input.
        if (savedInstanceState != null) {
            String cacheMobile = savedInstanceState.getString("mobile");
            String cachePwd = savedInstanceState.getString("pwd");
            accountTelphone.setText(cacheMobile);
            etLoginCode.setText(cachePwd);
        }
        return view;
    }

    /**
     * Every readiness check reads both fields, whichever one changed, so the reported state always
     * matches the pair.
     */
    private void initInputWatchers() {
        // Create the config.
        final KeyboardConfig config = new KeyboardConfig()
                .setType(KeyboardType.NUMBER)
                .setEnablePreview(false);

        // Attach the number keyboard to the password layout.
        new SecurityKeyboard(loginLypwd, config);

        etLoginCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears for any non-empty text. The readiness test trims first,
                // so two spaces show the button but still send onIndexDown(0).
                boolean hasClick = !TextUtils.isEmpty(s.toString());
                identifying_code_clear.setVisibility(hasClick ? View.VISIBLE : View.GONE);
                /*将用户名和密码输入框中的内容取出来进行判空验证*/
                if (!StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        && !StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    // Index 0 identifies this password tab to the callback; LoginSmsFragment sends
                    // the same signal with index 1.
                    if (presenter != null) {
                        presenter.onIndexUp(0);
                    }
                } else {
                    if (presenter != null) {
                        presenter.onIndexDown(0);
                    }
                }
            }
        });
        // Mirrors the password watcher for the phone field; here the field's own clear button is
        // account_telphone_clear.
        accountTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasClick = !TextUtils.isEmpty(s.toString());
                account_telphone_clear.setVisibility(hasClick ? View.VISIBLE : View.GONE);

                /*将用户名和密码输入框中的内容取出来进行判空验证*/
                if (!StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        && !StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (presenter != null) {
                        presenter.onIndexUp(0);
                    }
                } else {
                    if (presenter != null) {
                        presenter.onIndexDown(0);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, so getPhone, getCode and isInputValid may only be
        // called while the view exists.
        unbinder.unbind();
    }

    @OnClick({R.id.identifying_code_clear, R.id.account_telphone_clear, R.id.pwdSee,
            R.id.btn_login_submit, R.id.tv_register_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identifying_code_clear:
                etLoginCode.setText("");
                break;
            case R.id.account_telphone_clear:
                accountTelphone.setText("");
                break;
            case R.id.pwdSee:
                // The selected state tracks visibility: selected means the password shows as plain
                // text. A click while selected restores masking and clears the selection, and a
                // click while unselected does the reverse.
                if (view.isSelected()) {
                    etLoginCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setSelected(false);
                } else {
                    etLoginCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setSelected(true);
                }
                //将EditText内的文字光标位置到结尾
                etLoginCode.setSelection(etLoginCode.getText().toString().length());

                break;
            case R.id.btn_login_submit:
                // Both values are trimmed but not checked for blanks here. The outcome arrives
                // later through showLoginSuccess or showLoginError.
                mPresenter.loginWithPassword(accountTelphone.getText().toString().trim(),
                        etLoginCode.getText().toString().trim());
                break;
            case R.id.tv_register_user:
                // Falls through into default, which only breaks, so nothing more happens.
                openActivity(RegisterActivity.class);
            default:
                break;
        }
    }

    /**
     * Trimmed values for callers outside this fragment; getCode returns the password field's text.
     */
    public String getPhone() {
        return accountTelphone.getText().toString().trim();
    }

    public String getCode() {
        return etLoginCode.getText().toString().trim();
    }

    /**
     * Same test the watchers use. For example, phone "138" and password " " give false, because
     * the trimmed password is blank.
     */
    public boolean isInputValid() {
        return !StringUtils.isBlank(accountTelphone.getText().toString().trim())
                && !StringUtils.isBlank(etLoginCode.getText().toString().trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void showLoginSuccess(User user) {
        // The user is stored even when mActivity is null; in that case nothing is closed and no
        // result is set.
        AppControl.setUser(user);//保存用户数据
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    @Override
    public void showLoginError(String error) {
        showMessage(error);
    }

    @Override
    public void showSmsSent(String message) {
        showMessage(message);
    }

    @Override
    public void showVoiceCallSent(String message) {
        showMessage(message);
    }

    /**
     * View2 requires these, but this tab leaves them empty, so user info and prompt errors cause
     * no change here.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showPromptError(String error) {

    }
}
