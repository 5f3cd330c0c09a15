/*
 * Shows the payment screen for a trip order. It reads a ReservationOrder from the launching Intent
 * under EXTRA_DATA, gives it to a new OrderPayFragment and puts that fragment in mFrameLayout.
 * Without an order it shows an error message and finishes. A private method sets up the title bar,
 * and the back icon finishes the activity.
 */
package com.quarero.gac.areavehicle.ui.trip.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.pay.OrderPayFragment;

/**
 * 行程订单 —— 支付
 */

public class OrderPayActivity extends TLDBaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    private ReservationOrder order;
    /**
     * Callers must store a Parcelable ReservationOrder under this key, or the screen closes at
     * once.
     */
    public static final String EXTRA_DATA = "data";

    @Override
    public void initPresenter() {

    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);

        // Despite its name, this only styles the title bar; it must run after bind because it uses
        // the bound views.
        checkLogin();

        order = getIntent().getParcelableExtra(EXTRA_DATA);
        if (order != null) {
            OrderPayFragment fragment = new OrderPayFragment();
            // The order is given to the fragment before the fragment is added.
            fragment.updateOrder(order);
            // replace removes any fragment already in the container; commit runs the change later,
            // not at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, fragment).commit();
        } else {
            // Message: data could not be loaded.
            showMessage("数据获取失败");
            finish();
        }

    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }
}
