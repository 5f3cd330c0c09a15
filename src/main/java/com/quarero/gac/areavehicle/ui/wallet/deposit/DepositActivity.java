/*
 * Shows the deposit screen and passes user actions to DepositPresenterImpl: paying, refunding,
 * opening the protocol page and choosing a payment method. The payment choice is kept to one of
 * two checkboxes. The presenter sets that choice back through the view callbacks, and a refund
 * result closes the screen.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;

public class DepositActivity extends TLDBaseActivity<DepositContract.DepositPresenter> implements DepositContract.DepositView {


  @BindView(R.id.btn_pay_submit)
  Button btnPaySubmit;
  @BindView(R.id.tv_alipay)
  TextView tvAlipay;
  @BindView(R.id.cb_alipay)
  CheckBox cbAlipay;
  @BindView(R.id.tv_wechat)
  TextView tvWechat;
  @BindView(R.id.cb_wechat)
  CheckBox cbWechat;
  @BindView(R.id.tv_retreat_money)
  TextView tvRetreatMoney;
  @BindView(R.id.tv_unit)
  TextView tvUnit;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.et_money)
  TextView etMoney;
  @BindView(R.id.tv_pay_icon)
  ImageView tvPayIcon;
  @BindView(R.id.tv_pay_name)
  TextView tvPayName;
  @BindView(R.id.ll_pay_type)
  LinearLayout llPayType;
  @BindView(R.id.tv_pay_protocol)
  TextView tvPayProtocol;
  @BindView(R.id.ll_money)
  LinearLayout llMoney;

  @Override
  protected String getPageType() {
    return getString(R.string.activity_wallet_deposit);
  }

  /**
   * 初始化Presenter
   */
  @Override
  public void initPresenter() {
    presenter = new DepositPresenterImpl(this, activity);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView so the views exist, and initViews and the
    // listeners need the bound fields; listeners are attached before presenter.start(), so check
    // changes from then on reach the presenter.
    setContentView(R.layout.activity_deposit);
    ButterKnife.bind(this);
    initViews();
    bindCheckListeners();
    presenter.start();
  }

  private void bindCheckListeners() {
    // Each listener acts only when its box becomes checked, so unchecking the other box re-enters
    // that box's listener with false and does nothing, which keeps the boxes exclusive without
    // looping.
    cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbAlipay.setChecked(false);
          presenter.selectWechat();
        }
      }
    });
    cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbWechat.setChecked(false);
          presenter.selectAlipay();
        }
      }
    });
  }

  private void initViews() {
    tvTitle.setText(R.string.activity_wallet_deposit);
    // Resource id 0 removes the title's background.
    tvTitle.setBackgroundResource(0);
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    ivRightIcon.setVisibility(View.GONE);
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {

  }

  @OnClick(R.id.iv_left_icon)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void showToast(String msg) {
    showMessage(msg);
  }

  @Override
  public void checkLogin() {
    // Unchecking cbWechat first and then checking cbAlipay fires the cbAlipay listener, which also
    // calls presenter.selectAlipay().
    cbWechat.setChecked(false);
    cbAlipay.setChecked(true);

  }

  @Override
  public void checkLogout() {
    // Same steps as checkLogin with the boxes swapped: checking cbWechat fires its listener, which
    // calls presenter.selectWechat().
    cbAlipay.setChecked(false);
    cbWechat.setChecked(true);
  }

  @Override
  public void showRefundResult(String msg) {
    // Shows a fixed literal and closes the screen.
    showMessage("申请退款成功");
    finish();
  }

  @OnClick({R.id.iv_left_icon, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_alipay, R.id.tv_wechat, R.id.tv_retreat_money})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The back icon also has the no-argument handler bound, so both handlers run on one click.
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.btn_pay_submit:
        presenter.payDeposit();
        break;
      case R.id.tv_pay_protocol:
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
        intent.putExtra("url", AppConstants.getForegiftUrl());
        startActivity(intent);
        break;
      // The labels call the presenter directly and leave the checkboxes unchanged.
      case R.id.tv_alipay:
        presenter.selectAlipay();
        break;
      case R.id.tv_wechat:
        presenter.selectWechat();
        break;
      case R.id.tv_retreat_money:
        presenter.refundDeposit();
        break;
    }

  }

}
