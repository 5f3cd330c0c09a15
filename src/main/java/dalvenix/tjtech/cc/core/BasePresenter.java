package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * MVP 逻辑层基类，持有视图、数据层和所在页面（弱引用）
 *
 * @param <V> 视图层类型
 * @param <M> 数据层类型
 */
public abstract class BasePresenter<V, M> implements BasePresenterInterface {
  /** 登录状态变更广播，登录过期时发出 */
  public static final String ACTION_LOGIN_CHANGED = "logingchang";

  /** 视图层 */
  protected V view;

  /** 视图层，同 view */
  protected V mView;

  /** 视图层，同 view */
  protected V runUi;

  /** 数据层，由 createModel 等创建 */
  protected M model;

  /** 数据层，由 initModel 创建 */
  protected M mModel;

  /** 所在页面 */
  protected WeakReference<Activity> activityRef;

  /**
   * 保存视图和页面后创建数据层。子类的字段此时尚未初始化，所以这些钩子只应给数据层赋值。
   *
   * @param view 视图层
   * @param activity 所在页面
   */
  public BasePresenter(V view, Activity activity) {
    this.view = view;
    this.mView = view;
    this.runUi = view;
    this.activityRef = new WeakReference<>(activity);
    createModel();
    initModel();
    createRepository();
    sendCodeRequest();
    onAttach();
    onInit();
    init();
  }

  /** 创建数据层，给 model 赋值 */
  protected void createModel() {
  }

  /** 创建数据层，给 mModel 赋值 */
  protected void initModel() {
  }

  /** 创建数据仓库，给 model 赋值 */
  protected void createRepository() {
  }

  /** 创建数据层，给 model 赋值 */
  protected void sendCodeRequest() {
  }

  /** 与视图绑定后调用 */
  protected void onAttach() {
  }

  /** 与视图绑定后调用 */
  protected void onInit() {
  }

  /** 与视图绑定后调用，视图也可再次调用 */
  public void init() {
  }

  /** 所在页面，页面已回收时为 null */
  public Activity getActivity() {
    return activityRef.get();
  }

  /** 同 getActivity */
  public Context getContext() {
    return activityRef.get();
  }

  /** 开始加载页面数据，先读取页面传入的数据 */
  @Override
  public void start() {
    initData();
  }

  /** 读取页面传入的数据 */
  public void initData() {
  }

  /** 初始化 */
  public void initPresenter() {
  }

  /** 读取页面传入的订单 */
  public void readIntentOrder() {
  }

  /** 注册广播接收者 */
  public void registerReceivers() {
  }

  /** 注销广播接收者 */
  public void unregisterReceivers() {
  }

  /** 页面创建 */
  public void onCreate() {
  }

  /** 页面开始 */
  public void onStart() {
  }

  /** 页面恢复 */
  public void onResume() {
  }

  /** 页面停止 */
  public void onStop() {
  }

  /** 页面销毁 */
  public void onDestroy() {
  }

  /** 同 onDestroy */
  public void destroy() {
    onDestroy();
  }

  /** 与视图绑定 */
  public void attach() {
  }

  /** 与视图解绑 */
  public void detach() {
  }

  /** 同 detach */
  public void onDetach() {
    detach();
  }

  /** 同 detach */
  public void detachView() {
    detach();
  }

  /** 隐藏加载框 */
  public void hideLoading() {
  }

  /** 登录已过期：只在本应用内发出登录状态变更广播，由接收者退出登录 */
  public void onLoginExpired() {
    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = new Intent(ACTION_LOGIN_CHANGED);
      intent.setPackage(activity.getPackageName());
      activity.sendBroadcast(intent);
    }
  }

  /** 同 onLoginExpired */
  public void handleLoginExpired() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void handleUnauthorized() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void onUnauthorized() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void goToLogin() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void toLogin() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void reLogin() {
    onLoginExpired();
  }

  /** 同 onLoginExpired */
  public void logout() {
    onLoginExpired();
  }
}
