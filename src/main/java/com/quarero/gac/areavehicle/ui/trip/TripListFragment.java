/*
 * Shows a paged, pull-to-refresh list of trip orders, loading either personal or shared orders
 * depending on the boolean passed to newInstance. The fragment drives TripPresenterImpl: onResume
 * and pull-to-refresh request page 1, load-more asks the presenter for the next page, and the
 * presenter answers through showOrders, appendOrders or showError. Each of those answers ends the
 * XRecyclerView's refresh or load-more state. Tapping an order routes by its status to payment
 * confirmation, trip details or MainActivity.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.TripRecyclerAdapter;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseFragment;

/**
 * 行程列表 Fragment
 * 根据是否为私有模式加载不同的订单列表，点击订单时按订单状态跳转
 */
public class TripListFragment extends BaseFragment<TripContract.TripPresenter>
        implements TripRecyclerAdapter.OnItemActionListener, TripContract.TripView {

    /**
     * 分页大小常量
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Argument key under which newInstance stores the mode and initViews reads it back.
     */
    private static final String KEY_MODE_PRIVATE = "keyModePrivate";

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private Unbinder unbinder;
    private TripRecyclerAdapter adapter;
    /**
     * True selects the personal order requests, false the shared ones; set once in initViews from
     * the fragment arguments.
     */
    private boolean modePrivate;

    /**
     * The mode goes into the fragment arguments rather than a field, so it is still available when
     * Android recreates the fragment from its arguments.
     */
    public static TripListFragment newInstance(boolean modePrivate) {
        TripListFragment fragment = new TripListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_MODE_PRIVATE, modePrivate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_triplist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Binding must run before any use of mRecyclerView or mEnptyView below; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // 从 Fragment 参数获取是否为私有模式
        modePrivate = getArguments().getBoolean(KEY_MODE_PRIVATE);

        // 初始化 MVP
        presenter = new TripPresenterImpl(this, activity);

        adapter = new TripRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // Footer texts shown while loading more and once nothing more is available.
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh always restarts at page 1 without a loading dialog, while load-more
        // leaves page counting to the presenter.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新：第1页，页大小 PAGE_SIZE
                if (modePrivate) {
                    presenter.requestPersonalOrders(1, PAGE_SIZE, false);
                } else {
                    presenter.requestSharedOrders(1, PAGE_SIZE, false);
                }
            }

            @Override
            public void onLoadMore() {
                // 上拉加载更多：下一页
                if (modePrivate) {
                    presenter.loadNextPersonalPage();
                } else {
                    presenter.loadNextSharedPage();
                }
            }
        });
        // Tapping the empty view hides it, shows the list again and starts a refresh, which runs
        // onRefresh above and reloads page 1.
        mEnptyView.setOnClickListener(v -> {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    /**
     * Same request as onRefresh, used when the fragment resumes.
     */
    private void loadOrders() {
        if (modePrivate) {
            presenter.requestPersonalOrders(1, PAGE_SIZE, false);
        } else {
            presenter.requestSharedOrders(1, PAGE_SIZE, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so nothing touches the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from a detail or payment screen shows the current
        // order states.
        super.onResume();
        // 每次显示时刷新行程列表
        loadOrders();
    }

    @Override
    public void onOrdersRefreshed(List<ReservationOrderListInfo> orders) {

    }

    @Override
    public void showOrders(List<ReservationOrderListInfo> orders) {
        // A null or empty first page shows the empty view and clears the adapter, so no old rows
        // stay visible.
        if (orders == null || orders.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            adapter.setOrders(null);
        } else {
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(orders);
        }
        // Ends the pull-to-refresh indicator whether or not data arrived.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrderListInfo> orders) {
        // An empty next page only shows a message; the presenter has already rolled its page
        // counter back, so the next load-more asks for the same page again.
        if (orders == null || orders.size() <= 0) {
            showMessage("没有更多了");
        } else {
            adapter.appendOrders(orders);
        }
        mRecyclerView.loadMoreComplete();
    }

    /**
     * The presenter has already shown any message, and this call may follow either a refresh or a
     * load-more. Both indicators are therefore stopped.
     */
    @Override
    public void showError(String message) {
        // 失败时显示空列表，不弹 toast
        adapter.setOrders(null);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onItemClick(ReservationOrderListInfo order) {
        // Only the four statuses below react to a tap; any other status does nothing.
        String status = order.getStatus();
        if ("DROPPED_OFF".equals(status)) {
            // 已 DROPPED_OFF → 支付确认页
            if (payPresenter == null) {
                // Created on first use and kept in payPresenter for later taps.
                payPresenter = new PayModelImpl();
            }
            showLoading();
            // The list item lacks the full order, so it is loaded by its number before
            // PayConfirmActivity opens with it.
            payPresenter.loadOrder(order.getNo(), new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder baseModel) {
                    // The result is only acted on while presenter is still set.
                    if (presenter != null) {
                        hideLoading();
                        PayConfirmActivity.start(activity, baseModel);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (presenter != null) {
                        showMessage(message);
                        hideLoading();
                    }
                }
            });
        } else if ("PAID".equals(status)) {
            // 已 PAID → 行程详情页
            Intent intent = new Intent(activity, RecordShowActivity.class);
            intent.putExtra("data", order);
            startActivity(intent);
        } else if ("ALLOCATED".equals(status)) {
            // ALLOCATED and PICKED_UP both open MainActivity with showMenu set to false.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("showMenu", false);
            startActivity(intent);
        } else if ("PICKED_UP".equals(status)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("showMenu", false);
            startActivity(intent);
        }
    }

    PayModelImpl payPresenter;

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(ReservationOrderListInfo order) {
    }
}
