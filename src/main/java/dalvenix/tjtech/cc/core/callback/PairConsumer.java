package dalvenix.tjtech.cc.core.callback;

/** 表示接受两个输入的方法，但不返回结果。 */
@FunctionalInterface
public interface PairConsumer<T, U> {

  /**
   * 将此方法应用于所提供的参数。
   *
   * @param t 第一个参数
   * @param u 第二个参数
   */
  void accept(T t, U u);
}
