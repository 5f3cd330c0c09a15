/*
 * Collects invoice details for a set of items and submits them through the InvoiceContract
 * presenter. onCreate reads the amount and the item list from intent extras, loads previously
 * saved title, tax-number and email values from user prefs, fills the form and wires the two
 * invoice-type radio buttons. Those buttons swap between the saved company and personal values and
 * hide the company-only rows. Submit first shows an InvoiceConfirmDialog of the entered fields,
 * and confirming calls submitInvoice, adding the extra company fields only once
 * MoreFillInInvoiceActivity has returned them. The presenter answers through showSubmitResult.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.MoreFillInInvoiceInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Description : 填写发票详情页
 */
public class FillInInvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rb_invoice_type1)
    RadioButton rbInvoiceType1;
    @BindView(R.id.rb_invoice_type2)
    RadioButton rbInvoiceType2;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.ll_invoice_rise)
    LinearLayout llInvoiceRise;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.et_invoice_rise)
    EditText etInvoiceRise;
    @BindView(R.id.et_invoice_duty_paragraph)
    EditText etInvoiceDutyParagraph;
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_money)
    EditText etInvoiceMoney;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.rl_me_person_info_name)
    LinearLayout rlMePersonInfoName;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.send_itinerary)
    CheckBox mSendItinerary;
    @BindView(R.id.tv_fill_in_invoice_protocol)
    TextView tvInvoiceProtocol;
    @BindView(R.id.et_invoice_more)
    TextView etInvoiceMore;
    @BindView(R.id.moreGroup)
    View moreGroup;

    /**
     * Serves both as the visible title text and as the value getPageType reports.
     */
    String pageTitle = "填写发票详情";
    private String savedRise;
    private String savedDutyParagraph;
    private String savedEmail;
    private String savedRisePerson;
    private String savedEmailPerson;
    /**
     * Amount from the "data" extra, 0 if absent. It is shown formatted in etInvoiceMoney but
     * passed raw to submitInvoice.
     */
    private double money;
    /**
     * Item list from the "dataarr" extra, passed unchanged to submitInvoice. It is null if the
     * extra is absent.
     */
    private List<String> itemsArr;
    /**
     * Request code that lets onActivityResult tell the more-info page's reply apart from others.
     */
    private static final int REQUEST_MORE_INFO = 100;
    /**
     * Stays null until MoreFillInInvoiceActivity returns RESULT_OK. Whether it is set decides
     * which submitInvoice overload runs on confirm.
     */
    private MoreFillInInvoiceInfo moreInfo;//填写更多信息页面返回的信息
    @Override
    public void initPresenter() {
        presenter = new InvoicePresenterImpl(this, mContext);
    }

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_invoice);
        ButterKnife.bind(this);
        // The extras and saved prefs must be read before initViews, which fills the fields from
        // them.
        checkLogin();
        checkLogout();
        initViews();
        bindListeners();
    }

    private void checkLogin() {
        money = getIntent().getDoubleExtra("data", 0);
        itemsArr = getIntent().getStringArrayListExtra("dataarr");
    }

    private void checkLogout() {
        // Each value defaults to an empty string. Company and personal title and email are kept
        // under separate keys so each type restores its own.
        savedRise = PrefsUtils.getUserString(this, "invoiceRise", "");
        savedDutyParagraph = PrefsUtils.getUserString(this, "invoiceDutyParagraph", "");
        savedEmail = PrefsUtils.getUserString(this, "invoiceEmail", "");
        savedRisePerson = PrefsUtils.getUserString(this, "invoiceRisePerson", "");
        savedEmailPerson = PrefsUtils.getUserString(this, "invoiceEmailPerson", "");
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);

        ivRightIcon.setVisibility(View.GONE);
        etInvoiceRise.setText(savedRise);
        // Puts the cursor after the prefilled title so typing appends to it.
        etInvoiceRise.setSelection(etInvoiceRise.length());
        etInvoiceDutyParagraph.setText(savedDutyParagraph);
        // Displays the two-decimal string from NumberFormatUtils with the 元 currency suffix. The
        // field only displays the amount, and submission uses the raw money value.
        etInvoiceMoney.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(money)+"元");
        etInvoiceEmail.setText(savedEmail);
    }

    private void bindListeners() {
        // Each listener acts only on becoming checked, so the other button's unchecked callback
        // does nothing and one switch applies one set of values. Switching replaces whatever the
        // user had typed in the title, tax and email fields.
        rbInvoiceType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etInvoiceRise.setText(savedRise);
                    etInvoiceRise.setSelection(etInvoiceRise.length());
                    etInvoiceDutyParagraph.setText(savedDutyParagraph);
                    etInvoiceEmail.setText(savedEmail);
                    llInvoiceRise.setVisibility(View.VISIBLE);
                    viewInvoiceRise.setVisibility(View.VISIBLE);
                    moreGroup.setVisibility(View.VISIBLE);
                }
            }
        });
        rbInvoiceType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etInvoiceRise.setText(savedRisePerson);
                    etInvoiceRise.setSelection(etInvoiceRise.length());
                    // Personal invoices have no tax number, so the field is cleared. Submission
                    // still reads it and sends an empty string.
                    etInvoiceDutyParagraph.setText("");
                    etInvoiceEmail.setText(savedEmailPerson);
                    llInvoiceRise.setVisibility(View.GONE);
                    viewInvoiceRise.setVisibility(View.GONE);
                    moreGroup.setVisibility(View.GONE);
                }
            }
        });

        // Keeps sendItinerary as the string flag "1" or "0", which is passed as the last argument
        // of either submitInvoice overload. It holds "1" until the box is toggled.
        mSendItinerary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendItinerary = "1";
                } else {
                    sendItinerary = "0";
                }
            }
        });
    }

    /**
     * Time of the last accepted submit tap, used for the 500 ms repeat guard below.
     */
    private long lastClickTime;
    private String sendItinerary = "1";

    @OnClick({R.id.iv_left_icon, R.id.btn_submit, R.id.et_invoice_more, R.id.tv_fill_in_invoice_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                long l = System.currentTimeMillis();
                // Example: taps at 1000 and 1300 ms leave the second ignored, with lastClickTime
                // still 1000, and a tap at 1600 passes since 600 ≥ 500. The guard only stops
                // repeated dialogs, not repeated confirms.
                if (l - lastClickTime < 500) {
                    return;
                }
                lastClickTime = l;
                // Parallel label and value lists shown by the dialog in matching order. Company
                // mode shows three pairs including the tax number, and personal mode shows two.
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                if (rbInvoiceType1.isChecked()) {
                    keys.add("发票抬头");
                    keys.add("纳税人识别号");
                    keys.add("电子邮箱");
                    values.add(etInvoiceRise.getText().toString().trim());
                    values.add(etInvoiceDutyParagraph.getText().toString().trim());
                    values.add(etInvoiceEmail.getText().toString().trim());
                } else {
                    keys.add("发票抬头");
                    keys.add("电子邮箱");
                    values.add(etInvoiceRise.getText().toString().trim());
                    values.add(etInvoiceEmail.getText().toString().trim());
                }
                InvoiceConfirmDialog invoiceConfirmDialog = new InvoiceConfirmDialog(mContext, keys, values, new InvoiceConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm re-reads the fields at that moment instead of reusing the
                        // dialog's lists. The type string follows rbInvoiceType1: "CORPORATION"
                        // when checked, "INDIVIDUAL" otherwise.
                        if (moreInfo==null) {
                            presenter.submitInvoice(rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL", itemsArr, money,
                                    etInvoiceRise.getText().toString().trim()
                                    , etInvoiceDutyParagraph.getText().toString().trim(),
                                    etInvoiceEmail.getText().toString().trim(),sendItinerary);
                        } else {
                            presenter.submitInvoice(rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL", itemsArr, money,
                                    etInvoiceRise.getText().toString().trim()
                                    , etInvoiceDutyParagraph.getText().toString().trim(),
                                    etInvoiceEmail.getText().toString().trim(),
                                    moreInfo.getCompanyAddress(),
                                    moreInfo.getCompanyTelephone(),
                                    moreInfo.getDepositBank(),
                                    moreInfo.getBankAccount(), sendItinerary);
                        }
                    }
                });
                invoiceConfirmDialog.show();
                break;
            case R.id.et_invoice_more:
                Intent intent = new Intent(this,MoreFillInInvoiceActivity.class);
                // Sends the earlier answers back so the more-info page can show them for editing.
                if (moreInfo!=null) {
                    intent.putExtra("data",moreInfo);
                }
                startActivityForResult(intent, REQUEST_MORE_INFO);
                break;
            case R.id.tv_fill_in_invoice_protocol:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "开票协议");
                // The agreement page is a WebViewActivity opened with a title and the URL from
                // AppConstants.
                intent2.putExtra("url", AppConstants.getInvoiceUrl());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSubmitResult(String message, boolean result) {
        // The result page opens on both outcomes. The form closes only on success, so after a
        // failure the user comes back to the filled-in form.
        FillInInvoiceResultActivity.start(mContext,result);
        if (result) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves moreInfo and its summary text unchanged.
        if (requestCode==REQUEST_MORE_INFO&&resultCode==RESULT_OK) {
            // A RESULT_OK reply is expected to carry the info under "data"; whatever it holds
            // replaces moreInfo.
            moreInfo = data.getParcelableExtra("data");
            updateMoreInfoText();
        }
    }

    private void updateMoreInfoText() {
        if (moreInfo!=null) {
            String companyAddress = moreInfo.getCompanyAddress();
            String companyTelephone = moreInfo.getCompanyTelephone();
            String bankAccount = moreInfo.getBankAccount();
            String depositBank = moreInfo.getDepositBank();
            // Counts the non-blank fields among the four: with only address and bank account
            // filled, count is 2 and the row reads "已填写2项".
            int count = 0;
            if(!StringUtils.isBlank(companyAddress)) {
                count++;
            }
            if (!StringUtils.isBlank(companyTelephone)) {
                count++;
            }
            if (!StringUtils.isBlank(bankAccount)) {
                count++;
            }
            if (!StringUtils.isBlank(depositBank)) {
                count++;
            }
            etInvoiceMore.setText("已填写"+count+"项");
        }
    }
}
