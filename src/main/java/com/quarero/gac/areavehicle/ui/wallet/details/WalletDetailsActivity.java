/*
 * Shows the logged-in user's wallet entries in a list that supports pull-to-refresh and load-more.
 * The presenter drives all paging. Page-0 results arrive through showDetails, later pages through
 * appendDetails, and failures on later pages through showError. A null or empty first page swaps
 * the list container for an empty view, and tapping that view restores the list and triggers a
 * refresh. In onCreate, views must be bound and initViews must create the adapter before listeners
 * are wired and the first load is requested.
 */
package com.quarero.gac.areavehicle.ui.wallet.details;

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
import com.quarero.gac.areavehicle.adapter.WalletDetailsRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.WalletDetails;

import java.util.List;

public class WalletDetailsActivity extends TLDBaseActivity<WalletDetailsContract.WalletDetailsPresenter> implements
        WalletDetailsRecyclerAdapter.OnWalletDetailClickListener, WalletDetailsContract.WalletDetailsView {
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

    /**
     * Created in initViews and replaced or extended by showDetails and appendDetails.
     */
    private WalletDetailsRecyclerAdapter adapter;

    @Override
    public void initPresenter() {
        presenter = new WalletDetailsPresenterImpl(this,activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_wallet_details_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before bind so the annotated views can be found.
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        initViews();
        checkLogin();
        checkLogout();
    }

    /**
     * Attaches the item, refresh, load-more and empty-view listeners. It dereferences adapter, so
     * it must run after initViews.
     */
    private void checkLogin(){
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no user, no request is made, so refreshComplete is called directly to end
                // the refresh indicator.
                if (AppControl.getUserInfo() != null) {
                    presenter.refreshDetails(AppControl.getUserInfo().getPhone());
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
            @Override
            public void onLoadMore() {
                // Does not check the user; the presenter reuses the phone stored by its last load.
                presenter.loadNextPage();
            }
        });
        // Tapping the empty view brings the list back before calling refresh() on it.
        mEnptyView.setOnClickListener(view ->{
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    /**
     * Requests page 0 when user info is present; with no user, no request is made and the list
     * stays empty.
     */
    private void checkLogout(){
        if (AppControl.getUserInfo() != null) {
            presenter.refreshDetails(AppControl.getUserInfo().getPhone());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_details_title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // The adapter must exist before the listener setup in onCreate and before any presenter
        // callback.
        adapter = new WalletDetailsRecyclerAdapter();
        adapter.setUnit("个");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Tunes the XRecyclerView footer: load-more threshold, progress styles, the texts for
        // loading and no-more states, and load-more enabled.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.iv_left_icon) {
            finish();
        }
    }

    @Override
    public void onWalletDetailClick(WalletDetails details) {

    }

    @Override
    public void showDetails(List<WalletDetails> details) {
        adapter.setDetails(details);
        // A null or empty page 0 shows the empty view and clears the adapter. The presenter passes
        // null here when page 0 fails, so a failed first load looks the same as no data.
        if ((details == null || details.size() == 0)) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setDetails((List<WalletDetails>) null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setDetails(details);
        }
        // Runs in both branches, so the pull-to-refresh header always ends after a page-0 result.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendDetails(List<WalletDetails> details) {
        // An empty later page marks the list as having no more data, so the footer stops offering
        // load-more.
        if (details == null || details.size() == 0) {
            mRecyclerView.setNoMore(true);
        } else {
            // New entries go after the existing ones, and the load-more footer is reset for the
            // next page.
            adapter.addDetails(details);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {

        // The presenter only calls showError for pages after 0. Both refreshComplete() and loadMoreComplete() are still called
        // here.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(msg);
    }
}
