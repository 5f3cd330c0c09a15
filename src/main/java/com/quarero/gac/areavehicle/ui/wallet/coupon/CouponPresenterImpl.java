/*
 * Drives the coupon screen: each load or exchange asks CouponModelImpl, then hands the list,
 * success text or error message to the view, and hides the loading indicator on every outcome.
 * When ResponseCodeChecker treats an error message as unauthorized, the view is bypassed and
 * restartToMain runs instead.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.bean.Coupon;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CouponPresenterImpl extends BasePresenter<CouponContract.CouponView, CouponContract.CouponModel>
  implements CouponContract.CouponPresenter {

  // True until the first coupon load has been started.
  private boolean firstLoad = true;

  public CouponPresenterImpl(CouponContract.CouponView baseView, Activity activity) {
    super(baseView, activity);
  }

  @Override
  protected void createModel() {
    model = new CouponModelImpl();
  }

  @Override
  public void loadCouponsByAmount(String userId, double amount) {
    // Only the first load shows the spinner, so later refreshes update silently, but hideLoading
    // still runs on every outcome.
    if (firstLoad) {
      view.showLoading();
    }
    model.fetchCoupons(userId, amount, new BaseCallback<List<Coupon>>() {
      @Override
      public void onResult(List<Coupon> response) {
        view.showCoupons(response);
        view.hideLoading();
      }

      @Override
      public void onFailure(String errorMessage) {
        if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
          restartToMain();
        } else {
          view.showLoadError(errorMessage);
        }
        view.hideLoading();
      }
    });
    // Cleared as soon as the request is issued, not when it completes, because the callback runs
    // later on the main thread; a second load started before the first returns also skips the
    // spinner.
    firstLoad = false;
  }

  @Override
  public void loadCoupons(String userId) {
    if (firstLoad) {
      view.showLoading();
    }
    model.fetchAllCoupons(userId, new BaseCallback<List<Coupon>>() {
      @Override
      public void onResult(List<Coupon> response) {
        view.showCoupons(response);
        view.hideLoading();
      }

      @Override
      public void onFailure(String errorMessage) {
        if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
          restartToMain();
        } else {
          view.showLoadError(errorMessage);
        }
        view.hideLoading();
      }
    });
    firstLoad = false;
  }

  @Override
  public void exchangeCoupon(String code) {
    // A blank code stops here, before showLoading, so there is no spinner to hide.
    if (StringUtils.isBlank(code)) {
      view.showMessage("请输入兑换码");
      return;
    }
    view.showLoading();
    model.exchangeCoupon(code, new BaseCallback<Object>() {
      @Override
      public void onResult(Object response) {
        // The model's text is not used; the success hook and the message both get the same
        // literal.
        view.showExchangeSuccess("兑换成功");
        view.showMessage("兑换成功");
        view.hideLoading();
      }

      @Override
      public void onFailure(String errorMessage) {
        if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
          restartToMain();
        } else {
          view.showMessage(errorMessage);
        }
        view.hideLoading();
      }
    });
  }

  @Override
  public void restartToMain() {
    // The broadcast goes only to receivers holding the given permission and is sent before
    // MainActivity starts; this activity is not finished here.
    getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
  }
}
