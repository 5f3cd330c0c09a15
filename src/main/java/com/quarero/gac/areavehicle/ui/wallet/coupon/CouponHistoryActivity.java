/*
 * Lists coupons with status "STOPPING" on a read-only screen that switches between the list and an
 * empty placeholder. onCreate binds views, builds the list, requests coupons from
 * CouponPresenterImpl and then sets listeners. showCoupons picks which layout is visible depending
 * on whether the result is empty. Tapping the placeholder brings back the list and requests again,
 * and the back icon closes the screen.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.CouponRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Coupon;

import java.util.List;

public class CouponHistoryActivity extends TLDBaseActivity<CouponContract.CouponPresenter>
        implements CouponContract.CouponView {

    /**
     * Created in initViews before the first request, so showCoupons can use it.
     */
    private CouponRecyclerAdapter adapter = null;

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
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @Override
    public void initPresenter() {
        presenter = new CouponPresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_coupon_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_history);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadCoupons();
        initListeners();
    }

    private void initListeners() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the same status request as the first load.
                presenter.loadCoupons("STOPPING");
            }

            @Override
            public void onLoadMore() {
                // Each load-more attempt ends at once without fetching anything.
                couponRecycler.loadMoreComplete();
            }
        });
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // Unlike the coupon screen, this calls the presenter directly instead of refresh() on
            // the list; showCoupons still ends the refresh state when the answer comes.
            loadCoupons();
        });
    }

    private void loadCoupons() {
        presenter.loadCoupons("STOPPING");
    }

    private void initViews() {
        tvTitle.setText(R.string.activity_coupon_history);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        adapter = new CouponRecyclerAdapter();
        couponRecycler.setAdapter(adapter);

        couponRecycler.setRefreshProgressStyle(22);
        couponRecycler.setLoadingMoreProgressStyle(25);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Null and empty are treated alike: the placeholder replaces the list and the adapter is
        // cleared, so old rows do not remain.
        if (coupons == null || coupons.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setCoupons((List<Coupon>) null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setCoupons(coupons);
        }
        // refreshComplete() runs on both branches.
        couponRecycler.refreshComplete();
    }

    @Override
    public void showLoadError(String result) {
        // This screen shows the error text, while the other coupon screens only call refreshComplete().
        showMessage(result);
        if (couponRecycler != null) couponRecycler.refreshComplete();
    }


    /**
     * Only the back icon is bound to a click, so this handler takes no view argument.
     */
    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    /**
     * Left empty because this screen never asks the presenter to redeem a code.
     */
    @Override
    public void showExchangeSuccess(String result) {

    }

}
