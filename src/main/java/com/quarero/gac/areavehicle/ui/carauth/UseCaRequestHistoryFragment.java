/*
 * Shows one tab of paged records, filtered by the status and mode passed in its arguments.
 * initView restores those arguments, sets up the list with its pull-to-refresh and load-more
 * callbacks, and registers on EventBus. onResume and each sort or search event reset to page 1 and
 * call loadData. loadData sends the page, sort value, status and keyword through CarAuthPresenter,
 * and the callback replaces or appends to the list according to the page number the response
 * reports.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.UseCarRequestHistoryAdapter;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationResponse;
import com.quarero.gac.areavehicle.bean.request.GetVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dalvenix.tjtech.cc.core.BaseFragment;

public class UseCaRequestHistoryFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    private Unbinder unbinder;
    private GetVehicleApplicationBean.HistoryType historyType;
    UseCarRequestHistoryAdapter adapter;
    /**
     * One-based page counter. loadData sends it, each response overwrites it, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    CarAuthPresenter requester = new CarAuthPresenter();
    //请求模式，否则列表模式
    boolean requestMode;
    private SortType sortType = SortType.One;
    /**
     * Starts with null text, so every load before the first search sends a null keyword.
     */
    private SearchEvent keyword = new SearchEvent(null);
    private static final String historyTypeKey = "keyHistoryType";
    private static final String requestTypeKey = "keyTypeRequest";


    public static UseCaRequestHistoryFragment newInstance(GetVehicleApplicationBean.HistoryType status, boolean requestMode) {
        UseCaRequestHistoryFragment fragment = new UseCaRequestHistoryFragment();
        Bundle bundle = new Bundle();
        // Stored with toString and parsed with valueOf in initView, which works only while
        // toString returns the constant's name.
        bundle.putString(historyTypeKey, status.toString());
        bundle.putBoolean(requestTypeKey, requestMode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_car_request_history;
    }

    @Override
    public void initView(Bundle viewCreatedSavedInstanceState) {
        super.initView(viewCreatedSavedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        historyType = GetVehicleApplicationBean.HistoryType.valueOf(bundle.getString(historyTypeKey));
        requestMode = bundle.getBoolean(requestTypeKey);

        adapter = new UseCarRequestHistoryAdapter(requestMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.setRefreshProgressStyle(22); //设置下拉刷新样式，有非常多种，可自己尝试
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(request -> {
            // In request mode every record opens the detail screen. In list mode, a record still
            // in REVIEWING opens UseCarAuthActivity instead.
            if (requestMode || request.getReview() != GetVehicleApplicationBean.HistoryType.REVIEWING)
                UseCarRequestDetailActivity.start(mActivity, requestMode, request);
            else
                UseCarAuthActivity.start(mActivity,request);
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });


        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the first page on each resume refreshes the list after a screen opened from it
        // returns.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Copied so the failure path can tell whether the counter has moved since this request was
        // sent.
        final int requestedPage = page;
        // ALL sends null as the status; every other type sends its toString text.
        GetVehicleApplicationRequestBody body = new GetVehicleApplicationRequestBody(
                page,
                sortType.value,
                historyType == GetVehicleApplicationBean.HistoryType.ALL ? null : historyType.toString(),
                keyword.getText());
        requester.getApplication(new BaseCallback<GetVehicleApplicationResponse>() {
            @Override
            public void onResult(GetVehicleApplicationResponse result) {
                // A null rootView ends the callback here, before any view is touched.
                if (rootView == null)
                    return;
                // The page the response reports replaces the local counter. If that page is 1 the
                // list is cleared first; otherwise the records are appended. For example, a
                // load-more answered with current 3 adds its records after those of pages 1 and 2.
                UseCaRequestHistoryFragment.this.page = result.getCurrent();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                if (page == 1)
                    adapter.clearRequests();
                adapter.addRequests(result.getRecords());
            }

            @Override
            public void onFailure(String msg) {
                // A failed load-more steps the counter back. For example, if page 3 fails the
                // counter returns to 2, so the next load-more asks for 3 again. The step is
                // skipped once a newer reset has changed page. It runs before the rootView check,
                // so the counter stays right even without a view.
                if (requestedPage > 1 && UseCaRequestHistoryFragment.this.page == requestedPage)
                    UseCaRequestHistoryFragment.this.page = requestedPage - 1;
                if (rootView == null)
                    return;
                showMessage(msg);
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }
        }, body, requestMode);

    }

    /**
     * Receives, on the main thread, the sort types posted by the activity's filter options. The
     * new sort is kept for later refreshes and load-mores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortChanged(UseCaRequestHistoryFragment.SortType sortType) {
        this.sortType = sortType;
        page = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordChanged(SearchEvent search) {
        this.keyword = search;
        page = 1;
        loadData();
    }

    /**
     * Carries the search box text; the latest event is kept as keyword, and its text goes into
     * each request.
     */
    public static class SearchEvent {
        String text;

        public SearchEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public enum SortType {
        /**
         * value is the number sent as the request's sort parameter.
         */
        One(1), Two(2), Three(3), Four(4), Five(5);
        int value;

        SortType(int value) {
            this.value = value;
        }
    }
}
