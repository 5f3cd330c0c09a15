/*
 * Shows how much of a rental package a trip used. onCreate binds the views and reads three intent
 * extras: the package bean under "modelPackageInfo", and the used time and odometer, both
 * defaulting to 0. When the package is present, showPackageDetail writes the package name and
 * price, its time and mileage limits, and the used amounts capped at those limits.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.PackageDetailAdapter;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.ModelPackageBean;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseActivity;

public class PayPackageDetailActivity extends BaseActivity<PayContract.PayPresenter> implements PayContract.PayView {


    private List<Object> items;
    private PackageDetailAdapter adapter;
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
    @BindView(R.id.tv_pay_package_1)
    TextView tvPackageDetail1;
    @BindView(R.id.tv_pay_package_2)
    TextView tvPackageDetail2;
    @BindView(R.id.tv_pay_package_3)
    TextView tvPackageDetail3;
    @BindView(R.id.tv_pay_package_4)
    TextView tvPackageDetail4;
    @BindView(R.id.tv_pay_package_5)
    TextView tvPackageDetail5;
    /**
     * Used time in minutes, split into hours and minutes like the package limit, and used mileage,
     * shown in kilometres; both come from the intent.
     */
    private int usedTime;
    private int usedMileage;

    @Override
    public void initPresenter() {
        this.presenter = new PayPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_package_detail);
        ButterKnife.bind(this);
        loadIntentData();
    }

    private ModelPackageBean packageInfo;

    private void loadIntentData() {

        packageInfo = getIntent().getParcelableExtra("modelPackageInfo");
        usedTime = getIntent().getIntExtra("time", 0);
        usedMileage = getIntent().getIntExtra("odometer", 0);
        // Without a package extra nothing is filled in, not even the title text.
        if(packageInfo != null){
            showPackageDetail();
        }
    }

    /**
     * The price is divided by 100.0 before formatting, so 12345 becomes 123.45. Time limits are in
     * minutes: a maxTime of 150 shows as 2 hours 30 minutes. Used time at or over the limit is
     * shown as the limit, so a usedTime of 200 against 150 shows 2 hours 30 used, while 90 shows 1
     * hour 30. Mileage is capped the same way against getMaxMile.
     */
    private void showPackageDetail() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("套餐使用情况");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        String name = packageInfo.getName();
        String price = NumberFormatUtils.formatTwoDecimalsHalfUp(packageInfo.getPrice() / 100.0);
        tvPackageDetail1.setText("已使用" + name + "(" + price + "元)");
        int packageMaxTime = packageInfo.getMaxTime();
        int packageTimeHour = packageMaxTime / 60 ;
        int packageTimeMin = packageMaxTime % 60;

        int usedTimeHour = usedTime / 60;
        int usedTimeMin = usedTime % 60;
        if(usedTime >= packageMaxTime){
            tvPackageDetail2.setText(packageTimeHour + "小时" + packageTimeMin + "分钟");
            tvPackageDetail3.setText("已用" + packageTimeHour + "小时" + packageTimeMin + "分钟");
        }else {
            tvPackageDetail2.setText(packageTimeHour + "小时" + packageTimeMin + "分钟");
            tvPackageDetail3.setText("已用" + usedTimeHour + "小时" + usedTimeMin + "分钟");
        }
        if(usedMileage >= packageInfo.getMaxMile()){
            tvPackageDetail4.setText(packageInfo.getMaxMile() + "公里");
            tvPackageDetail5.setText("已用" + packageInfo.getMaxMile() + "公里");
        }else {
            tvPackageDetail4.setText(packageInfo.getMaxMile() + "公里");
            tvPackageDetail5.setText("已用" + usedMileage + "公里");
        }
    }

    @Override
    public void showBalance(double balance) {

    }


    @Override
    public void showPayItem(PayItem payItem) {

    }

    @Override
    public void showCouponDate(CoupnoListBean.DateBean coupnoListBean) {

    }


    @Override
    public void showCount(int count) {

    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {

    }

    @Override
    public void showOrder(ReservationOrder reservationOrder) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showStatus(boolean isSuccess, String message) {

    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {

    }


    /**
     * Bound to the back icon only; its single case finishes the activity through onBackPressed.
     */
    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
