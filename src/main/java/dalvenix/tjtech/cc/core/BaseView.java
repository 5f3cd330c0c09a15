package dalvenix.tjtech.cc.core;

/** MVP 视图层根接口，Presenter 通过它显示提示和加载状态 */
public interface BaseView {
  /** 显示加载框 */
  void showLoading();

  /** 隐藏加载框 */
  void hideLoading();

  /** 关闭加载框 */
  void dismissLoading();

  /** 显示提示信息 */
  void showMessage(String message);

  /** 显示 Toast */
  void showToast(String message);

  /** 显示错误信息 */
  void showError(String message);

  /** 显示进度框 */
  void showProgress();

  /** 关闭进度框 */
  void dismissProgress();

  /** 隐藏进度框 */
  void hideProgress();
}
