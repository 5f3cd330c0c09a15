package dalvenix.tjtech.cc.core.utils;

/** 确认对话框：默认布局，设置右按钮的点击回调作为确认，左按钮关闭对话框，用法同 CommonDialog */
public class ConfirmDialog extends CommonDialog {
}
