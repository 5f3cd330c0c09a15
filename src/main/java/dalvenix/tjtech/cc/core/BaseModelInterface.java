package dalvenix.tjtech.cc.core;

/** MVP 数据层根接口 */
public interface BaseModelInterface {
  /** 释放数据层持有的请求 */
  void release();

  /** 页面销毁时释放数据层 */
  void onDestroy();
}
