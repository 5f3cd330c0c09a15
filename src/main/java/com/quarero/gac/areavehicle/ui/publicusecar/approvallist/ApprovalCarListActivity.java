/*
 * Shows approvals waiting for the user as a pull-to-refresh, paged list, opens the matching detail
 * screen for a tapped entry, and marks unread entries as read. onCreate binds the layout, sets up
 * the header (showing the history link only for one department role) and the list, registers
 * listeners and asks the presenter for the first page. Results come back through showApprovalList,
 * appendApprovalList and onApprovalMarkedRead, which all work on approvalList, the list the
 * adapter shows and that item clicks index into. When the activity receives a new intent, the list
 * reloads in place. History callbacks from the shared view interface are left empty.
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
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail.ApprovalCarDetailActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ApprovalCarListActivity extends TLDBaseActivity<ApprovalCarContract.ApprovalCarPresenter>
        implements ApprovalCarContract.ApprovalCarView {


    /**
     * These fields are package-private because the binding class in this package writes them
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
     * The list currently shown by the adapter; it is null after an empty first page. Clicks and
     * read marks look up rows in it by position.
     */
    private List<ApplyCarDetailsBean> approvalList;
    /**
     * Used as the header text and as the value returned by getPageType.
     */
    private String title = "审批出行";

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApprovalListPresenter(this, this);
    }

    /**
     * When an existing instance receives a new intent, the stored intent is replaced and the list
     * area is shown again in case the empty view was visible. The list's own refresh then reloads
     * the data through onRefresh.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_list);
        // Binding must come after setContentView and before checkLogout, which uses the bound
        // views at once.
        ButterKnife.bind(this);
        checkLogout();
        initListeners();
        checkLogin();
    }

    private void checkLogin() {
        // Requests the first page of pending approvals once the list and listeners exist.
        mPresenter.refreshApprovals();
    }

    /**
     * Sets up the header, decides whether the history link is visible, and creates the adapter and
     * its click handling; this must run before any result reaches showApprovalList.
     */
    private void checkLogout() {

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        tvRightTitle.setText("审批历史");
        //如果是该角色就显示右侧审批历史
        String approvalStatus = "";
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        // Only the first department is checked. If its approvalStatus is PRIOR, the history link
        // is shown; any other value hides it. If user info or the department list is missing or
        // empty, the visibility set in the layout stays.
        if (userInfoForPublic != null) {
            List<UserInfoForPublic.DepartmentBean> department = userInfoForPublic.getDepartment();
            if (department != null && department.size() > 0) {
                approvalStatus = department.get(0).getApprovalStatus();
                if (StringUtils.equalsNullable("PRIOR", approvalStatus )) {
                    tvRightTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRightTitle.setVisibility(View.GONE);
                }
            }
        }
        adapter = new ApprovalCarAdapter(this);
        adapter.setShowUnreadNotice(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter.setOnItemClickListener(new ApprovalCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bean comes from approvalList, the list given to the adapter, so the position
                // matches the tapped row.
                ApplyCarDetailsBean details = approvalList.get(position);
                // STATEMENT entries open the apply screen in detail mode with the STATEMENT and
                // manage extras. Every other status opens ApprovalCarDetailActivity with the whole
                // bean as an extra, which requires the bean to be Serializable or Parcelable.
                if (StringUtils.equalsNullable("STATEMENT", details.getApprovalStatus())) {
                    Intent intent = new Intent(ApprovalCarListActivity.this, ApplyCarActivity.class);
                    intent.putExtra("type", "detail");
                    intent.putExtra("approvalStatus", "STATEMENT");
                    intent.putExtra("manage", "manage");
                    intent.putExtra("no", approvalList.get(position).getNo());
                    startActivity(intent);
                    //未读时标为已读
                    if (details.isUnread()) {
                        mPresenter.markAsRead(position, details.getNo());
                    }
                } else {
                    Intent intent = new Intent(ApprovalCarListActivity.this, ApprovalCarDetailActivity.class);
                    intent.putExtra("applyCarDetails", details);
                    startActivity(intent);
                }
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
               if (AppControl.getUserInfo()!=null){
                   mPresenter.refreshApprovals();

               }else {
                   mRecyclerView.refreshComplete();
               }
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreApprovals();
            }
        });
        //点击重试去刷新
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();

        });
    }

    /**
     * Both the back icon and the history link come here through the binding's click listeners.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                // Opens the history screen, which loads its own list.
                openActivity(ApprovalCarHistoryListActivity.class);
                break;
        }
    }

    @Override
    public void showApprovalList(List<ApplyCarDetailsBean> list) {
        // A non-empty first page replaces the list. An empty or null page shows the tap-to-retry
        // empty view and sets approvalList to null.
        if (list != null && list.size() > 0) {

            //显示数据和刷新控件
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            approvalList = list;
        } else {//数据为空时，提示信息与去刷新页面
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            approvalList = null;
        }
        adapter.setData(approvalList);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendApprovalList(List<ApplyCarDetailsBean> list) {
        // Appending also needs an existing approvalList, because it is null after an empty first
        // page. If the page is empty or null, or there is nothing to append to, load-more is
        // switched off with setNoMore.
        if (list != null && list.size() != 0 && approvalList != null) {
            approvalList.addAll(list);
            adapter.setData(approvalList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Ends both indicators because the failed request may have been a refresh or a load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(errorMsg);
    }

    @Override
    public void onApprovalMarkedRead(int position) {
        // Clears the unread flag on the row and redraws the list. Any exception is ignored so that
        // a late response cannot crash the screen; for example, if a refresh has set approvalList
        // to null, the resulting exception is caught.
        try {
            approvalList.get(position).setUnread(false);
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish().
        finish();
    }

    /**
     * Left empty: this screen shows only pending approvals.
     */
    @Override
    public void showHistoryList(List<ApplyCarDetailsBean> list) {
    }

    @Override
    public void appendHistoryList(List<ApplyCarDetailsBean> list) {
    }
}
