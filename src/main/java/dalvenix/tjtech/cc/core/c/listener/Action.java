/*
 * Single no-argument callback that runs whenever some action is due.
 */
package dalvenix.tjtech.cc.core.c.listener;

/**
 * 当有人需要执行一个动作时，有任何需要执行的动作时调用此回调。
 */
public interface Action {
  void run();
}
