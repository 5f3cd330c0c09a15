/*
 * Shows the list of refund applications. onCreate builds the list and then asks the presenter for
 * details directly. Later refreshes go through the XRecyclerView's refresh listener, which calls
 * loadDetails only while AppControl reports a user. showDetails receives each result and switches
 * between the list container and the empty placeholder; tapping the placeholder shows the list
 * again and starts a refresh. Loading more is enabled in the widget but completes at once, so the
 * list is never paged.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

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
import com.quarero.gac.areavehicle.adapter.BankRefundDetailsAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.BankRefundDetails;

import java.util.List;

public class BankRefundDetailsActivity extends TLDBaseActivity<BankRefundContract.BankRefundPresenter> implements BankRefundContract.BankRefundView {
    private BankRefundDetailsAdapter adapter;


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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

    @Override
    public void initPresenter() {
        presenter = new BankRefundPresenterImpl(this, this);
    }

    @Override
    protected String getPageType() {
        // The page type reuses the title text that initViews puts in the header.
        return pageTitle;
    }


    private String pageTitle = "退款申请明细";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        // This order matters: initViews creates the adapter that showDetails fills, and
        // initListeners needs the bound recycler and placeholder views.
        initViews();
        initListeners();
        // The first load calls the presenter directly rather than refresh(), so it is not gated on
        // AppControl.getUserInfo().
        loadData();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new BankRefundDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    private void initListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no user info, no request is made and only refreshComplete() is called.
                if (AppControl.getUserInfo() != null) {
                    presenter.loadDetails();
                } else {
                    mRecyclerView.refreshComplete();
                }

            }

            @Override
            public void onLoadMore() {
                // No further page is requested; the load-more is ended right away.
                mRecyclerView.loadMoreComplete();
            }
        });
        // Tapping the empty placeholder switches back to the list container before refresh() is called.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    private void loadData() {
        presenter.loadDetails();
    }


    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showDetails(List<BankRefundDetails> bankRefundDetailsList) {
        adapter.setRefundList(bankRefundDetailsList);
        // A null or empty list shows the placeholder and hides the list container; otherwise the
        // reverse, and the adapter receives the list.
        if (bankRefundDetailsList == null || bankRefundDetailsList.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setRefundList((List<BankRefundDetails>)null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setRefundList((List<BankRefundDetails>)bankRefundDetailsList);
        }
        // refreshComplete() runs on both branches, as in the refresh listener when no user is logged in.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showRefundResult(boolean success, String msg) {

    }

}
