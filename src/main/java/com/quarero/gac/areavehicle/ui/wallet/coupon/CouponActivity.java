/*
 * Shows the coupon list for status "ALL" and lets the user redeem a code. onCreate binds views,
 * builds the list and adapter, asks CouponPresenterImpl for coupons, then installs listeners. The
 * presenter answers through showCoupons, showExchangeSuccess or showLoadError. Pull-to-refresh
 * repeats the same request, load-more is turned off, and a successful redemption triggers a
 * refresh.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.CouponRecyclerAdapter2;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Coupon;

import java.util.List;

@Deprecated
public class CouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter>
        implements CouponContract.CouponView {

    /**
     * Created in initViews(); showCoupons relies on it being non-null, so initViews must run
     * before any load can answer.
     */
    private CouponRecyclerAdapter2 adapter = null;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.btn_coupon)
    Button btnCoupon;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @Override
    public void initPresenter() {
        // The presenter gets this screen as its view, plus the inherited activity field.
        presenter = new CouponPresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_wallet_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Fields annotated with @BindView stay null until this call, so it must come before
        // initViews().
        ButterKnife.bind(this);
        initViews();
        // The first load is requested before listeners are installed; its answer goes to
        // showCoupons, which needs only the adapter and the list.
        loadCoupons();
        initListeners();
    }

    private void initListeners() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadCoupons("ALL");
            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled in initViews, so any call just ends the loading state at
                // once without fetching.
                couponRecycler.loadMoreComplete();
            }
        });
        // Tapping the empty placeholder swaps back to the data layout, then calls refresh() on the list.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecycler.refresh();
        });
    }

    private void loadCoupons() {
        presenter.loadCoupons("ALL");

    }

    private void initViews() {
        tvTitle.setText(R.string.activity_wallet_coupon);
        // A resource id of 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CouponRecyclerAdapter2();
        couponRecycler.setAdapter(adapter);

        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
        // Only the first call and pull-to-refresh load data on this screen.
        couponRecycler.setLoadingMoreEnabled(false);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // A null or empty list only adds a message. The adapter still receives the same value,
        // null included, and refreshComplete() still runs.
        if (coupons == null || coupons.size() == 0) {
            showMessage("暂无优惠卷");
        }
        adapter.setCoupons(coupons);
        couponRecycler.refreshComplete();
    }

    @Override
    public void showExchangeSuccess(String result) {
        // After a successful redemption, the code field is cleared once refresh() has been called.
        couponRecycler.refresh();
        // Setting null empties the code field.
        etCouponCode.setText(null);
    }

    @Override
    public void showLoadError(String result) {
        // The null check covers a callback arriving after the views were unbound; the refresh
        // indicator is stopped, and the error text is not shown here.
        if (couponRecycler != null) couponRecycler.refreshComplete();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_coupon:
                // The trimmed text is sent as it is, and an empty field still reaches
                // exchangeCoupon with no check here.
                presenter.exchangeCoupon(etCouponCode.getText().toString().trim());
                break;
        }
    }
}
