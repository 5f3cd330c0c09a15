/*
 * Drives paged loading of the coupon list. refreshCoupons stores the filter values and restarts at
 * page 0, loadNextPage advances the page, and loadPage builds a request body and routes it by
 * coupon status to one of two model calls. pageIndex and the filter fields are state shared by
 * these calls, so refreshCoupons must run before loadNextPage for the filters to be set. Results
 * come back on the main thread and become view callbacks; a failure on a later page rolls
 * pageIndex back so that the same page is requested again.
 */
package com.quarero.gac.areavehicle.ui.wallet.newcoupon;

import android.app.Activity;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.CouponRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CouponPresenterImpl extends BasePresenter<CouponContract.CouponView, CouponContract.CouponModel> implements CouponContract.CouponPresenter {

    /**
     * Zero-based index of the page last requested; loadNextPage increments it and a failed later
     * page decrements it.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * When true, the next request shows a progress indicator. It is cleared once each request is
     * dispatched, so follow-up pages load without one.
     */
    private boolean firstLoad = true;
    private String couponStatus = "";
    private String preferentialPrice = "";
    private String modelName = "";
    private String vehicleSystemName = "";
    private String cityCode = "";

    public CouponPresenterImpl(CouponContract.CouponView view, Activity context) {
        super(view, context);
        pageIndex = 0;
        pageSize = 10;
    }

    @Override
    protected void initModel() {
        model = new CouponModelImpl();
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        // Without a logged-in user no request is sent, and the view gets a login-expired message
        // instead.
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {
            // Status "0" and status "1" go through loadCoupons with a use-status flag. Status "2"
            // sends the price, model, series and city filters through loadMoreCoupons. Any other
            // status sends nothing.
            CouponRequestBody body = new CouponRequestBody();
            body.setUserId(userInfo.getId());
            body.setPage(pageIndex);
            body.setSize(pageSize);
            //未使用
            if (StringUtils.equalsNullable("0", couponStatus)) {
                body.setCouponuseStatus(0);
                requestStatusCoupons(body);
            } else
            //已使用
            if (StringUtils.equalsNullable("1", couponStatus)) {
                body.setCouponuseStatus(1);
                requestStatusCoupons(body);
            } else
            //优惠券
            if (StringUtils.equalsNullable("2", couponStatus)) {
                body.setPreferentialPrice(preferentialPrice);
                body.setModelName(modelName);
                body.setVehicleSystemName(vehicleSystemName);
                body.setCityCode(cityCode);
                requestPrivilegeCoupons(body);
            }
        } else {
            view.onLoadError("登录已失效，请重新登录");
        }
    }

    //优惠券列表
    private void requestPrivilegeCoupons(CouponRequestBody body) {
        if (firstLoad) {
            view.showProgress();
        }
        model.loadMoreCoupons(body, new TypedCallback<CoupnoListBean>() {

            @Override
            public void onSuccess(CoupnoListBean bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onCouponsLoaded(couponStatus, bean);
            }

            @Override
            public void onData(CoupnoListBean bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onMoreCouponsLoaded(couponStatus, bean);
            }

            @Override
            public void onError(String s) {
                if (view == null) {
                    return;
                }
                // A failed first page is shown as an empty list. A failed later page undoes the
                // increment made by loadNextPage: if page 3 fails, pageIndex drops to 2, and the
                // next load-more asks for page 3 again.
                if (pageIndex == 0) {
                    view.onCouponsLoaded(couponStatus, null);
                } else {
                    pageIndex--;
                    view.onLoadError(s);
                }
                view.hideProgress();
                view.showError(s);
            }
        });
        // This runs right after the asynchronous call is started, not when the call finishes.
        firstLoad = false;
    }

    private void requestStatusCoupons(CouponRequestBody body) {
        if (firstLoad && view != null) {
            view.showProgress();
        }
        model.loadCoupons(body, new TypedCallback<CoupnoListBean>() {

            @Override
            public void onSuccess(CoupnoListBean bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onCouponsLoaded(couponStatus, bean);
            }

            @Override
            public void onData(CoupnoListBean bean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onMoreCouponsLoaded(couponStatus, bean);
            }

            @Override
            public void onError(String s) {
                if (view == null) {
                    return;
                }
                if (pageIndex == 0) {
                    view.onCouponsLoaded(couponStatus, null);
                } else {
                    pageIndex--;
                    view.onLoadError(s);
                }
                view.hideProgress();
                view.showError(s);
            }
        });
        firstLoad = false;
    }

    @Override
    public void loadNextPage() {
        // The field advances before the request is sent, so the onError handlers must roll it back
        // when a page fails.
        pageIndex++;
        loadPage(pageIndex, pageSize);
    }

    @Override
    public void refreshCoupons(String couponStatus, String preferentialPrice, String modelName, String vehicleSystemName, String cityCode, boolean showLoading) {
        // The activity passes true for its first load and false for pull-to-refresh.
        firstLoad = showLoading;
        this.couponStatus = couponStatus;
        this.preferentialPrice = preferentialPrice;
        this.modelName = modelName;
        this.vehicleSystemName = vehicleSystemName;
        this.cityCode = cityCode;
        // Resetting to 0 makes the model report through onSuccess, so the view replaces its list
        // instead of appending to it.
        pageIndex = 0;
        loadPage(pageIndex, pageSize);
    }
}
