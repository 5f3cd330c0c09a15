/*
 * RxJava observer for responses wrapped in BaseResponseModel that turns every outcome into one of
 * two hooks. It calls onAttachSuccess with the unwrapped data when code is 0, and onAttachError
 * with a ModeErrorMessage otherwise. onNext handles server-side failures and a null model, while
 * onError maps transport and parsing exceptions to user-facing Chinese messages. The Disposable
 * from onSubscribe is kept so callers can cancel through getDisposable.
 */
package dalvenix.tjtech.cc.core.net.model;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * code 为 0 时回调成功，否则回调错误
 */
abstract public class BaseObserver<E> implements Observer<BaseResponseModel<E>> {
  protected BaseObserver() {

  }

  Disposable mDisposable;

  public Disposable getDisposable() {
    return mDisposable;
  }

  @Override public void onSubscribe(Disposable disposable) {
    mDisposable = disposable;
  }

  @Override public void onNext(BaseResponseModel<E> mode) {
    if (mode != null) {
      // Only the code decides the outcome, so a null data field still goes to onAttachSuccess.
      if (mode.getCode() == 0) {
        E data = mode.getData();
        onAttachSuccess(data);
      } else {
        final BaseResponseModel.ModeErrorMessage message =
            new BaseResponseModel.ModeErrorMessage(mode.getMsg(), mode.getErrCode());
        Timber.e("Http error onNext: errmsg:%s", message.getErrmsg());
        onAttachError(message);
      }
    } else {
      final BaseResponseModel.ModeErrorMessage message = new BaseResponseModel.ModeErrorMessage();
      message.setErrmsg("无数据");
      onAttachError(message);
    }
  }

  @Override public void onError(Throwable e) {
    final BaseResponseModel.ModeErrorMessage message = new BaseResponseModel.ModeErrorMessage();
    if (e instanceof HttpException) {
      final HttpException httpException = (HttpException) e;
      // A 502 gets a readable text, while other HTTP codes show just the number; for example, 404
      // gives errmsg "404". In both cases errcode is set to the code.
      if (httpException.code() == 502) {
        message.setErrmsg("当前服务不可用，请稍后重试！");
      } else {
        message.setErrmsg(String.valueOf(httpException.code()));
      }
      message.setErrcode(String.valueOf(httpException.code()));
    } else if (e instanceof java.net.ConnectException) {
      message.setErrmsg("请检查您的网络是否连接！");
    } else if (e instanceof SocketTimeoutException) {
      message.setErrmsg("服务器连接超时");
    } else if (e instanceof java.net.NoRouteToHostException) {
      message.setErrmsg("似乎断线了哦，稍后重试！");
    } else if (e instanceof java.net.UnknownHostException) {
      message.setErrmsg("似乎断线了哦，稍后重试！");
    } else if (e instanceof JsonSyntaxException) {
      message.setErrmsg("数据异常，稍后重试！");
    } else {
      message.setErrmsg(e.getMessage());
    }
    onAttachError(message);
  }

  @Override public void onComplete() {

  }

  protected abstract void onAttachSuccess(E data);

  /**
   * Empty by default, so errors are dropped unless a subclass overrides this method.
   */
  protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
  }
}
