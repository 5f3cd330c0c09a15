/*
 * Screen where the user enters an employee number and a password to certify against a company
 * chosen earlier. The company number and the isRegisterLast flag arrive as intent extras. The
 * submit button is enabled only while the number field is non-blank. A click hands the trimmed
 * number, the password as typed and the company number to CertificationPresenterImpl. On success
 * the screen reports RESULT_OK and closes, opening MainActivity first when registerLast is set.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CompanyCertificationActivity extends TLDBaseActivity<CompanyCertificationContract.CertificationPresenter> implements TextWatcher, CompanyCertificationContract.CertificationView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_region_account)
    TextView tvRegionAccount;
    @BindView(R.id.et_region_account)
    EditText etRegionAccount;
    @BindView(R.id.tv_region_account_pwd)
    TextView tvRegionAccountPwd;
    @BindView(R.id.et_region_account_pwd)
    EditText etRegionAccountPwd;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;

    /**
     * Serves both as the title bar text and as the page type returned to the base activity.
     */
    String title = "公司认证";
    private String companyNo;
    /**
     * Copied from the isRegisterLast extra, and false when that extra is absent.
     */
    private boolean registerLast;

    @Override
    public void initPresenter() {
        presenter = new CertificationPresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certification);
        ButterKnife.bind(this);
        // ButterKnife.bind has to come before initViews and checkLogout, which use the bound
        // views. checkLogin reads the companyNo and isRegisterLast extras, and checkLogout
        // attaches this activity as text watcher to both fields.
        checkLogin();
        initViews();
        checkLogout();
    }

    private void checkLogin() {
        companyNo = getIntent().getStringExtra("companyNo");
        registerLast = getIntent().getBooleanExtra("isRegisterLast", false);
    }

    private void checkLogout() {
        etRegionAccount.addTextChangedListener(this);
        etRegionAccountPwd.addTextChangedListener(this);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // A resource id of 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        // A field whose whole content is a single 0 is emptied, so typing 0 first leaves it blank.
        // Typing "10" and then deleting the 1 also leaves "0", which is cleared the same way.
        // Longer text such as a pasted "012" stays and is rejected by the presenter instead.
        if (s.toString().length() == 1 && newText.equals("0")) {
            s.clear();
        }
        // Re-evaluated after every edit to either field, but only the number field decides, so the
        // password may stay empty.
        btnRegisterSubmit.setEnabled(isSubmitEnabled());
    }

    private boolean isSubmitEnabled() {
        String noStr = etRegionAccount.getText().toString().trim();
        // Trimmed first, so a number field holding only spaces keeps submit disabled.
        return !StringUtils.isBlank(noStr);
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_register_submit:
                // The number is trimmed but the password is passed exactly as typed.
                presenter.submitCertification(etRegionAccount.getText().toString().trim(), etRegionAccountPwd.getText().toString(),companyNo);
                break;
        }
    }

    @Override
    public void onCertificationResult(String data) {
        showMessage(data);
        // RESULT_OK is what lets CompanySearchActivity close itself once this screen returns.
        setResult(RESULT_OK);
        //如果是注册最后一步的时候进入的认证，认证完成后，直接进入app
        if (registerLast) {
            openActivity(MainActivity.class);
            finish();
        }
        finish();
    }

}
