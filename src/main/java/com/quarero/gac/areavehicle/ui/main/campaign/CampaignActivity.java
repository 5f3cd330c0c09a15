/*
 * Shows a pull-to-refresh list of campaigns and opens a web page for the one tapped. onCreate
 * binds views, builds the adapter, wires listeners and asks the presenter to load. The presenter
 * answers through showCampaigns or showError, and both end the list's refresh indicator. The data
 * view and the empty view are switched as a pair so only one shows, and tapping the empty view
 * returns to the list and starts a new load.
 */
package com.quarero.gac.areavehicle.ui.main.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.CampaignRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.ui.about.payweb.PayWebViewActivity;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;

import java.util.List;

public class CampaignActivity extends TLDBaseActivity<CampaignContract.CampaignPresenter> implements
        CampaignRecyclerAdapter.OnCampaignClickListener, CampaignContract.CampaignView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private CampaignRecyclerAdapter campaignAdapter;


    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view, so results come back through
        // showCampaigns and showError.
        presenter = new CampaignPresenterImpl(this,activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_system_campaign_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_message);
        ButterKnife.bind(this);
        // initViews must run before initListeners, because the adapter that initListeners
        // registers on is created in initViews.
        initViews();
        initListeners();
        loadData();
    }


    private void initListeners() {
        campaignAdapter.setOnCampaignClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the whole list; there is no paging, as loading more is
                // turned off in initViews.
                presenter.loadCampaigns();
            }

            @Override
            public void onLoadMore() {
            }

        });

        mEnptyView.setOnClickListener(view->{
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // The data view is made visible before refresh() so the list can show its refresh
            // header; the list's onRefresh callback then reloads campaigns.
            mRecyclerView.refresh();
        });
    }

    private void loadData() {
        presenter.loadCampaigns();
        // The data view is shown while the request is in flight; showCampaigns swaps in the empty
        // view if nothing comes back.
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
    }


    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            this.finish();
        }
    }


    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_campaign_title);
        ivRightIcon.setVisibility(View.GONE);
        campaignAdapter = new CampaignRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(campaignAdapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setLoadingMoreEnabled(false);
    }


    @Override
    public void showCampaigns(List<CampaignBean> campaigns) {
        campaignAdapter.setCampaigns(campaigns);
        // A null or empty list counts as no data: the empty view replaces the list and the adapter
        // is cleared. Any other list is shown as given.
        if(campaigns==null||campaigns.size()==0){
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            campaignAdapter.setCampaigns((List<CampaignBean>) null);
        }else{
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            campaignAdapter.setCampaigns(campaigns);
        }
        // Called in both branches so the pull-to-refresh header stops whatever the result.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showError(String errmsg) {
        showToast(errmsg);
        // Only the refresh indicator is reset; the current list and the visibility of both views
        // stay as they were.
        mRecyclerView.refreshComplete();
    }

    // 点击某个活动
    @Override
    public void onCampaignClick(CampaignBean campaign) {

        // When ClickThrottle reports a fast click, the tap opens nothing.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Intent intent10 = new Intent(this, PayWebViewActivity.class);
        // The web page receives the campaign's activity code under the key ActivityCode.
        intent10.putExtra("ActivityCode", campaign.getActivityCode());
        startActivity(intent10);
    }
}
