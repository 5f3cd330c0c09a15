/*
 * Shows the history of the user's car-use applications in an XRecyclerView with pull-to-refresh
 * and load-more, backed by ApplyListPresenterImpl. onCreate binds the views, configures the list
 * and its listeners, then asks for page 0. The presenter's callbacks either swap between the data
 * and empty panels (showList) or extend the held list (showMoreList). Tapping a row opens
 * ApplyCarActivity in detail mode for that application's number.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.historyapply;

import android.content.Intent;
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
import com.quarero.gac.areavehicle.adapter.ApprovalCarAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 审批历史列表界面
 */
public class HistoryApplyListActivity extends TLDBaseActivity<ApplyListContract.Presenter> implements ApplyListContract.ApplyListView {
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

    /**
     * The list currently shown, also handed to the adapter. It is null when the first page was
     * empty or failed, which makes later pages get dropped.
     */
    private List<ApplyCarDetailsBean> applyList;
    private ApprovalCarAdapter adapter;
    private String titleText;


    {
        // Set in an instance initializer so the title is ready before onCreate and getPageType use
        // it.
        titleText = "审批历史";
    }

    @Override
    protected String getPageType() {
        return titleText;
    }

    @Override
    public void createPresenter() {
        presenter = new ApplyListPresenterImpl(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_apply_list);
        // Must follow setContentView so the bound views exist before initViews touches them.
        ButterKnife.bind(this);
        initViews();
        // Listeners are attached before checkLogout triggers the first refresh.
        checkLogin();
        checkLogout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, then reloads from page 0.
        this.setIntent(intent);
        checkLogout();
    }

    /**
     * 设置下拉刷新、上拉加载及空页面点击监听
     */
    private void checkLogin() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull refresh only reloads when AppControl.getUserInfo is present. Otherwise it
                // just ends the refresh animation so the spinner does not hang.
                if (AppControl.getUserInfo() != null) {
                    presenter.refresh();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        // Tapping the empty panel restores the data panel and starts the list's own refresh, which
        // goes through onRefresh above.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    /**
     * 刷新申请记录列表
     */
    private void checkLogout() {
        presenter.refresh();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new ApprovalCarAdapter(HistoryApplyListActivity.this);
        adapter.setShowUnreadNotice(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HistoryApplyListActivity.this));
        mRecyclerView.setAdapter(adapter);
        // 上拉加载更多
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);

        // 点击列表条目事件
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes applyList, which the adapter received as its data.
                String approvalStatus = applyList.get(position).getApprovalStatus();
                Intent intent = new Intent(HistoryApplyListActivity.this, ApplyCarActivity.class);
                intent.putExtra("type", "detail");
                intent.putExtra("no", applyList.get(position).getNo());
                // Only the STATEMENT status is forwarded; every other status is sent as an empty
                // string.
                if (StringUtils.equalsNullable("STATEMENT", approvalStatus)) {
                    intent.putExtra("approvalStatus", "STATEMENT");
                } else {
                    intent.putExtra("approvalStatus", "");
                }
                intent.putExtra("manage", "");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showList(List<ApplyCarDetailsBean> list) {
        // Accepts only a non-empty list. Null, which the presenter sends on a first-page error,
        // and empty lists both show the empty panel.
        if (list != null && list.size() > 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            this.applyList = list;
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            this.applyList = null;
        }
        adapter.setData(applyList);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showMoreList(List<ApplyCarDetailsBean> list) {
        // An empty page marks the end of the list. When applyList is null there is nothing to
        // extend, so the loading footer is just closed.
        if (list == null || list.size() == 0) {
            mRecyclerView.setNoMore(true);
        } else if (applyList == null) {
            mRecyclerView.loadMoreComplete();
        } else {
            // Appends in place to the list the adapter holds, then resets the adapter data so it
            // redraws.
            applyList.addAll(list);
            adapter.setData(applyList);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {
        // Both indicators are closed because the presenter calls this for failed load-more pages,
        // while a refresh may also be in progress.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(msg);
    }
}
