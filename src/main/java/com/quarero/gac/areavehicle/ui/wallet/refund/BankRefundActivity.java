/*
 * Runs the deposit-refund screen: the user enters a bank card number and a code, and a tap on the
 * submit button sends them through BankRefundPresenterImpl, which later calls showRefundResult
 * with the outcome. On success the form panels are swapped for a result panel showing the refunded
 * amount. The submit button's label then becomes "确认", and onViewClicked reads that label as the
 * signal to close the screen on the next tap. On failure a two-button dialog shows the message and
 * leaves the form in place for another try. The "明细" title action opens BankRefundDetailsActivity.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.List;

import timber.log.Timber;
import dalvenix.tjtech.cc.core.dialog.BaseAlertDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;

public class BankRefundActivity extends TLDBaseActivity<BankRefundContract.BankRefundPresenter> implements BankRefundContract.BankRefundView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.llay_failure)
    LinearLayout llayFailure;
    @BindView(R.id.llay_success)
    LinearLayout llaySuccess;
    @BindView(R.id.llay_bank)
    LinearLayout llayBbank;
    @BindView(R.id.tv_bank_success)
    TextView tvBankSuccess;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_redemption_code_submit)
    Button btnRedemptionCodeSubmit;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_redemption_code)
    EditText etRedemptionCode;

    @Override
    public void initPresenter() {
        presenter = new BankRefundPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_refund_deposit);
        // Binding must follow setContentView so the bound IDs exist in the inflated layout;
        // initViews then relies on every bound field being set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("退押金");
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.VISIBLE);
        etBankCard.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_redemption_code_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                // When ClickThrottle.isFastClick returns true, this tap is dropped.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                navigateTo(BankRefundDetailsActivity.class);
                break;
            case R.id.btn_redemption_code_submit:
                // The button label doubles as state: after a successful result it reads "确认"
                // (confirm), and a tap then just closes the screen instead of submitting again.
                if ("确认".equals(btnRedemptionCodeSubmit.getText().toString())) {
                    finish();
                    return;
                }
                String bankCard = etBankCard.getText().toString();
                String redemptionCode = etRedemptionCode.getText().toString();
                // Only the card number is required; an empty redemption code is still sent.
                if (TextUtils.isEmpty(bankCard)) {
                    showToast("银行卡号不能为空");
                    return;
                }
                // isFastClick is consulted only once the card number is present, so a tap rejected
                // for an empty field never reaches it.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The refund type is fixed to "DEPOSIT", and the redemption code fills the
                // presenter's reason parameter.
                presenter.submitRefund("DEPOSIT", bankCard, redemptionCode);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showRefundResult(boolean success, String msg) {
        if (success) {
            try {
                // On success msg carries a number that is divided by 100 and rounded half up to
                // two decimals, e.g. "12345" parses to 12345.0 and is shown as ¥123.45.
                double v = Double.parseDouble(msg);
                tvMoney.setText(String.format("¥%s", NumberFormatUtils.formatTwoDecimalsHalfUp(v / 100)));
            } catch (Exception e) {
                Timber.w("退款金额异常");
            }
            llaySuccess.setVisibility(View.VISIBLE);
            tvBankSuccess.setVisibility(View.VISIBLE);
            llayFailure.setVisibility(View.GONE);
            llayBbank.setVisibility(View.GONE);
            btnRedemptionCodeSubmit.setText("确认");
        } else {
            // A StyledWheelPicker is configured here as an alert dialog titled "提交失败" (submission
            // failed) with msg as its body.
            StyledWheelPicker styledWheelPicker = new StyledWheelPicker(this);
            styledWheelPicker.title("提交失败");
            styledWheelPicker.titleTextColor(Color.parseColor("#FF000000"));
            ((BaseAlertDialog) styledWheelPicker.content(msg).buttonTexts(new String[]{"取消", "重新填写"})).buttonCount(2);
            styledWheelPicker.buttonTextColors(new int[]{Color.parseColor("#949494"), Color.parseColor("#2196F3")});
            // Both buttons, "取消" and "重新填写", only dismiss the dialog; the entered card number and
            // code stay in their fields for resubmission.
            styledWheelPicker.buttonClickListeners(new Action[]{styledWheelPicker::dismiss, styledWheelPicker::dismiss});
            styledWheelPicker.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This screen only calls submitRefund on the presenter, so nothing here triggers a details
     * load.
     */
    @Override
    public void showDetails(List<BankRefundDetails> bankRefundDetailsList) {
        //Do nothing
    }

    @Override
    protected String getPageType() {
        // The page type reuses the screen title text.
        return "退押金";
    }
}
