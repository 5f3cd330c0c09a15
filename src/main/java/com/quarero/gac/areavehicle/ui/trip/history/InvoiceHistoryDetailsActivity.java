/*
 * Shows the details of one invoice. onCreate reads the invoice id from the intent, sets up the
 * header and asks the presenter for the details. The presenter answers through showInvoiceDetail,
 * which stores the result, fills the text views, turns the status code into a label, and shows the
 * company and bank rows only if at least one of those fields has text. Tapping the trip row opens
 * the trip list, but only after the details have arrived.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.InvoiceDetails;

import java.util.ArrayList;

/**
 * 开票历史详情
 */

public class InvoiceHistoryDetailsActivity extends TLDBaseActivity<InvoiceDetailContract.Presenter> implements InvoiceDetailContract.View2 {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tripDescription)
    TextView tripDescription;
    @BindView(R.id.tv_invoice_email)
    TextView tvInvoiceEmail;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_invoice_duty_paragraph)
    TextView tvInvoiceDutyParagraph;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_send_time)
    TextView tvInvoiceSendTime;
    @BindView(R.id.tv_invoice_msg)
    TextView tvInvoiceMsg;
    @BindView(R.id.tv_companyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_companyTelephone)
    TextView tvCompanyTelephone;
    @BindView(R.id.tv_depositBank)
    TextView tvDepositBank;
    @BindView(R.id.tv_bankAccount)
    TextView tvBankAccount;
    @BindView(R.id.moreGroup)
    View moreGroup;
    @BindView(R.id.groupDutyParagraph)
    View groupDutyParagraph;
    String title = "开票详情";
    /**
     * Read from the "data" extra. If the extra is absent it is null, and it is passed to the
     * presenter as it is.
     */
    private String invoiceId;
    /**
     * Stays null until a non-null result reaches showInvoiceDetail. The trip-row click checks it.
     */
    private InvoiceDetails invoiceDetails;

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceDetailPresenter(this, mContext);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history_details);
        ButterKnife.bind(this);
        // The id has to be read before checkLogin requests the details with it.
        readInvoiceId();
        checkLogout();
        checkLogin();
    }

    private void checkLogin() {
        // The response arrives asynchronously through showInvoiceDetail.
        mPresenter.requestInvoiceDetail(invoiceId);
    }

    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    private void readInvoiceId() {
        // Matches the key under which the list screen puts the invoice id.
        invoiceId = getIntent().getStringExtra("data");
    }

    @OnClick({R.id.iv_left_icon, R.id.tripGroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tripGroup:
                // details may not have arrived yet
                if (invoiceDetails == null) {
                    break;
                }
                InvoiceTripActivity.start(mContext,
                        new ArrayList<InvoiceDetails.InvoiceTripsBean>(invoiceDetails.getInvoiceTrips()));
                break;
        }
    }

    @Override
    public void showInvoiceDetail(InvoiceDetails details) {
        // A null result is ignored, so the screen keeps whatever it showed before.
        if (details == null) {
            return;
        }
        invoiceDetails = details;
        tvInvoiceSendTime.setText(details.getCreatedDate());
        // String concatenation turns the amount into text; for example, a value of 12.5 shows as
        // 12.5.
        tvInvoiceMoney.setText(details.getAmount() + "");
        String status = details.getStatus();
        // A null status or "REQUESTED" shows 已请求. ACCEPTED, MAILED and REJECT get their own
        // labels, and any other code is shown unchanged.
        if(status!=null
                &&!status.equals("REQUESTED")){
            if (status.equals("ACCEPTED")){
                status = "已接受";
            }else if (status.equals("MAILED")){
                status = "已处理";
            }else if (status.equals("REJECT")){
                status = "拒绝";
            }
        }else {
            status = "已请求";
        }
        tvInvoiceMsg.setText(status);
        tvInvoiceEmail.setText(details.getEmailAddress());
        tvInvoiceRise.setText(details.getTitle());
        tvInvoiceDutyParagraph.setText(details.getTaxpayerNumber());
        // For example, an order count of 3 produces "一张发票  3个行程".
        tripDescription.setText("一张发票  " + details.getOrderNum() + "个行程");
        tvCompanyAddress.setText(details.getCompanyAddress());
        tvCompanyTelephone.setText(details.getCompanyTelephone());
        tvDepositBank.setText(details.getDepositBank());
        tvBankAccount.setText(details.getBankAccount());
        // One non-empty company or bank field is enough to show both groups. For example, if only
        // the bank account is set, both groups appear and the other rows are blank. The
        // taxpayer-number group follows this same test, not the taxpayer number itself.
        if(!TextUtils.isEmpty(details.getCompanyAddress())||
                !TextUtils.isEmpty(details.getCompanyTelephone())||
                !TextUtils.isEmpty(details.getDepositBank())||
                !TextUtils.isEmpty(details.getBankAccount())){
            moreGroup.setVisibility(View.VISIBLE);
            groupDutyParagraph.setVisibility(View.VISIBLE);
        } else {
            moreGroup.setVisibility(View.GONE);
            groupDutyParagraph.setVisibility(View.GONE);
        }

    }
}
