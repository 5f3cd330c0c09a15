/*
 * Base fragment for the MVP screens: it caches the host activity in three fields on attach,
 * inflates the layout from getLayoutId into rootView, then runs the presenter and view hooks in a
 * fixed order before the view is returned. Toasts and a lazily built, non-cancelable loading
 * dialog use the cached activity, and the dialog is dismissed when the fragment is destroyed.
 */
package dalvenix.tjtech.cc.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dalvenix.tjtech.cc.core.utils.LoadingDialog;
import dalvenix.tjtech.cc.core.utils.ToastUtils;

/**
 * MVP 碎片基类：onCreateView 中填充 getLayoutId 的布局到 rootView，再依次调用 initPresenter、
 * createPresenter、initView、initViews、initData；onViewCreated 中调用 onViewCreated(Bundle)、
 * restoreAndInit
 *
 * @param <P> 逻辑层类型
 */
public abstract class BaseFragment<P> extends Fragment implements BaseView {
  /** 逻辑层 */
  protected P presenter;

  /** 逻辑层，供用这个名字的子类赋值 */
  protected P mPresenter;

  /** 碎片的根布局 */
  protected View rootView;

  /** 所在页面，onAttach 时赋值 */
  protected Activity activity;

  /** 所在页面，onAttach 时赋值 */
  protected Activity mActivity;

  /** 所在页面，onAttach 时赋值 */
  protected Activity context;

  /** 加载框，第一次 showLoading 时创建 */
  protected LoadingDialog loadingDialog;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The fields take getActivity() rather than the context argument, so all three hold the host
    // activity; this.context is needed because the parameter has the same name.
    activity = getActivity();
    mActivity = activity;
    this.context = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view itself;
    // getLayoutId falls back to getLayoutResId, whose base value is 0, so a subclass must override
    // one of them.
    rootView = inflater.inflate(getLayoutId(), container, false);
    // These hooks run after inflation, so initView and initData can look up views in rootView, and
    // the presenter is created first so that view setup can use it.
    initPresenter();
    createPresenter();
    initView(savedInstanceState);
    initViews(savedInstanceState);
    initData(savedInstanceState);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both hooks run after onCreateView has returned rootView, so they see the finished view.
    onViewCreated(savedInstanceState);
    restoreAndInit(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes a dialog that is still showing, so it does not stay on screen after the fragment is
    // gone.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /** 碎片的布局，子类覆写此方法或 getLayoutResId */
  protected int getLayoutId() {
    return getLayoutResId();
  }

  /** 碎片的布局 */
  protected int getLayoutResId() {
    return 0;
  }

  /** 创建逻辑层 */
  public void initPresenter() {
  }

  /** 创建逻辑层 */
  public void createPresenter() {
  }

  /** 根布局填充后初始化视图 */
  public void initView(Bundle savedInstanceState) {
  }

  /** 根布局填充后初始化视图 */
  public void initViews(Bundle savedInstanceState) {
  }

  /** 根布局填充后初始化数据 */
  public void initData(Bundle savedInstanceState) {
  }

  /** 视图创建完成后调用 */
  public void onViewCreated(Bundle savedInstanceState) {
  }

  /** 视图创建完成后恢复保存的数据并初始化 */
  public void restoreAndInit(Bundle savedInstanceState) {
  }

  @Override
  public void showToast(String message) {
    // Before onAttach, context is null and the message is dropped silently.
    if (context != null) {
      ToastUtils.makeToast(context.getApplicationContext(), message).show();
    }
  }

  /** 同 showToast */
  public void toast(String message) {
    showToast(message);
  }

  /** 同 showToast */
  public void showTip(String message) {
    showToast(message);
  }

  @Override
  public void showMessage(String message) {
    showToast(message);
  }

  @Override
  public void showError(String message) {
    showToast(message);
  }

  @Override
  public void showLoading() {
    if (context == null) {
      return;
    }
    // Built once and reused by later calls; setCancelable(false) keeps the back key from closing
    // it, so it closes through hideLoading or onDestroy.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context, R.layout.dialog_loading);
      loadingDialog.setCancelable(false);
    }
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void dismissLoading() {
    hideLoading();
  }

  /** 同 showLoading */
  public void showLoadingDialog() {
    showLoading();
  }

  /** 同 hideLoading */
  public void hideLoadingDialog() {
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
    Intent intent = new Intent(context, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }
}
