package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import dalvenix.tjtech.cc.core.utils.LoadingDialogHelper;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * MVP 页面基类：onCreate 中依次调用 initPresenter、createPresenter、bindPresenter、init、onDataLoaded
 * 以创建逻辑层，并提供提示、加载框和页面跳转
 *
 * @param <P> 逻辑层类型
 */
public abstract class BaseActivity<P extends BasePresenterInterface> extends AppCompatActivity
    implements BaseView {
  /** 逻辑层 */
  protected P presenter;

  /** 逻辑层，供用这个名字的子类赋值 */
  protected P mPresenter;

  /** 当前页面 */
  protected Activity activity;

  /** 当前页面 */
  protected Activity context;

  /** 当前页面 */
  protected Activity mContext;

  /** 当前页面 */
  protected Activity mActivity;

  /** 当前页面 */
  protected Activity model;

  /** 加载框，第一次 showLoading 时创建 */
  private LoadingDialogHelper loadingDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    context = this;
    mContext = this;
    mActivity = this;
    model = this;
    // 备好 ToastUtils 共用的 Toast：页面直接调用 ToastUtils.showToast 时它不能为 null
    ToastUtils.makeToast(getApplicationContext(), "");
    // These run before the subclass sets its content view, so they must not touch views.
    initPresenter();
    createPresenter();
    bindPresenter();
    init();
    onDataLoaded();
    // 逻辑层随页面创建（子类赋给 presenter 或 mPresenter），可读取页面的 Intent
    P created = presenter != null ? presenter : mPresenter;
    if (created instanceof BasePresenter) {
      ((BasePresenter) created).onCreate();
    }
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    onInitFinished();
    onLoaded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null) {
      loadingDialog.dismissDialog();
    }
  }

  /** 创建逻辑层 */
  public void initPresenter() {
  }

  /** 创建逻辑层 */
  public void createPresenter() {
  }

  /** 创建逻辑层 */
  public void bindPresenter() {
  }

  /** 创建逻辑层 */
  public void init() {
  }

  /** 创建逻辑层 */
  public void onDataLoaded() {
  }

  /** 子类 onCreate 执行完后调用 */
  public void onInitFinished() {
  }

  /** 子类 onCreate 执行完后调用 */
  public void onLoaded() {
  }

  /** 重新请求 */
  public void onRetry() {
  }

  /** 重新加载数据 */
  public void onReloadData() {
  }

  /** 无数据时调用 */
  public void onEmptyHook() {
  }

  /** 页面标题 */
  protected String getPageTitle() {
    return null;
  }

  /** 页面名称 */
  protected String getPageName() {
    return null;
  }

  @Override
  public void showToast(String message) {
    ToastUtils.makeToast(getApplicationContext(), message).show();
  }

  /** 同 showToast */
  public void toast(String message) {
    showToast(message);
  }

  /** 直接弹出提示，不经 showToast（子类的 showToast 会转回 showMessage） */
  @Override
  public void showMessage(String message) {
    ToastUtils.makeToast(getApplicationContext(), message).show();
  }

  @Override
  public void showError(String message) {
    showToast(message);
  }

  @Override
  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialogHelper(this, R.layout.dialog_loading);
    }
    loadingDialog.show(false);
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismissDialog();
    }
  }

  @Override
  public void dismissLoading() {
    hideLoading();
  }

  @Override
  public void showProgress() {
    showLoading();
  }

  @Override
  public void dismissProgress() {
    hideLoading();
  }

  @Override
  public void hideProgress() {
    hideLoading();
  }

  /** 打开页面 */
  public void openActivity(Class<?> cls) {
    openActivity(cls, null);
  }

  /**
   * 打开页面
   *
   * @param cls 页面
   * @param bundle 传给页面的数据，可为 null
   */
  public void openActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent(this, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  /** 同 openActivity */
  public void navigateTo(Class<?> cls) {
    openActivity(cls);
  }

  /** 同 openActivity */
  public void startPage(Class<?> cls) {
    openActivity(cls);
  }
}
