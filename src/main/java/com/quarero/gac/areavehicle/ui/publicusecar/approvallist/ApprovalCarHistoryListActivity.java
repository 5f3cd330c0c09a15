/*
 * Shows approval history as a pull-to-refresh, paged list and opens a detail page for a tapped
 * entry. onCreate binds the layout, sets up the header and list, registers listeners and then
 * requests the first page from the presenter; later pages come from the list's load-more gesture.
 * Results arrive through showHistoryList and appendHistoryList, which keep historyList in step
 * with the adapter so that click positions index the rows on screen. The pending-approval
 * callbacks of the shared view interface are left empty.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvallist;

import android.content.Intent;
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
import com.quarero.gac.areavehicle.adapter.ApprovalCarAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarActivity;

import java.util.List;

public class ApprovalCarHistoryListActivity extends TLDBaseActivity<ApprovalCarContract.ApprovalCarPresenter>
        implements ApprovalCarContract.ApprovalCarView {


    /**
     * These fields are package-private because the binding class in this package assigns them
     * directly.
     */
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
    private ApprovalCarAdapter adapter;
    /**
     * The list last handed to the adapter; it is null after an empty first page, and the
     * item-click handler indexes into it by adapter position.
     */
    private List<ApplyCarDetailsBean> historyList;
    /**
     * Used as the header text and as the value returned by getPageType.
     */
    private String title = "审批历史";

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApprovalListPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_history_list);
        // Binding has to follow setContentView so the views exist, and it has to come before
        // checkLogout, which uses the bound views right away.
        ButterKnife.bind(this);
        checkLogout();
        initListeners();
        // Requests the first page only after the adapter and listeners are in place, so the result
        // has somewhere to go.
        checkLogin();
    }

    private void checkLogin() {
        mPresenter.refreshHistory();
    }

    /**
     * Sets up the header, with the right-hand title emptied and the right icon hidden, and creates
     * the adapter and list view; this must run before any result reaches showHistoryList.
     */
    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        tvRightTitle.setText("");
        adapter = new ApprovalCarAdapter(this);
        adapter.setShowUnreadNotice(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        //处理点击事件
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from historyList, the same list object given to the adapter, so the
                // position refers to the tapped row.
                ApplyCarDetailsBean details = historyList.get(position);
                String status = details.getApprovalStatus();
                Intent intent = new Intent(ApprovalCarHistoryListActivity.this, ApplyCarActivity.class);
                // Opens the apply screen in detail mode with approvalStatus and manage left empty,
                // whereas the pending list passes STATEMENT and manage.
                intent.putExtra("type", "detail");
                intent.putExtra("no", historyList.get(position).getNo());
                intent.putExtra("approvalStatus", "");
                intent.putExtra("manage", "");
                startActivity(intent);
            }
        });
    }

    private void initListeners() {
        //加载监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without user info, no request is sent and only the refresh indicator is stopped,
                // so it does not keep spinning.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.refreshHistory();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreHistory();
            }
        });


        //点击重试去刷新
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();

        });
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Ends both indicators because the error may come from either a refresh or a load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(errorMsg);
    }

    @Override
    public void showHistoryList(List<ApplyCarDetailsBean> list) {
        // A non-empty first page replaces the list. An empty or null page shows the empty view,
        // which doubles as a tap-to-retry target, and clears the stored list.
        if (list != null && list.size() > 0) {
            //显示数据和刷新控件
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            historyList = list;
        } else {//数据为空时，提示信息与去刷新页面
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            historyList = null;
        }
        // The adapter receives null when the page was empty.
        adapter.setData(historyList);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendHistoryList(List<ApplyCarDetailsBean> list) {
        // An empty or null page is taken as the end of the data, so load-more is switched off with
        // setNoMore instead of being completed.
        if (list != null && list.size() != 0) {

            // Grows the same list object and passes it to the adapter again so the new rows are
            // displayed.
            historyList.addAll(list);
            adapter.setData(historyList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Left empty: this screen shows only history, so pending-approval results are ignored.
     */
    @Override
    public void showApprovalList(List<ApplyCarDetailsBean> list) {
    }

    @Override
    public void appendApprovalList(List<ApplyCarDetailsBean> list) {
    }

    @Override
    public void onApprovalMarkedRead(int position) {
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish().
        finish();
    }
}
