package dalvenix.tjtech.cc.core;

/** MVP 逻辑层根接口 */
public interface BasePresenterInterface {
  /** 开始加载页面数据 */
  default void start() {
  }
}
