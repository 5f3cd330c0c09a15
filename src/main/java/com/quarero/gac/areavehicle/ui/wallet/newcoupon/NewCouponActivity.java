/*
 * Lists the user's coupons in two tabs: couponStatus "0" for the not-used tab and "1" for the used
 * tab. The first load and each tab tap call refreshCoupons with the current status. Results come
 * back through onCouponsLoaded, which replaces the list or shows the empty view, and through
 * onMoreCouponsLoaded, which appends a page. couponList is shared by the row-tap toggle and both
 * result callbacks.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import android.graphics.Color;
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
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.NewCouponAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;

import java.util.List;

import logging.util.Logger2;

public class NewCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {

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
    @BindView(R.id.tv_new_coupon_not_use)
    TextView tvNewCouponNotUse;
    @BindView(R.id.tv_new_coupon_used)
    TextView tvNewCouponUsed;
    @BindView(R.id.v_new_coupon_not_use)
    View vNewCouponNotUse;
    @BindView(R.id.v_new_coupon_used)
    View vNewCouponUsed;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private String defaultTitle="优惠券";
    private NewCouponAdapter couponAdapter;
    /**
     * Holds the rows currently shown; it becomes null after an empty or null load.
     */
    private List<CoupnoListBean.DateBean> couponList;

    /**
     * Read by every refresh call and passed to the adapter's mode, so it must change before
     * loadCoupons runs.
     */
    private String couponStatus = "0";

    @Override
    protected String getPageType() {
        return defaultTitle;
    }

    @Override
    public void createPresenter() {
        mPresenter = new CouponPresenterImpl(this,this);
    }

    /**
     * Views are bound before initViews and initListeners touch them. loadCoupons comes last so the
     * adapter already exists when onCouponsLoaded uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        loadCoupons();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(defaultTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        couponAdapter = new NewCouponAdapter(this);
        // The adapter's mode is kept in step with couponStatus here and again on each tab switch.
        couponAdapter.setMode(couponStatus);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(couponAdapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // The first text is the footer while a page loads; the second appears after
        // setNoMore(true).
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);

        couponAdapter.setOnCouponItemChildClickListener(new NewCouponAdapter.CouponClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a row flips that coupon's showMore flag (false becomes true and back)
                // and then redraws the whole list. It reads couponList, so it assumes a non-empty
                // load has filled it.
                boolean showMore = couponList.get(position).isShowMore();
                if (showMore) {
                    couponList.get(position).setShowMore(false);
                } else {
                    couponList.get(position).setShowMore(true);
                }
                couponAdapter.notifyDataSetChanged();
                Logger2.debug("点击之后变成： " +showMore );
            }
        });
    }

    private void initListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without user info the request is skipped and only the refresh header is closed,
                // so it does not stay open.
                if (AppControl.getUserInfo() != null) {
                    // This is the same call as loadCoupons, except that the last flag is false
                    // here and true there.
                    mPresenter.refreshCoupons(couponStatus, "", "", "", "", false);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage();
            }
        });

        // Tapping the empty view brings the list area back before calling refresh().
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    private void loadCoupons() {
        // Refetches from the current couponStatus. It is used for the first load and for both tab
        // taps.
        mPresenter.refreshCoupons(couponStatus, "", "", "", "", true);
    }

    @OnClick({R.id.iv_left_icon, R.id.ll_new_coupon_not_use, R.id.ll_new_coupon_used})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_new_coupon_not_use:
                // The selected tab gets #2d9efc text and underline, and the other gets grey text
                // and a white underline. The used-tab case mirrors this.
                couponStatus = "0";
                tvNewCouponNotUse.setTextColor(Color.parseColor("#2d9efc"));
                tvNewCouponUsed.setTextColor(Color.parseColor("#797979"));
                vNewCouponNotUse.setBackgroundColor(Color.parseColor("#2d9efc"));
                vNewCouponUsed.setBackgroundColor(Color.parseColor("#ffffff"));
                couponAdapter.setMode(couponStatus);
                loadCoupons();
                break;
            case R.id.ll_new_coupon_used:
                couponStatus = "1";
                tvNewCouponNotUse.setTextColor(Color.parseColor("#797979"));
                tvNewCouponUsed.setTextColor(Color.parseColor("#2d9efc"));
                vNewCouponNotUse.setBackgroundColor(Color.parseColor("#ffffff"));
                vNewCouponUsed.setBackgroundColor(Color.parseColor("#2d9efc"));
                couponAdapter.setMode(couponStatus);
                loadCoupons();
                break;
        }
    }

    /**
     * Overridden so that both the back icon and system back just finish the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCouponsLoaded(String mode, CoupnoListBean couponListBean) {
        // A null bean, a null list or zero items all count as empty. For example, a response with
        // an empty list shows mEnptyView and hands null to the adapter. refreshComplete runs in
        // both cases to close the pull header.
        if (couponListBean != null && couponListBean.getDate() != null && couponListBean.getDate().size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponList = couponListBean.getDate();
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            couponList = null;
        }
        couponAdapter.setCoupons(couponList);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onMoreCouponsLoaded(String mode, CoupnoListBean couponListBean) {
        // A non-empty page is appended to couponList and handed to the adapter again. An empty or
        // null page turns on the no-more footer instead of completing the load-more.
        if (couponListBean != null && couponListBean.getDate() != null && couponListBean.getDate().size() > 0) {
            couponList.addAll(couponListBean.getDate());
            couponAdapter.setCoupons(couponList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onLoadError(String msg) {
        // Both completion calls run because the failure may come from either a refresh or a
        // load-more request.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(msg);
    }
}
