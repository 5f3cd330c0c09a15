/*
 * Declares the view, presenter and model roles for the coupon list screen. The presenter builds
 * requests and hands them to the model, and the model's callbacks feed the view. Results for the
 * first page arrive through onCouponsLoaded, and results for later pages arrive through
 * onMoreCouponsLoaded.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CouponContract {

    interface CouponView extends BaseView {

        void onCouponsLoaded(String status, CoupnoListBean bean);

        void onMoreCouponsLoaded(String status, CoupnoListBean bean);

        void onLoadError(String message);
    }

    interface CouponPresenter extends BasePresenterInterface {

        /**
         * In CouponPresenterImpl this stores the filter values for later pages, resets paging to
         * page 0 and loads it; showLoading decides whether a progress indicator appears.
         */
        void refreshCoupons(String couponStatus, String preferentialPrice, String modelName, String vehicleSystemName, String cityCode, boolean showLoading);

        void loadNextPage();

        void loadPage(int pageNows, int pageSize);

    }

    interface CouponModel extends BaseModelInterface {

        void loadCoupons(CouponRequestBody body, TypedCallback<CoupnoListBean> callback);

        void loadMoreCoupons(CouponRequestBody body, TypedCallback<CoupnoListBean> callback);
    }
}
