/*
 * Shows a paged list of invoices. onCreate binds the views, configures the XRecyclerView and its
 * adapter, and wires pull-to-refresh and load-more to the presenter. It then requests the first
 * page of 10. The presenter answers through showInvoices for a first page, which toggles between
 * the empty view and the list, and through appendInvoices for later pages. showError only stops
 * the spinners. Tapping a row opens the detail screen with that invoice's id, and returning to
 * this screen reloads page one.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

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
import com.quarero.gac.areavehicle.adapter.TripHistoryRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.InvoicEntity;

import java.util.List;

/**
 * 开票历史
 */
public class InvoiceHistoryActivity extends TLDBaseActivity<InvoiceListContract.Presenter> implements TripHistoryRecyclerAdapter.OnItemClickListener, InvoiceListContract.View2 {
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
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    /**
     * Returned by getPageType and written into the header, so both show the same text.
     */
    String title = "开票历史";
    private TripHistoryRecyclerAdapter adapter;

    @Override
    public void initPresenter() {
        // mPresenter is used from onCreate onward, so it has to be assigned before the first load
        // request.
        mPresenter = new InvoiceListPresenter(this, mContext);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        // initViews creates the adapter, so it must run before checkLogin, which registers the
        // item listener on it.
        initViews();
        checkLogin();
        checkLogout();
    }

    /**
     * Wires row clicks, pull-to-refresh and load-more to the presenter. A refresh asks for page 1
     * with 10 items and passes false, whereas the initial load passes true.
     */
    private void checkLogin() {
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((InvoiceListContract.Presenter) mPresenter).loadInvoices(1, 10, false);
            }

            @Override
            public void onLoadMore() {
                ((InvoiceListContract.Presenter) mPresenter).loadNextPage();
            }
        });
        // The data view is made visible again first, so the refresh spinner can be seen. refresh()
        // then ends up in onRefresh above.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    private void checkLogout() {
        // Initial load: page 1, 10 items.
        mPresenter.loadInvoices(1,10,true);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);//指定XRecyclerView刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(17);//指定XRecyclerView上拉加载样式
        mRecyclerView.setFootViewText("正在加载...","没有更多了~~");//自定义底部的文字

        adapter = new TripHistoryRecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInvoices(List<InvoicEntity> invoices) {

        // A null or empty first page shows the empty view, hides the list and clears the adapter.
        // Any other result swaps the two views back.
        if(invoices==null
                ||invoices.size()==0){
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            // The cast fixes the static type of the null argument passed to the adapter.
            adapter.setInvoices((List<InvoicEntity>) null);
        }else{
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setInvoices(invoices);
        }
        // Ends the pull-to-refresh indicator in both branches.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendInvoices(List<InvoicEntity> invoices) {
        // A non-empty page is appended and the load-more footer is stopped. A null or empty page
        // instead switches the list into its no-more state, which shows the "没有更多了~~" footer text.
        if(invoices!=null&&invoices.size()>0){
            adapter.appendInvoices(invoices);
            mRecyclerView.loadMoreComplete();
        }else{
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void showError(String info) {
        // unbind sets mRecyclerView to null, so an error that arrives after that point changes
        // nothing.
        if(mRecyclerView!=null){
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(InvoicEntity model) {
        if (model==null){
            return;
        }
        Intent intent = new Intent(this, InvoiceHistoryDetailsActivity.class);
        // The id travels under the "data" key, which the detail screen reads back.
        intent.putExtra("data",model.getId());
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, for example from the detail page, the list is reloaded from
        // page 1.
        if (mPresenter!=null){
            mPresenter.loadInvoices(1,10,true);
        }
    }
}
