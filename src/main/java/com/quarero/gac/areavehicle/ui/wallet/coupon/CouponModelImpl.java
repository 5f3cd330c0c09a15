/*
 * Runs the coupon list and code exchange requests on an IO thread and delivers their outcomes on
 * the Android main thread, so the presenter can update views directly from the callbacks. Each
 * server reply becomes either a BaseCallback result or a failure message. Both list methods end in
 * the same request because the amount is dropped before the call.
 */
package com.quarero.gac.areavehicle.ui.wallet.coupon;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.Coupon;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponModelImpl extends BaseModel implements CouponContract.CouponModel {

  @Override
  public void fetchCoupons(String userId, double amount, final BaseCallback<List<Coupon>> baseCallback) {
    // The amount is not sent to the server; only the user id is.
    AppControl.getAuthApi().getCoupons(userId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(wrapObserver(new BaseObserver() {
        @Override
        protected void onAttachSuccess(Object response) {
          // The raw response is cast unchecked to a coupon list, so a reply of another shape fails
          // only when an element is used as a Coupon.
          deliverCoupons((List<Coupon>) response);
        }

        protected void deliverCoupons(List<Coupon> response) {
          baseCallback.onResult(response);
        }

        @Override
        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
          baseCallback.onFailure(errorMessage.getErrmsg());
        }
      }));
  }

  @Override
  public void fetchAllCoupons(String userId, BaseCallback<List<Coupon>> baseCallback) {
    // -1.0 only fills the amount slot, and fetchCoupons ignores it, so this returns the same list
    // as any amount.
    fetchCoupons(userId, -1.0D, baseCallback);
  }

  @Override
  public void exchangeCoupon(String code, final BaseCallback<Object> result) {
    AppControl.getAuthApi().exchangeCoupon(code)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(wrapObserver(new BaseObserver() {
        @Override
        protected void onAttachSuccess(Object response) {
          // The server body is discarded, and callers always receive this fixed literal.
          result.onResult("兑换成功");
        }

        @Override
        protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
          result.onFailure(errorMessage.getErrmsg());
        }
      }));
  }
}
