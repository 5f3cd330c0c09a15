/*
 * Refund form where the user picks one of three channels and enters an account before submitting.
 * Tapping a channel's row or its checkbox sends the same channel string to the presenter, and
 * showPayType ticks that channel's box and clears the other two. The submit button starts
 * disabled. Every text change in the account field turns it on or off, depending on whether the
 * trimmed text is blank. Pressing it calls the presenter's submit.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositrefund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DepositRefundActivity extends TLDBaseActivity<DepositRefundContract.DepositRefundPresenter> implements TextWatcher, DepositRefundContract.DepositRefundView {
  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.ll_deposit_refund_alipay)
  LinearLayout llDepositRefundAliPay;
  @BindView(R.id.cb_deposit_refund_alipay)
  CheckBox cbDepositRefundAliPay;
  @BindView(R.id.ll_deposit_refund_wechat)
  LinearLayout llDepositRefundWeChat;
  @BindView(R.id.cb_deposit_refund_wechat)
  CheckBox cbDepositRefundWeChat;
  @BindView(R.id.ll_deposit_refund_yl)
  LinearLayout llDepositRefundYl;
  @BindView(R.id.cb_deposit_refund_yl)
  CheckBox cbDepositRefundYl;
  @BindView(R.id.et_deposit_refund_account)
  EditText etDepositRefund;

  @BindView(R.id.btn_deposit_refund_immediately)
  Button btnDepositRefundImme;
  /**
   * Used both as the page type and as the header text.
   */
  private String title = "退款";

  @Override
  protected String getPageType() {
    return title;
  }

  @Override
  public void initPresenter() {
    mPresenter = new DepositRefundPresenter(this, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_deposit_refund);
    ButterKnife.bind(this);
    // initView disables the submit button before initListener adds the watcher, so the button
    // first turns on with the first non-blank input.
    initView();
    initListener();
  }

  private void initView() {
    tvTitle.setText(title);
    tvTitle.setBackgroundResource(0);
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    ivRightIcon.setVisibility(View.GONE);
    tvRightTitle.setText("");
    tvRightTitle.setTextSize(14f);
    tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
    // Hidden, so the text size and colour set just above have no visible effect while it stays
    // hidden.
    tvRightTitle.setVisibility(View.GONE);
    btnDepositRefundImme.setEnabled(false);
  }

  private void initListener() {
    // The activity is its own TextWatcher, and only afterTextChanged does any work.
    etDepositRefund.addTextChangedListener(this);
  }

  @OnClick({R.id.iv_left_icon, R.id.ll_deposit_refund_alipay, R.id.cb_deposit_refund_alipay
      , R.id.ll_deposit_refund_wechat, R.id.cb_deposit_refund_wechat
      , R.id.ll_deposit_refund_yl, R.id.cb_deposit_refund_yl, R.id.btn_deposit_refund_immediately})
  public void onViewClicked(View view) {
    // A CheckBox toggles itself before its click handler runs, so after a tap the boxes agree with
    // the chosen channel only once showPayType has set all three.
    switch (view.getId()) {
      case R.id.iv_left_icon:
        onBackPressed();
        break;
      case R.id.ll_deposit_refund_alipay:
      case R.id.cb_deposit_refund_alipay:
        mPresenter.selectPayType("alipay");
        break;
      case R.id.ll_deposit_refund_wechat:
      case R.id.cb_deposit_refund_wechat:
        mPresenter.selectPayType("wechat");
        break;
      case R.id.ll_deposit_refund_yl:
      case R.id.cb_deposit_refund_yl:
        mPresenter.selectPayType("yl");
        break;
      case R.id.btn_deposit_refund_immediately:
        // Reachable only while the account field holds non-blank text, because the button is
        // disabled otherwise.
        mPresenter.submit();
        break;
    }
  }

  @Override
  public void checkLogin() {

  }

  @Override
  public void showPayType(String chargeType) {
    updatePayTypeChecks(chargeType);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Trimming makes input of spaces only count as blank, so such input keeps the button disabled.
    String phone = etDepositRefund.getText().toString().trim();
    if (StringUtils.isBlank(phone)) {
      btnDepositRefundImme.setEnabled(false);
    } else {
      btnDepositRefundImme.setEnabled(true);
    }
  }

  @Override
  public void checkLogout() {

  }

  /**
   * This screen's model declares no refund request, so the confirmation goes nowhere.
   */
  @Override
  public void confirmRefund(String payType) {

  }

  private void updatePayTypeChecks(String payType) {
    // For each of the three known strings exactly one box ends checked; a value that matches none
    // of them leaves all three as they were.
    if (StringUtils.equalsNullable("alipay", payType)) {
      cbDepositRefundAliPay.setChecked(true);
      cbDepositRefundWeChat.setChecked(false);
      cbDepositRefundYl.setChecked(false);
    } else if (StringUtils.equalsNullable("wechat", payType)) {
      cbDepositRefundAliPay.setChecked(false);
      cbDepositRefundWeChat.setChecked(true);
      cbDepositRefundYl.setChecked(false);
    } else if (StringUtils.equalsNullable("yl", payType)) {
      cbDepositRefundAliPay.setChecked(false);
      cbDepositRefundWeChat.setChecked(false);
      cbDepositRefundYl.setChecked(true);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
