package com.quarero.gac.areavehicle.ui.trip;

import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * Paging contract: pages start at 1. In the model here, page 1 is delivered through onSuccess,
 * which the presenter turns into showOrders (replace the list). Later pages arrive through onData
 * and become appendOrders. Errors pass only the server message text, which the presenter checks
 * for an unauthorized code.
 */
public interface TripContract {

    /**
     * Model 接口
     */
    interface TripModel extends BaseModelInterface {

        /**
         * 加载私有模式的行程订单
         *
         * @param page     当前页码
         * @param size     页大小
         * @param callback 数据回调
         */
        void fetchPersonalOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback);

        /**
         * 加载非私有模式的行程订单
         *
         * @param page     当前页码
         * @param size     页大小
         * @param callback 数据回调
         */
        void fetchSharedOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback);

        /**
         * 加载全部订单
         *
         * @param page     当前页码
         * @param size     页大小
         * @param callback 数据回调
         */
        void fetchAllOrders(int page, int size, TypedCallback<List<ReservationOrderListInfo>> callback);
    }

    /**
     * Presenter 接口
     */
    interface TripPresenter extends BasePresenterInterface {

        /**
         * 请求私有模式订单，showProgress 为 true 时显示加载框
         */
        void requestPersonalOrders(int page, int pageSize, boolean showProgress);

        /**
         * 加载更多私有模式订单（上拉加载）
         */
        void loadNextPersonalPage();

        /**
         * 请求非私有模式订单，showProgress 为 true 时显示加载框
         */
        void requestSharedOrders(int page, int pageSize, boolean showProgress);

        /**
         * 加载更多非私有模式订单（上拉加载）
         */
        void loadNextSharedPage();

        /**
         * 请求全部订单，showProgress 为 true 时显示加载框
         */
        void requestAllOrders(int page, int pageSize, boolean showProgress);

        /**
         * 加载更多全部订单
         */
        void loadNextAllPage();
    }

    /**
     * View 接口
     */
    interface TripView extends BaseView {

        /**
         * 展示第一页订单列表
         */
        void showOrders(List<ReservationOrderListInfo> orders);

        /**
         * 追加下一页订单列表（上拉加载更多）
         */
        void appendOrders(List<ReservationOrderListInfo> orders);

        void onOrdersRefreshed(List<ReservationOrderListInfo> orders);

        /**
         * 加载失败回调
         */
        void showError(String message);
    }
}
