package dalvenix.tjtech.cc.core;

/** 首页 MVP 数据层根接口 */
public interface IModel extends BaseModelInterface {
}
