package dalvenix.tjtech.cc.core.utils;

/** 同 ToastDialog */
public class PopupToast extends ToastDialog {
}
