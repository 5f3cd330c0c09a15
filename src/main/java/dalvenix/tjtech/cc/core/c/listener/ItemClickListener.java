package dalvenix.tjtech.cc.core.c.listener;

import android.view.View;
import android.widget.AdapterView;

/** 普通点击的接口 可以用于ListView和GridView的点击事件 */
@FunctionalInterface
public interface ItemClickListener {
  /**
   * 当列表条目被点击时调用
   *
   * @param parent 被点击的条目的父视图
   * @param view 被点击的条目视图
   * @param position 被点击的条目在列表中的位置
   * @param id 被点击的条目的行 id
   */
  void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
