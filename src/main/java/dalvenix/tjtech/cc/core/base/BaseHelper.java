package dalvenix.tjtech.cc.core.base;

/**
 * 辅助工具基类
 */
public abstract class BaseHelper {
}
