package dalvenix.tjtech.cc.core.utils;

/** 用指定布局显示短暂提示的对话框，用 getContentView 取布局设置文字，用法同 LayoutDialog */
public class ToastDialog extends LayoutDialog {
}
