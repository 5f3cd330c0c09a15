package dalvenix.tjtech.cc.core;

/** 首页 MVP 视图层根接口 */
public interface IView extends BaseView {
}
