/*
 * Shows the virtual-currency top-up screen and hands payment-method choices to a
 * RechargePresenter, which answers through the ViewContract callbacks. onCreate inflates the
 * layout, binds the views, sets up the title bar and registers the checkbox listeners, then
 * attaches the presenter with Alipay preselected. A tap on a payment label, or a box becoming
 * checked, calls chooseAliPay or chooseWxPay. checkLogin and checkLogout then set the two boxes so
 * that exactly one is checked. The back icon finishes the screen, the right-hand title opens the
 * wallet details, and the protocol link opens a web page.
 */
package com.quarero.gac.areavehicle.ui.wallet.virtual;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.RechargeListAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.wallet.details.WalletDetailsActivity;
import com.quarero.gac.areavehicle.ui.wallet.recharge.RechargeContract;
import com.quarero.gac.areavehicle.ui.wallet.recharge.RechargePresenter;

/**
 * 虚拟币支付页面
 * */
public class
VirtualCurrencyActivity extends TLDBaseActivity<RechargeContract.PresenterContract> implements RechargeListAdapter.AmountSelectListener,RechargeContract.ViewContract {


    /**
     * Shown as the bar title and also returned from getPageType, so both use the same string.
     */
    private String title = "摩豆";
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
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    private RechargeListAdapter adapter;
    private boolean autoCheck = true;
    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        // Builds the presenter with this activity as its view, so presenter results come back
        // through checkLogin, checkLogout and showToast; initData relies on presenter being set
        // before it runs.
        presenter = new RechargePresenter(this,context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_currency);
        // Must follow setContentView, because binding looks up every @BindView id in the inflated
        // layout and fails on a missing one; the init calls below use the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        initPayTypeListeners();
        initData();
    }

    private void initPayTypeListeners() {
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a box becoming checked reaches the presenter. Unchecking, which
                // checkLogin and checkLogout do to the other box, is ignored, so
                // the two listeners do not call each other back.
                if (isChecked) {
                    presenter.chooseAliPay();
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    presenter.chooseWxPay();
                }
            }
        });
    }

    private void initTitleBar() {
        tvTitle.setText(title);
        // Resource id 0 removes any background the layout gave the title.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        // The single-argument setTextSize takes the value in scaled pixels.
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Attach comes before the first choice so the presenter is ready when chooseAliPay runs;
        // as a result Alipay is the method selected when the screen opens.
        presenter.attach();
        presenter.chooseAliPay();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_right_title,R.id.tv_alipay,R.id.tv_wechat})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_submit:
                break;
            case R.id.tv_pay_protocol:
                intent = new Intent(this, WebViewActivity.class);
                // The page title and its address travel as string extras keyed title and url.
                intent.putExtra("title",getResources().getString(R.string.activity_recharge_pay_protocol));
                intent.putExtra("url", AppConstants.getForegiftUrl());
                startActivity(intent);
                break;
            case R.id.tv_alipay:

                // Tapping a label routes to the same presenter call as checking the matching box,
                // so the label and the box share one path.
                presenter.chooseAliPay();
                break;
            case R.id.tv_wechat:
                presenter.chooseWxPay();
                break;
            case R.id.tv_right_title:
                openActivity(WalletDetailsActivity.class);
                break;
        }
    }
    @Override
    public void onAmountSelected(String msg) {

    }
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }
    @Override
    public void checkLogin() {
        // Unchecks first so the two boxes are never checked at once. CompoundButton notifies its
        // listener only when the state changes, so this call reaches chooseAliPay only if Alipay
        // was not already checked.
        cbWechat.setChecked(false);
        cbAlipay.setChecked(true);
    }
    @Override
    public void checkLogout() {
        // Same order as checkLogin, with WeChat as the box left checked.
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }

    @Override
    public void showToast(String errorMessage) {
        // Forwards the presenter's error text to the base activity's showMessage.
        showMessage(errorMessage);
    }
}
