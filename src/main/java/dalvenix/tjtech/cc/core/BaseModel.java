package dalvenix.tjtech.cc.core;

import dalvenix.tjtech.cc.core.net.model.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** MVP 数据层基类，统一管理本层发出的网络请求，页面销毁时一并取消 */
public abstract class BaseModel implements BaseModelInterface {
  /** 本数据层登记的全部请求 */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * 登记一个请求的观察者，release 时取消它的订阅
   *
   * @param observer 请求的观察者
   * @return 同一个观察者，可直接交给 subscribe
   */
  protected <E> BaseObserver<E> addObserver(final BaseObserver<E> observer) {
    // The observer only gets its Disposable in onSubscribe, after subscribe has been called, so
    // the one read at release time is disposed.
    disposables.add(Disposables.fromAction(() -> {
      Disposable disposable = observer.getDisposable();
      if (disposable != null) {
        disposable.dispose();
      }
    }));
    return observer;
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> bindObserver(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> attach(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> addSubscription(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> attachObserver(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> wrapObserver(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> addDisposable(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 同 addObserver */
  protected <E> BaseObserver<E> register(BaseObserver<E> observer) {
    return addObserver(observer);
  }

  /** 取消已登记的全部请求，之后仍可登记新的请求 */
  @Override
  public void release() {
    disposables.clear();
  }

  /** 页面销毁时调用，取消已登记的全部请求 */
  @Override
  public void onDestroy() {
    release();
  }

  /** 同 onDestroy */
  public void onDestroyLoader() {
    release();
  }

  /** 同 onDestroy */
  public void detachView() {
    release();
  }
}
