/*
 * Runs the recharge screen: a grid of preset amounts, a free-form amount field and a pair of
 * payment checkboxes, with each choice and the submit click forwarded to RechargePresenter. The
 * presenter drives the view back through checkLogin and checkLogout, which tick one payment box,
 * and through showUserInfo, which clears the typed amount. A typed amount and a grid pick exclude
 * each other: typing clears the grid selection, and picking an amount empties the field. Views
 * must be bound before the listener and adapter setup, and the presenter must exist before
 * initAdapter calls attach on it.
 */
package com.quarero.gac.areavehicle.ui.wallet.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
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

import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 充值
 */
public class RechargeActivity extends TLDBaseActivity<RechargeContract.PresenterContract> implements
        RechargeListAdapter
                .AmountSelectListener, RechargeContract.ViewContract {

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
    @BindView(R.id.gv_recharge)
    GridView gvRecharge;

    /**
     * Supplies the preset amounts to the grid and reports a pick through onAmountSelected; its
     * selected amount is submitted only when the text field is blank.
     */
    private RechargeListAdapter rechargeAdapter;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.et_money)
    EditText etMoney;


    private boolean autoSelect = true;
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

    @Override
    protected String getPageType() {
        return getString(R.string.activity_recharge_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Fills the @BindView fields; the init calls below dereference them, so this must come
        // first.
        ButterKnife.bind(this);
        initToolbar();
        initListener();
        // Runs last because attach and chooseAliPay call back into the view, which needs the
        // checkboxes and the adapter in place.
        initAdapter();
    }

    @Override public void createPresenter() {
        presenter = new RechargePresenter(this, activity);
    }


    private void initListener() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Protects the reset done by onAmountSelected: setting the field to "" fires this
                // callback with blank text, and without the return the grid amount just picked
                // would be cleared again.
                if (StringUtils.isBlank(s.toString())) {
                    return;
                }
                rechargeAdapter.clearSelection();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Only a tick reaches the presenter, which then calls checkLogin; that unticks
                // WeChat (its listener sees false and does nothing) and re-ticks Alipay without a
                // second callback because the state is unchanged, so the two listeners cannot
                // loop.
                if (isChecked) {
                    presenter.chooseAliPay();
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    presenter.chooseWxPay();
                }
            }
        });
    }

    private void initToolbar() {
        tvTitle.setText(R.string.activity_recharge_title);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    private void initAdapter() {
        rechargeAdapter = new RechargeListAdapter();
        rechargeAdapter.setListener(this);
        // The selected preset is submitted as its decimal string, so picking 300 sends "300".
        rechargeAdapter.setAmounts(new int[] {100, 300, 500, 1000, 3000, 5000});
        gvRecharge.setAdapter(rechargeAdapter);
        presenter.attach();
        // Makes Alipay the default so the presenter's payType is set before any submit.
        presenter.chooseAliPay();
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_alipay, R.id.tv_wechat})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            RechargeActivity.this.finish();
        } else if (i == R.id.btn_pay_submit) {
            // Typed text wins; only a blank field falls back to the grid, and the presenter
            // rejects "-1" from either source as no choice.
            presenter.recharge(StringUtils.isBlank(etMoney.getText().toString()) ? String.valueOf(rechargeAdapter.getSelectedAmount()) :
                    etMoney.getText().toString());
        } else if (i == R.id.tv_pay_protocol) {

            //进入网页页面
            Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
            intent.putExtra("url", AppConstants.getForegiftUrl());
            startActivity(intent);
        } else if (i == R.id.tv_alipay) {
            presenter.chooseAliPay();
        } else if (i == R.id.tv_wechat) {
            presenter.chooseWxPay();
        }
    }

    @Override
    public void onAmountSelected(String amount) {
        // Empties the typed amount so the grid pick is what gets submitted; see the blank check in
        // onTextChanged.
        etMoney.setText("");
    }

    @Override public void checkLogin() {
        // Unticks WeChat before ticking Alipay, leaving exactly one payment box checked.
        cbWechat.setChecked(false);
        cbAlipay.setChecked(true);
    }

    @Override public void checkLogout() {
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }

    @Override
    public void showUserInfo(final UserInfo info) {
        // Clears the typed amount each time the presenter reports reloaded user data, for example
        // after a successful payment.
        etMoney.setText("");
    }

    @Override public void showToast(final String title) {
        showMessage(title);
    }


}
