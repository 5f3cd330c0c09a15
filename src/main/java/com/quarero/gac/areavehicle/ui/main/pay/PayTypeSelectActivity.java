/*
 * Lets the user pick one of three payment methods and hands the choice back to the calling screen.
 * onCreate binds the views, reads the order, amount and check flag from the launching Intent, and
 * then sets up the title and the radio buttons. Tapping a row checks its radio button, clears the
 * other two and tells the presenter which type was chosen. The submit button returns that type as
 * the "pay_type" extra with RESULT_OK and finishes. Of the PayView callbacks, only showMessage
 * does anything on this screen.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;

/**
 * 付款方式选择页面
 */
public class PayTypeSelectActivity extends TLDBaseActivity<PayContract.PayPresenter> implements PayContract.PayView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.cb_alipay)
    RadioButton cbAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.cb_wechat)
    RadioButton cbWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.cb_unionpay)
    RadioButton cbUnionpay;
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionpay;
    @BindView(R.id.btn_pay_submit)
    TextView btnPaySubmit;

    /**
     * The order that the launching Intent passes as a parcel in the "data" extra.
     */
    private ReservationOrder order;
    private boolean checkPay = false;
    /**
     * checkLogout replaces this with the "money" extra, which falls back to 0, not 1000, when the
     * extra is absent.
     */
    private double money = 1000;

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, together with the model field
        // inherited from the base activity.
        presenter = new PayPresenter(this, model);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.pay_type_select_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_select);
        // Must run after setContentView, so that the layout's views exist when the bindings look
        // them up.
        ButterKnife.bind(this);

        checkLogout();
        initViews();
    }

    private void checkLogout() {
        Intent intent = getIntent();
        order = intent.getParcelableExtra("data");
        money = intent.getDoubleExtra("money", 0);
        checkPay = intent.getBooleanExtra("isCheckPay", false);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        /**
         * 标题
         */
        tvTitle.setText(R.string.pay_type_select_title);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // A resource id of 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        /**
         * 右侧图标
         */
        ivRightIcon.setVisibility(View.GONE);
        /**
         * 三种支付方式
         */
        cbAlipay.setEnabled(false);
        cbAlipay.setPressed(false);
        cbAlipay.setClickable(false);

        cbUnionpay.setEnabled(false);
        cbUnionpay.setPressed(false);
        cbUnionpay.setClickable(false);

        cbWechat.setEnabled(false);
        cbWechat.setPressed(false);
        cbWechat.setClickable(false);
    }

    /**
     * All five clickable views share this handler, and it tells them apart by view id.
     */
    @OnClick({R.id.btn_pay_submit, R.id.iv_left_icon, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_unionpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_alipay:
                /**
                 * 选择付款方式，进行支付
                 */
                presenter.payByType("支付宝");

                // Clearing the other two buttons by hand keeps exactly one payment method checked.
                cbWechat.setChecked(false);
                cbUnionpay.setChecked(false);
                cbAlipay.setChecked(true);
                break;
            case R.id.ll_wechat:
                /**
                 * 选择付款方式，进行支付
                 */

                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(false);
                cbWechat.setChecked(true);
                presenter.payByType("微信");
                break;
            case R.id.ll_unionpay:
                /**
                 * 选择付款方式，进行支付
                 */
                cbWechat.setChecked(false);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(true);
                presenter.payByType("银联");

                break;
            case R.id.btn_pay_submit:
                // If no row was tapped, this stays empty and the empty string is still returned
                // with RESULT_OK; for example, after a tap on the WeChat row, cbWechat is the only
                // checked button, so the WeChat label is returned.
                String type = "";
                if (cbWechat.isChecked()) {
                    type = "微信";
                } else if (cbAlipay.isChecked()) {
                    type = "支付宝";
                } else if (cbUnionpay.isChecked()) {
                    type = "银联";
                }
                Intent result = new Intent();
                result.putExtra("pay_type", type);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * This screen shows no loading state, and presenter calls to this method and to the other
     * empty PayView methods below have no effect.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void showOrder(ReservationOrder order) {

    }

    @Override
    public void showPaymentDetail(PaymentDetail detail) {

    }

    @Override
    public void setSubmitEnabled(boolean enable) {

    }

    @Override
    public void showStatus(boolean isDeposit, String msg) {

    }

    @Override
    public void showBalance(double price) {

    }

    @Override
    public void showCouponDate(CoupnoListBean.DateBean dateBean) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showPayItem(PayItem pay) {

    }
}
