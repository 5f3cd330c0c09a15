/*
 * Lets the user edit extra invoice details (address, phone, deposit bank and bank account) and
 * passes them back to the calling screen. onCreate reads any earlier values from the "data" extra,
 * fills the four text fields with them, and sets up the title bar. Submitting wraps the current
 * text in a new MoreFillInInvoiceInfo, places it under the same "data" key in the result intent
 * with RESULT_OK, and closes. The back icon closes without setting a result.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.content.Intent;
import android.os.Bundle;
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
import com.quarero.gac.areavehicle.bean.MoreFillInInvoiceInfo;

public class MoreFillInInvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {
    /**
     * Used both as the visible title and as the value returned by getPageType.
     */
    String pageTitle = "填写发票详情";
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
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.et_depositBank)
    EditText etDepositBank;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.et_bankAccount)
    EditText etBankAccount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds whatever the caller passed under "data"; it stays null when no such extra was sent.
     */
    private MoreFillInInvoiceInfo invoiceInfo;

    @Override
    public void initPresenter() {
        mPresenter = new InvoicePresenterImpl(this, mContext);
    }

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_fill_in_invoice);
        ButterKnife.bind(this);
        // readIntentData has to run before initViews, because initViews pre-fills the fields from
        // invoiceInfo.
        readIntentData();
        initViews();
        checkLogin();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);
        // Without incoming data the four fields start empty rather than failing.
        if (invoiceInfo != null) {
            etAddress.setText(invoiceInfo.getCompanyAddress());
            etMobile.setText(invoiceInfo.getCompanyTelephone());
            etBankAccount.setText(invoiceInfo.getBankAccount());
            etDepositBank.setText(invoiceInfo.getDepositBank());
        }
    }

    private void readIntentData() {
        invoiceInfo = getIntent().getParcelableExtra("data");
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // getText().toString() yields an empty string for a blank field, never null; the
                // four values are passed in the order address, mobile, deposit bank, bank account,
                // which must match the constructor's parameter order.
                intent.putExtra("data", new MoreFillInInvoiceInfo(etAddress.getText().toString(), etMobile.getText().toString(),
                        etDepositBank.getText().toString(), etBankAccount.getText().toString()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void checkLogin() {
    }

    @Override
    public void showSubmitResult(String content, boolean success) {
        // The screen closes after the message is shown whether success is true or false.
        showMessage(content);
        finish();
    }
}
