/*
 * Shows the system-message list in a pull-to-refresh, load-more XRecyclerView and serves as the
 * presenter's view. onCreate binds the views, sets up the list and requests page 1 with size 10. A
 * refresh reloads page 1, and load-more asks the presenter for the next page. The presenter's
 * callbacks switch between the data layout and the empty layout, end the list's refresh and
 * load-more indicators, and mark a clicked row as read.
 */
package com.quarero.gac.areavehicle.ui.main.message;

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
import com.quarero.gac.areavehicle.adapter.VirtualRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.MessageEntity;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends TLDBaseActivity<MessageContract.MessagePresenter> implements VirtualRecyclerAdapter.OnMessageClickListener, MessageContract.MessageView {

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
    private VirtualRecyclerAdapter adapter;
    private int selectedPosition = -1;

    private List<MessageEntity> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding has to come first because initViews uses the bound fields, and initViews creates
        // the adapter that registerListeners then attaches this listener to.
        ButterKnife.bind(this);
        initViews();
        loadData();
        registerListeners();
    }

    private void registerListeners() {
        adapter.setOnItemClickListener(this);
    }

    private void loadData() {
        // Uses the presenter created in initPresenter; for page 1 the presenter answers with
        // showMessages or checkLogin.
        presenter.loadPage(1, 10);
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_message_title);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new VirtualRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without user info no request is made, so the refresh indicator is ended here
                // rather than through finishLoading.
                if (AppControl.getUserInfo() != null) presenter.loadPage(1, 10);
                else mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        // Tapping the empty view restores the list layout and starts a refresh, which runs through
        // onRefresh above.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new MessagePresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_system_message_title);
    }

    @Override
    public void checkLogin() {
        // Called when the first page is empty: the empty layout replaces the list, and any running
        // refresh is ended.
        mEnptyView.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void checkLogout() {
        // Turns off further load-more once a later page comes back empty.
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void finishLoading() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showMessages(List<MessageEntity> messages) {
        mEnptyView.setVisibility(View.GONE);
        llDataView.setVisibility(View.VISIBLE);
        adapter.setMessages(messages);
    }

    @Override
    public void appendMessages(List<MessageEntity> messages) {
        if (messages != null && messages.size() > 0) {
            adapter.addMessages(messages);
            mRecyclerView.loadMoreComplete();
        } else {
            checkLogout();
        }
    }

    @Override
    public void markRead(List<MessageEntity> messages) {
        // The messages argument is not read. The row updated is the one last recorded by
        // onMessageClick, and -1 means no row has been clicked.
        if (this.selectedPosition != -1) {
            adapter.getMessage(this.selectedPosition).setIsRead(true);
            // The change is reported at one past the stored message index.
            adapter.notifyItemChanged(this.selectedPosition + 1);
        }
    }

    @Override
    public void onMessageClick(int position, MessageEntity entity) {
        // Only records the position, so that a later markRead reply can update that row.
        this.selectedPosition = position;
    }
}
