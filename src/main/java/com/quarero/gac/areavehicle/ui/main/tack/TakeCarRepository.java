/*
 * Implements the take-car model. Reservation orders and user info go through PayModelImpl and
 * MainPresenter2, each created on first use and then reused. The other operations call
 * AppControl.getAuthApi() with RxJava: the request runs on the io scheduler, results are delivered
 * on the Android main thread, and each observer passes through addDisposable before subscribing.
 * Callbacks carry either onResult with a fixed success text or parsed object, or onFailure with
 * the server's errmsg. release frees this model's own state through super.release, then releases
 * whichever delegates exist.
 */
package com.quarero.gac.areavehicle.ui.main.tack;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.TakeCardRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.ui.main.pay.PayModelImpl;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class TakeCarRepository extends BaseModel implements TakeCarContract.TakeCarModel {

  /**
   * These are null until their first use, which is why release checks them for null.
   */
  private PayModelImpl payPresenter;
  private MainPresenter2 userInfoPresenter;

  @Override
  public void getReservationOrder(String orderID, BaseCallback<ReservationOrder> callback) {
    if (payPresenter == null) {
      payPresenter = new PayModelImpl();
    }
    payPresenter.loadOrder(orderID, callback);
  }



  @Override
  public void release() {
    // super.release runs first, then each delegate that was created is released; delegates that
    // were never used stay null and are skipped.
    super.release();
    if (payPresenter != null) {
      payPresenter.release();
    }
    if (userInfoPresenter != null) {
      userInfoPresenter.release();
    }
  }

  @Override
  public void loadUserInfo(BaseCallback<UserInfo> callback) {
    if (userInfoPresenter == null) {
      userInfoPresenter = new MainPresenter2();
    }
    userInfoPresenter.loadUserInfo( callback);
  }

  @Override
  public void cancelReservation(String orderId, final BaseCallback<String> callback) {
    AppControl.getAuthApi().cancelOrder(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object response) {

            // A null or non-numeric response throws inside the try and falls back to the plain
            // success text, so the cancellation is still reported as successful.
            try {
              Double count=Double.valueOf(response.toString());
              // The text reads "cancellation succeeded, cancellations left today: N"; N is 5 minus
              // the truncated count the server returns, so a response of 2.0 shows 3 and 1.7 shows
              // 4.
              callback.onResult("取消成功,今天剩余取消次数："+(response == null ? 5 : 5 - count.intValue())+"次");
            }catch (Exception e){
              e.printStackTrace();
              callback.onResult("取消成功");
            }
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }

  @Override
  public void takeKey(String orderId, double lat, double lng, final BaseCallback<String> callback) {
    // The coordinates are wrapped in TakeCardRequestBody and sent as a JSON body; the response is
    // ignored and success is reported with a fixed take-key text. honkHorn and openDoor follow the
    // same pattern with their own endpoint and text.
    AppControl.getAuthApi().takeKey(orderId, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(lat, lng)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object response) {
            callback.onResult("取钥匙成功");
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }


  @Override
  public void honkHorn(String orderId, double lat, double lng, final BaseCallback<String> callback) {
    AppControl.getAuthApi().honkHorn(orderId, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(lat, lng)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object response) {
            callback.onResult("鸣笛成功");
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }

  @Override
  public void openDoor(String orderId, double lat, double lng, final BaseCallback<String> callback) {
    AppControl.getAuthApi().openDoor(orderId, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(lat, lng)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object response) {
            callback.onResult("开门完成");
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }

  @Override
  public void checkFacePlus(final BaseCallback<FacePlusCheck> callback) {
    AppControl.getAuthApi().checkFacePlus()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver() {

          @Override
          protected void onAttachSuccess(Object response) {
            handleCheck((FacePlusCheck) response);
          }

          protected void handleCheck(FacePlusCheck check) {
            callback.onResult(check);
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }

  @Override
  public void submitUserInfo(FaceUserInfoRequestBody requestBody, final BaseCallback<Object> callback) {
    // A null body fails synchronously with a fixed "program error, submit failed" message, and no
    // request is sent.
    if (requestBody == null) {
      callback.onFailure("程序异常，提交失败！");
      return;
    }
    AppControl.getAuthApi().submitFaceUserInfo(RequestBodyUtils.toJsonBody(requestBody))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addDisposable(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object response) {
            // The server response is dropped; callers get a fixed success string typed as Object.
            callback.onResult("提交信息成功");
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
            callback.onFailure(error.getErrmsg());
          }
        }));
  }
}
