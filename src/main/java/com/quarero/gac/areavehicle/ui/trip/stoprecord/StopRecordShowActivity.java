/*
 * Shows the stop records of one reservation order in a pull-to-refresh list. The order arrives as
 * a Parcelable extra through start, and the adapter is built around it. Each load asks
 * RecordShowModel for records, passing the order's id as a string and this activity as the
 * callback. onResult swaps the empty view and the adapter's rows, and both onResult and onFailure
 * end the refresh indicator. Tapping a row opens StopRecordAddActivity for that record.
 */
package com.quarero.gac.areavehicle.ui.trip.stoprecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.StopRecordShowAdapter;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.stoprecord.StopRecordAddActivity;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowModel;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseActivity;

public class StopRecordShowActivity extends BaseActivity implements StopRecordShowAdapter.OnItemClickListener, BaseCallback<List<StopRecordBean>> {
    /**
     * Extra key shared by start and onCreate. Despite its name, it carries the whole
     * ReservationOrder, not just its id.
     */
    private static String orderIdKey = "keyOrderId";
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    View mEnptyView;

    StopRecordShowAdapter adapter;
    RecordShowModel presenter;
    private ReservationOrder order;

    /**
     * Entry point for other screens: the order is put whole into the intent, and onCreate reads it
     * back with getParcelableExtra under the same key.
     */
    public static void start(Context context, ReservationOrder order) {
        Intent intent = new Intent(context, StopRecordShowActivity.class);
        intent.putExtra(orderIdKey, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_record_show);
        ButterKnife.bind(this);
        // The order read here feeds both the adapter and every load request, which uses
        // order.getId().
        order = getIntent().getParcelableExtra(orderIdKey);

        adapter = new StopRecordShowAdapter(order);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setAdapter(adapter);

        // A pull-down refresh reloads the whole list. Load-more is enabled, but its handler only
        // ends the footer's loading state and fetches nothing.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                presenter.loadStopRecords("" + order.getId(), StopRecordShowActivity.this);

            }

            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });

        // The refresh listener above reads presenter only when a refresh fires after onCreate has
        // returned, so creating it last still has it set in time.
        presenter = new RecordShowModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so records changed in StopRecordAddActivity appear when the
        // user comes back.
        presenter.loadStopRecords("" + order.getId(), this);
    }

    @OnClick(R.id.top_back_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.top_back_btn) {
            finish();
        }
    }

    @Override
    public void onResult(List<StopRecordBean> data) {
        // The empty view is shown only for an empty list. The adapter still gets that empty list,
        // so rows from an earlier load are cleared.
        if (data.size() > 0) {
            mEnptyView.setVisibility(View.GONE);
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
        }
        adapter.setRecords(data);
        // Ends the pull-to-refresh indicator. onFailure does the same, so the indicator stops on
        // both paths.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFailure(String msg) {
        // showMessage comes from BaseActivity and reports the failure text to the user.
        showMessage(msg);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onItemClick(StopRecordBean bean) {
        // Hands the tapped record to StopRecordAddActivity, whose changes the onResume reload
        // picks up.
        StopRecordAddActivity.start(mContext, bean);
    }
}
