/*
 * Shows the logged-in user's deposit records as a paged, pull-to-refresh list. onCreate binds the
 * views, builds the adapter and recycler settings, installs the refresh, load-more and empty-view
 * listeners, and then asks the presenter for page 0 using the user's phone. The presenter answers
 * through showDetails for a first page, appendDetails for later pages and showError for a failed
 * later page. Each of these ends the recycler's matching refresh or load-more state, and the first
 * two also switch between the data view and the empty view.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositdetails;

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

public class DepositDetailsActivity extends TLDBaseActivity<DepositDetailsContract.DepositDetailsPresenter>
  implements WalletDetailsRecyclerAdapter.OnWalletDetailClickListener, DepositDetailsContract.DepositDetailsView {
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
  private WalletDetailsRecyclerAdapter adapter;
  
  @Override
  protected String getPageType()
  {
    return getString(R.string.activity_deposit_details);
  }
  
  @Override
  public void initPresenter()
  {
    mPresenter = new DepositDetailsPresenterImpl(this, this);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallet_details);
    // Binding has to come before checkLogin and checkLogout, because every view field is null
    // until then.
    ButterKnife.bind(this);
    // checkLogin creates the adapter that checkLogout registers the item listener on, so swapping
    // these two calls throws a NullPointerException.
    checkLogin();
    checkLogout();
    initData();
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    mPresenter.start();
  }
  
  private void checkLogin()
  {
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    tvTitle.setText(R.string.activity_deposit_details);
    tvTitle.setBackgroundResource(0);
    ivRightIcon.setVisibility(View.GONE);
    adapter = new WalletDetailsRecyclerAdapter();
    // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLimitNumberToCallLoadMore(2);
    mRecyclerView.setRefreshProgressStyle(22);
    mRecyclerView.setLoadingMoreProgressStyle(17);
    // The first text shows while a page loads and the second once appendDetails calls
    // setNoMore(true).
    mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
    mRecyclerView.setLoadingMoreEnabled(true);
  }
  
  private void checkLogout() {
    adapter.setOnItemClickListener(this);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
    {
      // pull to refresh
      @Override
      public void onRefresh()
      {

        // Without a logged-in user no request is made, so refreshComplete is called here directly
        // to end the pull-to-refresh header.
        if ((AppControl.getUserInfo() != null)) {
          mPresenter.refresh(AppControl.getUserInfo().getPhone());
        } else {
          mRecyclerView.refreshComplete();
        }
      }
      
      // load more
      @Override
      public void onLoadMore() {
        // The presenter reuses the phone stored by the last refresh, which is still null if no
        // refresh has run.
        mPresenter.loadNextPage();
      }
    });
    mEnptyView.setOnClickListener(view ->
    {
      // Tapping the empty view retries: the data view comes back and refresh() starts the same
      // kind of load as a pull.
      llDataView.setVisibility(View.VISIBLE);
      mEnptyView.setVisibility(View.GONE);
      mRecyclerView.refresh();
    });
  }
  
  private void initData()
  {
    if (AppControl.getUserInfo() == null) {
      // Without a user only a message is shown and no request is made, so the list stays empty
      // until a refresh with a logged-in user.
      showMessage("请登录！");
      return;
    }
    mPresenter.refresh(AppControl.getUserInfo().getPhone());
  }
  
  @OnClick({R.id.iv_left_icon})
  public void onViewClicked(View view)
  {
    if (view.getId() == R.id.iv_left_icon) {
      onBackPressed();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    finish();
  }

  @Override
  public void onWalletDetailClick(WalletDetails details)
  {}
  
  @Override
  public void showDetails(List<WalletDetails> details)
  {
    adapter.setDetails(details);
    // Null comes from a failed first page and an empty list from a user with no records; both show
    // the empty view and leave the adapter without rows.
    if ((details == null) || (details.size() == 0)) {
      mEnptyView.setVisibility(View.VISIBLE);
      llDataView.setVisibility(View.GONE);
      adapter.setDetails(null);
    } else {
      llDataView.setVisibility(View.VISIBLE);
      mEnptyView.setVisibility(View.GONE);
      adapter.setDetails(details);
    }
    // Both branches end the refresh header, including the failed-first-page case that arrives here
    // as null.
    mRecyclerView.refreshComplete();
  }
  
  @Override
  public void appendDetails(List<WalletDetails> details)
  {
    // Example with 10 rows per page and 25 records: pages 1 and 2 bring 10 and 5 rows, which are
    // appended; page 3 comes back empty and switches load-more off.
    if ((details == null) || (details.size() == 0)) {
      mRecyclerView.setNoMore(true);
    } else {
      adapter.addDetails(details);
      mRecyclerView.loadMoreComplete();
    }
  }
  
  @Override
  public void showError(String msg)
  {
    // An error can follow either a refresh or a page load. showDetails ends with refreshComplete() and
    // appendDetails ends with loadMoreComplete(), so both are called here.
    mRecyclerView.refreshComplete();
    mRecyclerView.loadMoreComplete();
    showMessage(msg);
  }
}
