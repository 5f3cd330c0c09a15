/*
 * Shows one vehicle's details and prices from a Card passed in the launching intent, and starts an
 * order when the user confirms. onCreate binds the views, reads the intent and fills the price,
 * non-deductible and charging-rule views. The confirm button hands the vehicle VIN to
 * presenter.startFaceCheck, and every later new intent goes to presenter.handleFaceResult. The
 * View2 callbacks then do one of two things: finish with a result whose attachOrder extra is
 * "success" or "fail", or show a dialog whose second button opens the deposit, certification or
 * company screen. The card field is shared by the display code, the confirm click and the success
 * callback.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.quarero.gac.areavehicle.adapter.ChargingRulesAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.CardInfos;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.userinfo.companycertification.CompanySearchActivity;
import com.quarero.gac.areavehicle.ui.userinfo.newcertification.NewCertificationActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.List;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;

/**
 * 确认用车
 */
@Deprecated
public class ConfirmUseCarActivity extends TLDBaseActivity<ConfirmUserCarContract.Presenter> implements ConfirmUserCarContract.View2 {

    /**
     * Used both as the heading text and as the value getPageType returns.
     */
    private String title = "确认用车";
    /**
     * Read from the "card" extra and may be null; then no vehicle details are shown and the
     * confirm button does nothing.
     */
    private Card card;
    /**
     * Initial checked state of the non-deductible box, read from the "disp" extra and true when
     * that extra is absent.
     */
    private boolean showDeductible;  //是否计免赔
    /**
     * Time in milliseconds of the last confirm click that was accepted; it starts at 0, so the
     * first click always passes the 500 ms check.
     */
    private long lastClickTime;
    private ChargingRulesAdapter rulesAdapter;  //收费标准

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_confirm_use_car)
    ImageView ivConfirmUseCar;
    @BindView(R.id.tv_confirm_use_car_name)
    TextView tvConfirmUseCarName;
    @BindView(R.id.tv_confirm_use_car_no)
    TextView tvConfirmUseCarNo;
    @BindView(R.id.rv_confirm_use_car_rule)
    RecyclerView rvConfirmUseCarRule;
    @BindView(R.id.tv_confirm_use_car_starting_price)
    TextView tvConfirmUseCarPrice;
    @BindView(R.id.ll_confirm_use_car_top_price)
    LinearLayout llConfirmUseCarTopPrice;
    @BindView(R.id.tv_confirm_use_car_top_price)
    TextView tvConfirmUseTopPrice;
    @BindView(R.id.tv_confirm_use_car_non_deductible)
    TextView tvConfirmUseCarNonDed;
    @BindView(R.id.cb_confirm_use_car_non_deductible)
    CheckBox cbConfirmUseCar;
    @BindView(R.id.btn_confirm_use_car)
    Button btnConfirmUseCar;
    @BindView(R.id.tv_top_price_url)
    TextView tvTopPriceUrl;


    @Override
    public void initPresenter() {
        presenter = new ConfirmUserCarPresenter(this,this);
    }

    @Override
    protected String getPageType() {
        return title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_use_car);
        // Binding must follow setContentView so the views exist. readIntent must run before
        // showCardInfo, because showCardInfo reads card and showDeductible.
        ButterKnife.bind(this);
        readIntent();
        showCardInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered to this running activity is passed to the presenter as a
        // face-check result; nothing else here inspects it.
        presenter.handleFaceResult(intent);
    }

    private void readIntent() {
        Intent intent = getIntent();
        card = intent.getParcelableExtra("card");
        showDeductible = intent.getBooleanExtra("disp", true);
    }


    private void showCardInfo() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // The box is disabled, so tapping it does nothing; its state changes only through the row
        // click in onViewClicked.
        cbConfirmUseCar.setEnabled(false);
        cbConfirmUseCar.setChecked(showDeductible);

        if (card != null) {
            ImageLoader.loadImage(card.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivConfirmUseCar, this);
            // Brand and series names are joined with no separator between them.
            tvConfirmUseCarName.setText(card.getBrandName()+ card.getSeriesName());
            tvConfirmUseCarNo.setText(card.getPlateLicenseNo());
            double startPrice = card.getMinPrice();
            tvConfirmUseCarPrice.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(startPrice) + "元");
            double topPrice = card.getCostPerDay();      //封顶价
            // A cap of exactly 0 hides the whole cap row. The cap text below is still set either
            // way.
            if (topPrice == 0) {
                llConfirmUseCarTopPrice.setVisibility(View.GONE);
            } else {
                llConfirmUseCarTopPrice.setVisibility(View.VISIBLE);
            }
            tvConfirmUseTopPrice.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(topPrice) +"元");
            tvConfirmUseCarNonDed.setText(" ¥" + NumberFormatUtils.formatTwoDecimalsHalfUp(card.getDisregardCost()));

            rulesAdapter = new ChargingRulesAdapter(this);
            // Vertical scrolling is turned off on this manager, so the rules list never scrolls by
            // itself.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvConfirmUseCarRule.setLayoutManager(layoutManager);
            rvConfirmUseCarRule.setAdapter(rulesAdapter);
            List rules = card.getChargingRules();
            // Rules reach the adapter only when the list is non-null and non-empty; otherwise the
            // adapter is left as it was constructed.
            if (rules != null && rules.size() > 0) {
                Logger2.debug("计费规则" + rules.size());
                rulesAdapter.setRules(rules);
            }
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_confirm_use_car_starting_name, R.id.rl_confirm_use_car_non_deductible,
            R.id.tv_confirm_use_car_non_deductible, R.id.btn_confirm_use_car, R.id.tv_top_price_url})
    public void onViewClicked(View view) {
        // Each id here has a click listener set in ConfirmUseCarActivity_ViewBinding, which
        // forwards the clicked view to this method.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_confirm_use_car_starting_name:
                // 起步费跳转
                Intent intent6 = new Intent(ConfirmUseCarActivity.this, WebViewActivity.class);
                intent6.putExtra("title", getResources().getString(R.string.str_start_price_title));
                intent6.putExtra("url", AppConstants.getStartCostUrl());
                startActivity(intent6);
                break;
            case R.id.tv_top_price_url:
                // 封顶价跳转
                Intent intent3 = new Intent(ConfirmUseCarActivity.this, WebViewActivity.class);
                intent3.putExtra("title", getResources().getString(R.string.activity_confirm_use_top_pic));
                intent3.putExtra("url", AppConstants.getCappedPriceUrl());
                startActivity(intent3);
                break;
            case R.id.rl_confirm_use_car_non_deductible:
                // When the box is unchecked, a row click checks it with no dialog. When it is
                // checked, a dialog explains the cost of dropping the service: the first button
                // unchecks the box and the second keeps it checked. A tap outside does not dismiss
                // the dialog.
                if (!cbConfirmUseCar.isChecked()) {
                    cbConfirmUseCar.setChecked(true);
                }else{
                    final StyledWheelPicker dialog = new StyledWheelPicker(this);
                    dialog.title("不计免赔服务");
                    dialog.titleTextSize(16f);
                    dialog.content("取消不计免赔服务，如用车过程中如发生车辆事故，您需要承担本车车辆维修费用的20%以及因维修车辆造成的车辆停运损失费（200元/天）。");
                    dialog.contentTextSize(14f);
                    dialog.contentTextColor(Color.parseColor("#FF000000"));
                    dialog.btnText(new String[]{"暂不选择", "我要选择"});
                    dialog.btnNum(2);
                    dialog.btnTextColor(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
                    dialog.btnTextSize(new float[]{14f, 14f});
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickListeners(new Action[]{() -> {
                                dialog.dismiss();
                                cbConfirmUseCar.setChecked(false);
                            },
                            () -> {
                                dialog.dismiss();
                                cbConfirmUseCar.setChecked(true);
                            }});
                    dialog.show();
                }
                break;
            case R.id.btn_confirm_use_car:
                // 确认用车
                long currentTime = System.currentTimeMillis();
                // Example: an accepted click at 1000 ms sets lastClickTime to 1000; a click at
                // 1300 (300 ms later) is ignored; a click at 1600 passes and moves lastClickTime
                // to 1600.
                if(currentTime - lastClickTime >= 500){
                    lastClickTime = currentTime;
                    // Without a card there is no VIN, so no face check starts.
                    if(card != null) {
                        presenter.startFaceCheck(card.getVehicleVin());
                    }
                }
                break;
            case R.id.tv_confirm_use_car_non_deductible:
                //非计免赔跳转
                Intent intent = new Intent(ConfirmUseCarActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED, unlike the
        // success and failure callbacks, which both return RESULT_OK.
        finish();
    }

    /**
     * 成功回调
     */
    @Override
    public void showOrderCreated(String vinCode) {
        //保存用车信息
        CardInfos cardInfos = new CardInfos(card.getPlateLicenseNo(), card.getLastStationAddress(), card.getLocationPics());
        // Plate number, last station address and location pictures are stored as JSON through
        // PrefsUtils.putUserString under the key "CARD_INFOS" before the activity finishes.
        PrefsUtils.putUserString(this, "CARD_INFOS", new Gson().toJson(cardInfos));

        Intent intent = new Intent(ConfirmUseCarActivity.this, MainActivity.class);
        intent.putExtra("attachOrder", "success");
        intent.putExtra("msg", vinCode);
        // The caller tells success from failure by the attachOrder extra, not by the result code;
        // msg carries the VIN code passed in.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showApplyError(String info) {
        // Failure also returns RESULT_OK, with attachOrder set to "fail" and the error text in
        // msg.
        Intent intent = new Intent(ConfirmUseCarActivity.this, MainActivity.class);
        intent.putExtra("attachOrder", "fail");
        intent.putExtra("msg", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void checkLogin() {
        // Only reports when the network is down; when it is connected this does nothing.
        if (!NetworkUtils.isConnected(this)) {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void showErrorMessage(String type, String data) {
        // The type picks the buttons and where the second one leads. "dialog" gets a single button
        // that only dismisses. The other known types get two buttons: the first dismisses, the
        // second dismisses and opens the next screen. Those two-button dialogs also ignore taps
        // outside.
        final StyledWheelPicker dialog = new StyledWheelPicker(this);
        dialog.title("提示");
        dialog.content(data);
        dialog.contentGravity(3);//左对齐
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        if ("dialog".equals(type)) {
            dialog.btnTextColor(new int[]{Color.parseColor("#2d9efc")});
            dialog.btnNum(1);
            dialog.btnText(new String[]{"确定"});
            dialog.setOnBtnClickListeners(new Action[]{new Action() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }});
        } else if ("foregift.dissatisfy".equals(type)) {
            dialog.btnText(new String[]{"取消", "去充值"});
            dialog.btnNum(2);
            dialog.btnTextColor(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            dialog.setCanceledOnTouchOutside(false);

            // For a deposit shortfall, the second button opens NewDepositActivity.
            dialog.setOnBtnClickListeners(new Action[]{() -> dialog.dismiss(),
                        () -> {
                            dialog.dismiss();
                            openActivity(NewDepositActivity.class);
                        }});

        } else if ("review.uncommitted".equals(type)) {
            // 跳转实名认证
            dialog.btnText(new String[]{"取消", "去审核"});
            dialog.btnNum(2);
            dialog.btnTextColor(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            dialog.setCanceledOnTouchOutside(false);

            // Both the uncommitted and refused review types send the second button to
            // NewCertificationActivity.
            dialog.setOnBtnClickListeners(new Action[]{() -> dialog.dismiss(),
                        () -> {
                            dialog.dismiss();
                            openActivity(NewCertificationActivity.class);
                        }});

        } else if ("review.refused".equals(type)) {
            // 跳转实名认证
            presenter.getUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {

                }

                @Override
                public void onFailure(String errMessage) {

                }
            });

            dialog.btnText(new String[]{"取消", "重新提交"});
            dialog.btnNum(2);
            dialog.btnTextColor(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnBtnClickListeners(new Action[]{() -> dialog.dismiss(),
                        () -> {
                            dialog.dismiss();
                            openActivity(NewCertificationActivity.class);
                        }});

        } else if ("group.uncommitted".equals(type)) {
            // 跳转机构/企业认证
            dialog.btnText(new String[]{"取消", "去认证"});
            dialog.btnNum(2);
            dialog.btnTextColor(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnBtnClickListeners(new Action[]{() -> dialog.dismiss(),
                        () -> {
                            dialog.dismiss();
                            // Opens CompanySearchActivity with an explicit intent instead of
                            // openActivity.
                            startActivity(new Intent(ConfirmUseCarActivity.this, CompanySearchActivity.class));
                        }});

        } else {
            // An unknown type falls back to a plain message and returns early, so the dialog built
            // above is never shown.
            showMessage(data);
            return;
        }
        // Reached only by the five named types.
        dialog.show();
    }

    @Override
    public void showApplyResult(boolean success) {

    }
}
