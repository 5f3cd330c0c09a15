/*
 * Lets the user pick a usable coupon for a given amount and returns the choice to the calling
 * screen. The amount comes from the launching intent and goes to both the adapter and each
 * presenter request with status "USING"; results arrive in showCoupons. Picking a row returns that
 * coupon under the key "data" with RESULT_OK. The separate button returns an empty string under
 * the same key, so the caller must check the extra's type. Setup order in onCreate matters, since
 * each step uses what the one before created.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.SelectCouponRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter>
        implements SelectCouponRecyclerAdapter.CouponClickListener, CouponContract.CouponView {

    /**
     * Read once from the intent; when the extra is absent it is 0.
     */
    private double amount;
    private SelectCouponRecyclerAdapter adapter = null;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.btn_selector_coupon)
    Button btn_selector_coupon;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @Override
    public void initPresenter() {
        presenter = new CouponPresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_wallet_select_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        // Must come before initViews, which hands amount to the adapter, and before loadCoupons,
        // which sends it to the presenter.
        readIntentData();
        initViews();
        // initListeners calls a method on the adapter, so it must follow initViews, which creates
        // it.
        initListeners();
        loadCoupons();
    }

    private void readIntentData() {
        amount = getIntent().getDoubleExtra("data", 0);
    }

    private void initListeners() {
        adapter.setOnCouponClickListener(this);
        btn_selector_coupon.setOnClickListener(v -> {
            Intent intent = new Intent();
            // An empty string goes back under the same key instead of a Coupon, and the caller
            // receives RESULT_OK either way.
            intent.putExtra("data", "");
            setResult(RESULT_OK, intent);
            finish();
        });
        // Tapping the placeholder shows the list again and calls refresh() on it.
        mEnptyView.setOnClickListener(v -> {
            couponRecycler.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecycler.refresh();
        });
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the request with the same amount read at start.
                presenter.loadCouponsByAmount("USING", amount);
            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled in initViews, and any call ends at once without fetching.
                couponRecycler.loadMoreComplete();
            }
        });
    }

    private void loadCoupons() {
        presenter.loadCouponsByAmount("USING", amount);
    }

    private void initViews() {
        tvTitle.setText(R.string.activity_wallet_select_coupon);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
        couponRecycler.setLoadingMoreEnabled(false);

        adapter = new SelectCouponRecyclerAdapter();
        // The adapter gets the same amount that is sent with each request.
        adapter.setAmount(amount);
        couponRecycler.setAdapter(adapter);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // An empty result clears the adapter's rows, ends the refresh and shows the placeholder.
        if(coupons == null || coupons.size() == 0){
            adapter.setCoupons(new ArrayList<>());
            mEnptyView.setVisibility(View.VISIBLE);
            couponRecycler.setVisibility(View.GONE);
            couponRecycler.refreshComplete();
            return;
        }
        // A non-empty result always restores the list, even if an earlier load showed the
        // placeholder.
        couponRecycler.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        adapter.setCoupons(coupons);
        couponRecycler.refreshComplete();
    }

    @Override
    public void showExchangeSuccess(String result) {

    }


    @Override
    public void showLoadError(String result) {
        // Only the refresh indicator is stopped; the current rows and visibility stay as they
        // were, and no message is shown.
        if (couponRecycler != null) couponRecycler.refreshComplete();
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        Intent intent = new Intent();
        // The chosen coupon goes back under "data", the same key readIntentData uses for the
        // incoming amount.
        intent.putExtra("data", coupon);
        setResult(RESULT_OK, intent);
        finish();
    }
}
