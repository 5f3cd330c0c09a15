/*
 * Declares the coupon screen's view, presenter and model roles: the presenter asks the model for
 * coupons or a code exchange, the model answers through BaseCallback, and the presenter passes
 * results or error text on to the view.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import com.quarero.gac.areavehicle.bean.Coupon;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CouponContract {

  interface CouponView extends BaseView {

    void showCoupons(List<Coupon> coupons);

    void showExchangeSuccess(String s);

    void showLoadError(String errmsg);
  }

  interface CouponPresenter extends BasePresenterInterface {

    void loadCouponsByAmount(String userId, double amount);

    void loadCoupons(String userId);

    void exchangeCoupon(String code);

    /**
     * Signs the user out through the login-change broadcast and opens the main screen.
     */
    void restartToMain();
  }

  interface CouponModel extends BaseModelInterface {

    void fetchCoupons(String userId, double amount, BaseCallback<List<Coupon>> baseCallback);

    void fetchAllCoupons(String userId, BaseCallback<List<Coupon>> baseCallback);

    /**
     * In CouponModelImpl the callback receives a fixed message text on success rather than
     * anything from the server reply.
     */
    void exchangeCoupon(String code, BaseCallback<Object> result);
  }
}
