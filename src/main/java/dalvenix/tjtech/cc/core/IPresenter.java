package dalvenix.tjtech.cc.core;

/** 首页 MVP 逻辑层根接口 */
public interface IPresenter extends BasePresenterInterface {
}
