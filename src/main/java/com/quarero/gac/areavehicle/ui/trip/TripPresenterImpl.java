/*
 * Coordinates trip order loading between the list fragment and TripModelImpl. The personal and
 * all-order flows share the page counter, the shared flow has its own sharedPage counter, and one
 * pageSize serves all three. A request with an explicit page resets the matching counter, while
 * load-next increments it first and then requests. When a later page comes back empty or fails,
 * the counter is rolled back so the next load-more asks for the same page again, and errors
 * flagged as unauthorized trigger logout.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class TripPresenterImpl extends BasePresenter<TripContract.TripView, TripContract.TripModel> implements TripContract.TripPresenter {

    /**
     * Current page of whichever flow last used it, personal or all orders, since both read and
     * write this counter.
     */
    private int page = 1;
    private int sharedPage = 1;
    /**
     * Starts at the fragment's page size and is overwritten by every request.
     */
    private int pageSize = TripListFragment.PAGE_SIZE;

    public TripPresenterImpl(TripContract.TripView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new TripModelImpl();
    }

    // ================= 私有模式订单 =================

    @Override
    public void requestPersonalOrders(int page, int pageSize, boolean showProgress) {
        // The loading dialog is shown and later hidden only when showProgress is true; the
        // fragment always passes false.
        if (showProgress) view.showLoading();
        // Stored before fetching so loadNextPersonalPage increments from the page just requested.
        this.page = page;
        this.pageSize = pageSize;
        model.fetchPersonalOrders(page, pageSize, new TypedCallback<List<ReservationOrderListInfo>>() {
            @Override
            public void onSuccess(List<ReservationOrderListInfo> data) {
                // Results are dropped when the view is gone.
                if (view != null) {
                    view.showOrders(data);
                    if (showProgress) view.hideLoading();
                }
            }

            @Override
            public void onData(List<ReservationOrderListInfo> data) {
                if (view == null) return;
                // Example: page is 2, load-more makes it 3 and page 3 is empty, so the counter
                // returns to 2. appendOrders is still called so the fragment shows its no-more
                // message and stops the load-more indicator.
                if (data != null && data.size() > 0) {
                    view.appendOrders(data);
                } else {
                    rollbackPage();
                    view.appendOrders(data);
                }
                if (showProgress) view.hideLoading();
            }

            @Override
            public void onError(String msg) {
                // An unauthorized code logs out instead of showing the text.
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                // Called on every failure so the list is cleared and both indicators stop.
                view.showError(msg);
                if (showProgress) view.hideLoading();
                // Here page is the request's own argument, not the field. A failed page 3 sets the
                // counter back to 2, while a failed page 1 leaves it unchanged.
                if (page > 1) rollbackPage();
            }
        });
    }

    @Override
    public void requestSharedOrders(int page, int pageSize, boolean showProgress) {
        if (showProgress) view.showLoading();
        // Same request, empty-page and error handling as the personal flow, but on sharedPage.
        this.sharedPage = page;
        this.pageSize = pageSize;
        model.fetchSharedOrders(page, pageSize, new TypedCallback<List<ReservationOrderListInfo>>() {
            @Override
            public void onSuccess(List<ReservationOrderListInfo> data) {
                view.showOrders(data);
                if (showProgress) view.hideLoading();
            }

            @Override
            public void onData(List<ReservationOrderListInfo> data) {
                if (data != null && data.size() > 0) {
                    view.appendOrders(data);
                } else {
                    rollbackSharedPage();
                    view.appendOrders(data);
                }
                if (showProgress) view.hideLoading();
            }

            @Override
            public void onError(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.showError(msg);
                if (showProgress) view.hideLoading();
                if (page > 1) rollbackSharedPage();
            }
        });
    }

    // ================= 加载更多 =================

    @Override
    public void loadNextPersonalPage() {
        // Example: after page 1 loaded, page becomes 2 and page 2 is requested; if it comes back
        // empty or fails, onData or onError returns the counter to 1.
        page++;
        requestPersonalOrders(page, pageSize, false);
    }

    @Override
    public void loadNextSharedPage() {
        sharedPage++;
        // Uses the same pageSize as the last request of any flow.
        requestSharedOrders(sharedPage, pageSize, false);
    }

    @Override
    public void requestAllOrders(int page, int pageSize, boolean showProgress) {
        if (showProgress) view.showLoading();
        // Resets the counter that the personal flow also uses.
        this.page = page;
        this.pageSize = pageSize;
        model.fetchAllOrders(page, pageSize, new TypedCallback<List<ReservationOrderListInfo>>() {
            @Override
            public void onSuccess(List<ReservationOrderListInfo> data) {
                view.showOrders(data);
                if (showProgress) view.hideLoading();
            }

            @Override
            public void onData(List<ReservationOrderListInfo> data) {
                if (data != null && data.size() > 0) {
                    view.appendOrders(data);
                } else {
                    rollbackPage();
                    view.appendOrders(data);
                }
                if (showProgress) view.hideLoading();
            }

            @Override
            public void onError(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.showError(msg);
                if (showProgress) view.hideLoading();
                if (page > 1) rollbackPage();
            }
        });
    }

    @Override
    public void loadNextAllPage() {
        // Advances the counter shared with the personal flow.
        page++;
        requestAllOrders(page, pageSize, false);
    }

    @Override
    public void logout() {
        // Only receivers holding the given permission get this broadcast; MainActivity is then
        // opened on top.
        getActivity().sendBroadcast(
                new Intent("logingchang"),
                "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER"
        );
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }

    // ================= 页码回滚：无更多数据或加载失败时回滚页码 =================

    private void rollbackPage() {
        // Undoes one load-next step; nothing keeps the counter from dropping below 1.
        page--;
    }

    private void rollbackSharedPage() {
        sharedPage--;
    }
}
