/*
 * Shows an order summary for a vehicle card and a station, both passed as Parcelable extras, and
 * lets the user submit the order through the presenter. onCreate binds the views, then reads the
 * extras in checkLogout, which finishes the page if either is missing. Only when both are present
 * does it fill the views with bindOrderInfo. Clicks open web pages, toggle the deductible
 * checkbox, open the pay dialog or submit. The presenter reports back through showPayResult,
 * showPayError and showSelectedPayItem.
 */
package com.quarero.gac.areavehicle.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

public class AppointmentOrderActivity extends TLDBaseActivity<AppointmentOrderContract.AppointmentPresenterContract> implements AppointmentOrderContract.AppointmentViewContract {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.ll_appointment_order_money)
    LinearLayout llAppointmentOrderMoney;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_take_car_address)
    TextView tvTakeCarAddress;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;
    @BindView(R.id.ch_appointment_order_select)
    CheckBox chAppointmentOrderSelect;
    @BindView(R.id.tv_appointment_order_deductible)
    TextView tvAppointmentOrderDeductible;
    @BindView(R.id.ll_appointment_order_deductible)
    LinearLayout llAppointmentOrderDeductible;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_deposit)
    TextView tvOrderDeposit;
    @BindView(R.id.ll_appointment_order_deposit)
    LinearLayout llAppointmentOrderDeposit;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.btn_appointment_pay_submit)
    Button btnAppointmentPaySubmit;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.order_protocol_tv)
    TextView orderProtocolTv;
    @BindView(R.id.tv_order_deductible)
    TextView tvOrderDeductible;
    private Card card;
    private Station station;

    /**
     * Extra keys a caller must fill with a Card and a Station; without both, the page closes.
     */
    public static final String CARD_DATA_EXTRA = "carddata";
    public static final String STATION_DATA_EXTRA = "stationdata";

    @Override
    public void initPresenter() {
        mPresenter = new AppointmentOrderPresenter(this, mActivity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_appointment_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_order);
        ButterKnife.bind(this);
        // finish() does not end onCreate, so the null check below is still needed before
        // bindOrderInfo reads card and station.
        checkLogout();
        if (card == null || station == null) {
            return;
        }
        bindOrderInfo();
        checkLogin();
    }

    private void checkLogout() {
        card = getIntent().getParcelableExtra(CARD_DATA_EXTRA);
        station = getIntent().getParcelableExtra(STATION_DATA_EXTRA);
        if (card == null || station == null) {
            showToast("没有按格式传入数据哦！");
            finish();
        }
    }

    /**
     * Empty body; calling it has no effect.
     */
    private void checkLogin() {
    }

    private void bindOrderInfo() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvTitle.setText(R.string.activity_appointment_order);
        // Clears any background on the title view.
        tvTitle.setBackgroundResource(0);

        ImageLoader.load(card.getPicUrlId(), R.mipmap.car_loading, ivCarLoading, this);
        double timeCost = card.getTimeCost();
        // The doubles print as Java formats them, e.g. 0.5 and 1.2 give "0.5/分钟+1.2元/公里".
        tvTimeCost.setText(timeCost + "/分钟+" + card.getDistanceCost() + "元/公里");
        tvSustainedMileage.setText(card.getSustainedMileage() + "公里");
        tvBrandName.setText(card.getBrandName());
        tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        tvSeriesName.setText(card.getSeriesName());
        tvStationName.setText(station.getName());
        // Both the take-car and return lines show the same station name.
        tvReturnAddress.setText(station.getName());
        double disregardCost = card.getDisregardCost();
        // Plain string concatenation, so a cost of 30.0 shows as "30.0".
        tvOrderDeductible.setText(disregardCost + "");
    }

    @Override
    public void showPayResult(String message) {
        // Closes the page after a result, while showPayError leaves it open for another try.
        showToast(message);
        finish();
    }

    @Override
    public void showPayError(String error) {
        showToast(error);
    }

    @Override
    public void showSelectedPayItem(PayItem item) {
        tvPayIcon.setImageResource(item.getRes());
        tvPayName.setText(item.getName());
    }

    /**
     * The cases below compare against R.id constants, so a view reaches a case only if its id is
     * both in this list and matches one of those constants.
     */
    @OnClick({2131297414, 2131297607, 2131297036, 2131296491, 2131296751, 2131297606, 2131296841, 2131297608,
            2131297213, 2131296369})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appointment_order_deductible: {
                //跳转到车辆免赔额
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intent);
                break;
            }
            case R.id.order_protocol_tv: {
                //跳转到服务协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.order_prompt_protocol));
                intent.putExtra("url", AppConstants.getUserAgreementUrl());
                startActivity(intent);
                break;
            }
            case R.id.tv_order_deductible2: {
                // Tapping the label flips the checkbox, whose state is later passed to
                // submitOrder.
                chAppointmentOrderSelect.setChecked(!chAppointmentOrderSelect.isChecked());
                break;
            }
            // No action for this view.
            case R.id.tv_order_deposit: {

                break;
            }
            case R.id.rl_pay_type: {
                mPresenter.showPayDialog();
                break;
            }
            case R.id.btn_appointment_pay_submit: {
                // Sends the card's VIN, an empty second argument and whether the deductible option
                // is checked.
                mPresenter.submitOrder(card.getVehicleVin(), "", chAppointmentOrderSelect.isChecked());
                break;
            }
            case R.id.iv_left_icon: {
                finish();
                break;
            }
        }
    }

}
