/*
 * Shows a pull-to-refresh, load-more list of usable coupons and returns the one the user picks to
 * the caller as an activity result. The price, model, series and city filters arrive as intent
 * extras. They are passed with the fixed type "2" to the presenter, which queries the
 * usable-coupon endpoint. The first page replaces couponList, and later pages are appended to that
 * same list, so taps look up items in it by adapter position.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import java.util.List;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class UseCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {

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

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;

    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private String title ="优惠券";
    /**
     * Holds the list object from the latest first-page response. Later pages are added into it,
     * and it is null while the empty view is shown.
     */
    private List<CoupnoListBean.DateBean> couponList;
    private NewCouponAdapter adapter;//可用
    /**
     * This field is never reassigned here, so every request takes the status "2" branch in the
     * presenter.
     */
    private String couponType = "2";//优惠券类型
    private String canDeductibleAmount;//可抵扣优惠券金额
    private String modelName = "";//车型信息
    private String vehicleSystemName = "";//车辆系列信息
    private String cityCode = "";//城市id；

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        presenter = new CouponPresenterImpl(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        ButterKnife.bind(this);
        // Order matters here: the extras must be read and the list and adapter set up before
        // listeners are attached and the first load starts.
        checkLogin();
        checkLogout();
        initListeners();
        loadCoupons();
    }

    private void checkLogin() {
        Intent intent = getIntent();
        // Any absent extra stays null; only canDeductibleAmount is changed later, in loadCoupons.
        canDeductibleAmount = intent.getStringExtra("canDeductibleAmount");
        modelName = intent.getStringExtra("modelName");
        vehicleSystemName = intent.getStringExtra("vehicleSystemName");
        cityCode = intent.getStringExtra("cityCode");
    }

    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new NewCouponAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...","没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void initListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 without the presenter's progress indicator. With
                // no user, it only ends the refresh animation.
                if (AppControl.getUserInfo()!= null  ){
                    presenter.refreshCoupons(couponType,canDeductibleAmount,modelName,vehicleSystemName,cityCode,false);
                }else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });

        // Tapping the empty view switches back to the list and calls refresh(), which leads back
        // to onRefresh above.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });

        adapter.setOnCouponItemClickListener(new NewCouponAdapter.CouponClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i =new Intent(UseCouponActivity.this,MainActivity.class);
                // The position is used to index couponList directly. The chosen coupon goes back
                // under "coupon_bean" with result code -1, the value of Activity.RESULT_OK.
                i.putExtra("coupon_bean",(Parcelable) couponList.get(position));
                setResult(-1, i);
                finish();
            }
        });

        adapter.setOnCouponItemChildClickListener(new NewCouponAdapter.CouponClickListener() {
            @Override
            public void onItemClick(int position) {
                // Flips the expanded state of one item and redraws the whole list; the log line
                // prints the state from before the flip.
                boolean showMore = couponList.get(position).isShowMore();
                if (showMore){
                    couponList.get(position).setShowMore(false);
                }else {
                    couponList.get(position).setShowMore(true);
                }
                adapter.notifyDataSetChanged();
                Logger2.debug("点击之后变成： "+showMore);
            }
        });

    }

    /**
     * 获取优惠券
     */
    private void loadCoupons() {
        // A null or blank amount is replaced by an empty string before the request. Otherwise both
        // paths make the same first-page request with the progress indicator on.
        if (StringUtils.isBlank(canDeductibleAmount)){
            canDeductibleAmount = "";
            presenter.refreshCoupons(couponType,canDeductibleAmount,modelName,vehicleSystemName,cityCode,true);
            return;
        }
        presenter.refreshCoupons(couponType,canDeductibleAmount,modelName,vehicleSystemName,cityCode,true);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_use_coupon_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_use_coupon_none:
                Intent i =new Intent(UseCouponActivity.this,MainActivity.class);
                // Returns a null coupon under the same key and result code, so the caller gets a
                // result with no coupon in it.
                i.putExtra("coupon_bean",(CoupnoListBean.DateBean) null);
                setResult(-1, i);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCouponsLoaded(String status, CoupnoListBean bean) {
        // A null bean, null data or zero items each show the empty view and clear couponList, and
        // the adapter is then given null.
        if (bean != null && bean.getDate() != null && bean.getDate().size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponList = bean.getDate();
        }else {
            mEnptyView.setVisibility(View.VISIBLE);//切换为空视图
            llDataView.setVisibility(View.GONE);
            couponList = null;
        }
        adapter.setCoupons(couponList);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onMoreCouponsLoaded(String status, CoupnoListBean bean) {
        // An empty later page marks the list footer as having no more data instead of appending
        // anything.
        if (bean != null && bean.getDate()!=null && bean.getDate().size() > 0){
            couponList.addAll(bean.getDate());
            adapter.setCoupons(couponList);
            mRecyclerView.loadMoreComplete();
        }else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onLoadError(String message) {
        // Ends both the refresh state and the load-more state, because the failure may come from
        // either one.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showError(message);
    }

}
