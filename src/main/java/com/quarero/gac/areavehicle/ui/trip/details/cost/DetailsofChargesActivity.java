/*
 * Shows the fee breakdown for one trip order. onCreate binds the views, then reads a
 * ReservationOrder and a show flag from the Intent, sets up the title bar and the rules list, and
 * asks the presenter for payment details by the order's id. showPaymentDetail, the contract's view
 * callback, fills each money row from the PaymentDetail. It takes the per-minute and per-kilometre
 * rates from the order that was passed in. The steps must run in this order: checkLogin sets the
 * order and isShow, initView reads isShow, and checkLogout needs the order.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.ChargingRulesPayDetailAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ChargingRulesPayDetailBean;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.TLDMapUiFragment;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;
import java.util.Locale;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 费用明细
 */
public class DetailsofChargesActivity extends TLDBaseActivity<PaymentDetailsContract.Presenter> implements PaymentDetailsContract.View2 {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.tv_mileage_money)
    TextView tvMileageMoney;
    @BindView(R.id.tv_time_money)
    TextView tvTimeMoney;
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_billing_instructions)
    TextView tvBillingInstructions;
    @BindView(R.id.tv_totalbalance)
    TextView tvTotalbalance;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.tv_objection)
    TextView tvObjection;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_time_out)
    LinearLayout llTimeOut;
    @BindView(R.id.tv_time_out_money)
    TextView tvTimeOutMoney;
    @BindView(R.id.view_discount)
    View viewDiscount;
    @BindView(R.id.tv_remoteCost)
    TextView tvRemoteCost;
    @BindView(R.id.rv_detailsof_billing_instructions)
    RecyclerView rvBillInstructions;
    @BindView(R.id.tv_wall_money)
    TextView tvWallMoney;
    @BindView(R.id.tv_red_money)
    TextView tvRedMoney;
    @BindView(R.id.ll_red_money)
    LinearLayout llRedMoney;
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;
    @BindView(R.id.ll_top_price)
    LinearLayout llTopPrice;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.tv_non_deductible2)
    TextView tvNonDeductible2;
    @BindView(R.id.tv_pay_type_money)
    TextView tvPayTypeMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_type_money)
    LinearLayout llPayTypeMoney;
    @BindView(R.id.ll_cope_with)
    LinearLayout llCopeWith;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_wall_money)
    LinearLayout llWallMoney;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.ll_payment_detail_reservationCost)
    LinearLayout llWallReservationCost;
    @BindView(R.id.tv_payment_detail_reservationCost)
    TextView tvWallReservationCost;
    @BindView(R.id.ll_payment_detail_returnCost)
    LinearLayout llWallReturnCost;
    @BindView(R.id.tv_payment_detail_returnCost)
    TextView tvWallReturnCost;

    @BindView(R.id.ll_model_package)
    LinearLayout llModelPackage;
    @BindView(R.id.tv_model_package_money)
    TextView tvModelPackage;

    @BindView(R.id.ll_company_discount)
    LinearLayout llCompanyDisount;
    @BindView(R.id.tv_company_discount)
    TextView tvCompanyDisount;

    @BindView(R.id.lly_disregard)
    LinearLayout llyDisregard;
    @BindView(R.id.tv_disregard_type)
    TextView tvDisregardType;
    @BindView(R.id.tv_disregard_unit)
    TextView tvDisregardUnit;
    @BindView(R.id.tv_disregard_limit)
    TextView tvDisregardLimit;

    /**
     * Comes from the Intent in checkLogin. It stays null when the extra is missing or reading it
     * throws, and then no request is sent. showPaymentDetail dereferences it for the rate text, so
     * it must be set before that callback arrives.
     */
    private ReservationOrder reservationOrder;
    private List<ChargingRulesPayDetailBean> chargingRules;
    private ChargingRulesPayDetailAdapter chargingRulesAdapter;
    /**
     * Intent keys: callers put a Parcelable ReservationOrder under EXTRA_DATA and, if they wish, a
     * boolean under EXTRA_IS_SHOW.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_IS_SHOW = "isshow";
    /**
     * Defaults to true when the extra is absent. When false, initView hides the discount, wallet
     * and balance rows.
     */
    private boolean isShow;

    @Override
    public void createPresenter() {
        presenter = new PaymentDetailPresenter(this, context);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    /**
     * Set by the field initializer, so it is already filled when onCreate passes it to the title
     * bar and getPageType returns it.
     */
    String title = "费用明细";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsof_charges);
        // Must follow setContentView: the bound fields stay null until the layout exists and this
        // call assigns them.
        ButterKnife.bind(this);
        // Reads the extras first, because initView below depends on isShow and checkLogout depends
        // on reservationOrder.
        checkLogin();
        initView();
        checkLogout();
    }

    private void checkLogout() {
        // No order was passed in; the activity is already finishing
        if (reservationOrder == null) {
            return;
        }
        // The numeric order id is sent to the presenter as a string. The answer comes back through
        // showPaymentDetail.
        presenter.requestPaymentDetail(String.valueOf(reservationOrder.getId()));
    }

    private void checkLogin() {
        // If reading the extras throws, the stack trace is printed and the order stays null, so
        // checkLogout later skips the request.
        try {
            reservationOrder = getIntent().getParcelableExtra(EXTRA_DATA);
            isShow = getIntent().getBooleanExtra(EXTRA_IS_SHOW, true);
            if (reservationOrder == null) {
                showMessage("数据错误！");
                // finish() does not end onCreate. initView and checkLogout still run afterwards,
                // which is why checkLogout checks for null again.
                finish();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        // Sets the three rows both ways so the flag alone decides their visibility.
        if (!isShow) {
            llDiscount.setVisibility(View.GONE);
            llWallMoney.setVisibility(View.GONE);
            llBalance.setVisibility(View.GONE);
        } else {
            llDiscount.setVisibility(View.VISIBLE);
            llWallMoney.setVisibility(View.VISIBLE);
            llBalance.setVisibility(View.VISIBLE);
        }
        chargingRulesAdapter = new ChargingRulesPayDetailAdapter(DetailsofChargesActivity.this);

        // A layout manager that reports it cannot scroll vertically, so the RecyclerView never
        // scrolls the rules list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBillInstructions.setLayoutManager(layoutManager);
        rvBillInstructions.setAdapter(chargingRulesAdapter);

    }


    @Override
    public void showPaymentDetail(PaymentDetail data) {
        chargingRules = data.getChargingRules();
        // A null or empty rule list leaves the adapter as it was, which after initView means no
        // rules.
        if (chargingRules != null && chargingRules.size() > 0) {
            chargingRulesAdapter.setRules(chargingRules);
        }

        tvTotalMileage.setText(TLDMapUiFragment.formatMileage(data.getOdometer()));
        tvTotalDuration.setText(DateUtils.formatMinutesDurationCn(data.getTime()));
        double mileMoney = data.getDistanceAmount();
        tvMileageMoney.setText(formatMoney(mileMoney) + "元");
        double timeMoney = data.getTimeAmount();
        tvTimeMoney.setText(formatMoney(timeMoney) + "元");
        double copeWith = data.getAmountPayable();
        tvCopeWith.setText(formatMoney(copeWith) + "元");
        double balance = data.getAmount();
        // The same balance fills tvBalance, tvTotalbalance (with no unit) and, further down,
        // tvPayTypeMoney.
        tvBalance.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(balance) + "元");
        tvTotalbalance.setText("" + NumberFormatUtils.formatTwoDecimalsHalfUp(balance));

        // These rates come from the Intent's order, not from the response. Each is formatted
        // through formatMoney.
        double timeCost = reservationOrder.getTimeCost();
        double distanceCost = reservationOrder.getDistanceCost();
        tvBillingInstructions.setText(formatMoney(timeCost) + "元/分钟+" + formatMoney(distanceCost) + "元/公里");
        // Always a fixed zero. Java's double-to-string conversion makes this the text "0.0元".
        tvRemoteCost.setText(0.0 + "元");

        double deductibleMoney = data.getDeductibleAmount();
        discount.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(deductibleMoney) + "元");
        final double timeOutPrice = data.getOverTimeAmount();
        // Concatenated raw instead of going through the formatter, so 2.0 shows as "2.0元" and
        // 1.2345 shows with all its digits.
        tvTimeOutMoney.setText(timeOutPrice + "元");

        double startPrice = data.getMinPrice();
        tvStartingPrice.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(startPrice) + "元");

        double maxPrice = data.getCostPerDay();
        // The row is hidden only when the per-day cost is exactly 0, but its text is set either
        // way.
        if (maxPrice == 0) {
            llTopPrice.setVisibility(View.GONE);
        } else {
            llTopPrice.setVisibility(View.VISIBLE);
        }
        tvTopPrice.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(maxPrice) + "元");

        double nonDeductMoney = data.getDisregardCost();
        tvNonDeductible2.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(nonDeductMoney) + "元");

        // The row is shown only for a non-empty type string. Otherwise it keeps the visibility
        // given in the layout, because this branch never hides it.
        if (!TextUtils.isEmpty(data.getDisregardTypeStr())) {
            llyDisregard.setVisibility(View.VISIBLE);
            tvDisregardType.setText(data.getDisregardTypeStr());
            tvDisregardUnit.setText(String.format(Locale.CHINA, "单价：%s元/小时", data.getInsuranceLimitPrice()));
            tvDisregardLimit.setText(String.format(Locale.CHINA, "封顶价：%s元", data.getInsuranceUnitPrice()));
        }

        double balanceMoney = data.getAccountAmountPay();
        tvWallMoney.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(balanceMoney) + "个");
        double redMoney = data.getRedMoney();
        String activityId = "";
        if (!"1".equals(activityId) || redMoney < 0) {
            llRedMoney.setVisibility(View.GONE);
        } else {
            tvRedMoney.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(redMoney) + "元");
            llRedMoney.setVisibility(View.VISIBLE);
        }

        double reservationCost = data.getReservationCost();
        tvWallReservationCost.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(reservationCost) + "元");
        // The text is set before the check. The row is visible for any non-zero value, negative
        // values included.
        if (reservationCost != 0) {
            llWallReservationCost.setVisibility(View.VISIBLE);
        } else {
            llWallReservationCost.setVisibility(View.GONE);
        }

        double returnCost = data.getReturnCost();
        tvWallReturnCost.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(returnCost) + "元");
        // Follows the same rule as the reservation cost: only exactly 0 hides the row.
        if (returnCost != 0) {
            llWallReturnCost.setVisibility(View.VISIBLE);
        } else {
            llWallReturnCost.setVisibility(View.GONE);
        }

        tvPayTypeMoney.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(balance) + "元");
        String payType = data.getPayWay();
        // Made visible first, so only a null or empty pay way hides it again. A code such as "WX"
        // is replaced by a label, and any other non-empty code is shown unchanged.
        llPayTypeMoney.setVisibility(View.VISIBLE);
        if ("WX".equals(payType)) {
            payType = "微信";
        } else if ("ALI".equals(payType)) {
            payType = "支付宝";
        } else if ("UNION".equals(payType)) {
            payType = "银联";
        } else if ("COMPANY".equals(payType)) {
            payType = "企业卡";
        } else if ("DEPOSIT_DEDUCTION".equals(payType)) {
            payType = "押金扣款";
        } else if (StringUtils.isEmpty(payType)) {
            payType = "未知";
            llPayTypeMoney.setVisibility(View.GONE);
        }
        tvPayType.setText(payType);


        // The model package row is always hidden and cleared, whatever the response holds.
        llModelPackage.setVisibility(View.GONE);
        tvModelPackage.setText("");

        String type = "";
        String customerDiscount = "";

        if (StringUtils.isEmpty(type) || StringUtils.isEquals("10.0", customerDiscount)) {
            llCompanyDisount.setVisibility(View.GONE);
            tvCompanyDisount.setText("");
        } else {
            llCompanyDisount.setVisibility(View.VISIBLE);
            tvCompanyDisount.setText("" + "折");
        }
    }

    /**
     * Wraps the two-decimal formatter. If it throws, the trace is printed and the method falls
     * back to Java's default double text, for example 3.5 becomes "3.5" and 10.0 becomes "10.0".
     */
    private String formatMoney(double money) {
        try {
            return NumberFormatUtils.formatTwoDecimalsHalfUp(money);
        } catch (Exception e) {
            e.printStackTrace();
            return money + "";
        }
    }

    /**
     * The back icon and the objection text share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_objection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_objection:
                // The dialog is shown before its listeners are attached. The two actions are given
                // in the same order as the two button texts.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setContent("抱歉功能正在建设中...").setButtonTexts(new String[]{"取消", "确定"})
                        .show();
                // Both actions only dismiss the dialog, so neither button triggers anything else.
                dialog.setButtonListeners(new Action[]{() -> dialog.dismiss(), () -> {
                    dialog.dismiss();
                }});
                break;
        }
    }
}
