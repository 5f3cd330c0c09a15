/*
 * Builds a list dialog in code and anchors it to the bottom of the screen: onCreateView assembles
 * a rounded card holding a title, a divider and a ListView, with a separate cancel button below
 * it. Every style setter only stores a field; setUiBeforeShow, run from BaseDialog.onStart on each
 * show, copies those fields onto the views, so a change made while the dialog is showing appears
 * on the next show. Item taps go to both registered listeners and leave the dialog open, while the
 * cancel button dismisses it. Item text colors, padding, press color and selected index are read
 * only by the built-in TextAdapter, so they have no effect with a caller-supplied adapter.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalvenix.tjtech.cc.core.c.listener.ItemClickListener;
import dalvenix.tjtech.cc.core.dialog.base.BaseDialog;
import dalvenix.tjtech.cc.core.dialog.utils.CornerUtils;

/**
 * 底部选项列表对话框：标题（可隐藏）、选项列表和"取消"按钮。样式在每次显示前生效，点击选项不会自动关闭。
 */
public class PayTypePopup extends BaseDialog<PayTypePopup> {
  /** 选项列表的适配器 */
  private final BaseAdapter adapter;

  /**
   * Both listeners may be set at once; a tap calls onItemClickListener first, then
   * itemClickListener.
   */
  private AdapterView.OnItemClickListener onItemClickListener;
  private ItemClickListener itemClickListener;

  /**
   * Created in onCreateView and restyled in setUiBeforeShow; null until the dialog's onCreate has
   * run.
   */
  private LinearLayout rootView;
  private LinearLayout listBox;
  private TextView titleView;
  private View titleDivider;
  private ListView listView;
  private TextView cancelView;

  private boolean titleVisible = true;
  private boolean cancelVisible = true;
  /** 圆角半径，单位 dp */
  private float cornerRadius = 5;
  private int dividerColor = Color.parseColor("#E5E5E5");
  /** 分割线高度，单位 dp */
  private float dividerHeight = 0.8f;
  private int listBackgroundColor = Color.WHITE;
  private int itemPressColor = Color.parseColor("#EDEDED");
  private int itemTextColor = Color.parseColor("#333333");
  /**
   * -1 equals no row position, so no row gets selectedTextColor.
   */
  private int selectedIndex = -1;
  private int selectedTextColor = Color.parseColor("#333333");
  /** 选项上下内边距，单位 dp */
  private float itemPadding;
  /** 列表和取消按钮到屏幕边缘的距离，单位 dp */
  private float itemMargin = 8;
  /** 取消按钮与列表的间距，单位 dp */
  private float cancelMargin = 8;
  private int cancelTextColor = Color.parseColor("#333333");
  /**
   * Applied to rootView, so it fades the card and the cancel button together; 1 is fully opaque.
   */
  private float alpha = 1f;
  /**
   * In px, passed to View.setElevation unchanged; 0 gives no shadow.
   */
  private float elevation;
  private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

  /**
   * @param context 所在页面
   * @param items 选项文字
   * @param animateView 未使用，可为 null
   */
  public PayTypePopup(Context context, String[] items, View animateView) {
    super(context);
    this.adapter = new TextAdapter(items);
    // BaseDialog.onStart turns this into a window width of 95% of the screen, e.g. (int) (1080 *
    // 0.95f) = 1026 px on a 1080 px wide display.
    widthScale(0.95f);
  }

  /**
   * @param context 所在页面
   * @param adapter 选项列表的适配器
   * @param animateView 未使用，可为 null
   */
  public PayTypePopup(Context context, BaseAdapter adapter, View animateView) {
    super(context);
    this.adapter = adapter;
    widthScale(0.95f);
  }

  @Override
  public View onCreateView() {
    Context context = getContext();
    rootView = new LinearLayout(context);
    rootView.setOrientation(LinearLayout.VERTICAL);

    listBox = new LinearLayout(context);
    listBox.setOrientation(LinearLayout.VERTICAL);
    titleView = new TextView(context);
    titleView.setText("请选择");
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(Color.parseColor("#8F8F8F"));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    // The title row is fixed at 48 dp, while its text size is in sp and so follows the user's font
    // scale.
    listBox.addView(titleView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48)));
    titleDivider = new View(context);
    // Added without a size here; setUiBeforeShow gives it full width and the dividerHeight
    // thickness.
    listBox.addView(titleDivider);
    listView = new ListView(context);
    // A transparent selector stops the ListView drawing its own highlight; TextAdapter rows show
    // their press color through their own backgrounds.
    listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    listView.setAdapter(adapter);
    // Taps never dismiss here; a caller that wants the dialog closed must do it in its listener.
    listView.setOnItemClickListener((parent, view, position, id) -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(parent, view, position, id);
      }
      if (itemClickListener != null) {
        itemClickListener.onItemClick(parent, view, position, id);
      }
    });
    listBox.addView(listView);
    rootView.addView(listBox);

    cancelView = new TextView(context);
    cancelView.setText("取消");
    cancelView.setGravity(Gravity.CENTER);
    cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    cancelView.setOnClickListener(v -> dismiss());
    rootView.addView(cancelView);
    return rootView;
  }

  @Override
  public void setUiBeforeShow() {
    // e.g. itemMargin 8 dp at density 2.0 gives (int) (16 + 0.5) = 16 px on the left, right and
    // bottom; the top gets no padding.
    int margin = dp2px(itemMargin);
    rootView.setPadding(margin, 0, margin, margin);
    rootView.setAlpha(alpha);
    rootView.setElevation(elevation);

    listBox.setBackgroundDrawable(CornerUtils.cornerDrawable(listBackgroundColor, dp2px(cornerRadius)));
    titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    // The divider is hidden with the title so no stray line sits above the first item.
    titleDivider.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    titleDivider.setBackgroundColor(dividerColor);
    // dp2px rounds half up, so the default 0.8 dp becomes 1 px at density 1.0 and (int) (1.6 +
    // 0.5) = 2 px at density 2.0.
    titleDivider.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(dividerHeight)));
    listView.setDivider(new ColorDrawable(dividerColor));
    listView.setDividerHeight(dp2px(dividerHeight));
    // Makes the ListView rebuild its rows so TextAdapter picks up the current colors, padding and
    // selectedIndex.
    adapter.notifyDataSetChanged();

    cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    cancelView.setTextColor(cancelTextColor);
    // A second drawable instead of the list box's, since a drawable's bounds are set by the view
    // that draws it.
    cancelView.setBackgroundDrawable(
        CornerUtils.cornerDrawable(listBackgroundColor, dp2px(cornerRadius)));
    LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48));
    // New params on each show, so a changed cancelMargin replaces the earlier top margin.
    cancelParams.topMargin = dp2px(cancelMargin);
    cancelView.setLayoutParams(cancelParams);
  }

  @Override
  protected void onStart() {
    // super.onStart runs setUiBeforeShow and sets the scaled width with WRAP_CONTENT height, so
    // these lines must follow it to replace that height.
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.BOTTOM;
      params.height = height;
      window.setAttributes(params);
    }
  }

  /** 设置选项点击回调，点击后不会自动关闭 */
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  /** 设置选项点击回调，点击后不会自动关闭 */
  public void setOnItemClick(ItemClickListener listener) {
    itemClickListener = listener;
  }

  /** 设置是否显示标题 */
  public void setTitleVisible(boolean visible) {
    // Stored only; like the other style setters it takes effect when onStart next runs
    // setUiBeforeShow.
    titleVisible = visible;
  }

  /** 同 setTitleVisible */
  public void setTitleShow(boolean visible) {
    setTitleVisible(visible);
  }

  /** 同 setTitleVisible */
  public void setShowTitle(boolean visible) {
    setTitleVisible(visible);
  }

  /** 同 setTitleVisible */
  public void showTitle(boolean visible) {
    setTitleVisible(visible);
  }

  /** 设置是否显示取消按钮 */
  public void setCancelVisible(boolean visible) {
    cancelVisible = visible;
  }

  /** 设置取消按钮文字颜色 */
  public void cancelTextColor(int color) {
    cancelTextColor = color;
  }

  /** 设置取消按钮与列表的间距，单位 dp */
  public void setCancelMargin(float margin) {
    cancelMargin = margin;
  }

  /** 设置点击外部能否关闭 */
  public void setCancelOnTouchOutside(boolean cancel) {
    // Forwards to Dialog.setCanceledOnTouchOutside, which, unlike the style setters, is not
    // deferred to the next show.
    setCanceledOnTouchOutside(cancel);
  }

  /** 同 setCancelOnTouchOutside */
  public void setFlag(boolean cancel) {
    setCancelOnTouchOutside(cancel);
  }

  /** 设置圆角半径，单位 dp */
  public void setCornerRadius(float radius) {
    cornerRadius = radius;
  }

  /** 同 setCornerRadius */
  public void setRadius(float radius) {
    setCornerRadius(radius);
  }

  /** 同 setCornerRadius */
  public void cornerRadius(float radius) {
    setCornerRadius(radius);
  }

  /** 设置分割线颜色 */
  public void setDividerColor(int color) {
    dividerColor = color;
  }

  /** 同 setDividerColor */
  public void dividerColor(int color) {
    setDividerColor(color);
  }

  /** 设置分割线高度，单位 dp */
  public void setDividerHeight(float height) {
    dividerHeight = height;
  }

  /** 同 setDividerHeight */
  public void dividerHeight(float height) {
    setDividerHeight(height);
  }

  /** 设置列表和取消按钮的背景色 */
  public void setListBackgroundColor(int color) {
    listBackgroundColor = color;
  }

  /** 同 setListBackgroundColor */
  public void listBackgroundColor(int color) {
    setListBackgroundColor(color);
  }

  /** 同 setListBackgroundColor */
  public void setBackgroundColor(int color) {
    setListBackgroundColor(color);
  }

  /** 同 setListBackgroundColor */
  public void setItemBackgroundColor(int color) {
    setListBackgroundColor(color);
  }

  /** 设置选项按下时的背景色 */
  public void setItemPressColor(int color) {
    itemPressColor = color;
  }

  /** 设置选项文字颜色 */
  public void setItemTextColor(int color) {
    itemTextColor = color;
  }

  /** 同 setItemTextColor */
  public void setTextColor(int color) {
    setItemTextColor(color);
  }

  /** 设置选中的选项，-1 表示不选中 */
  public void setSelectedIndex(int index) {
    // Compared with each row position in TextAdapter.getView; any index outside 0 to count - 1
    // highlights nothing.
    selectedIndex = index;
  }

  /** 设置选中选项的文字颜色 */
  public void setSelectedTextColor(int color) {
    selectedTextColor = color;
  }

  /** 设置选项上下内边距，单位 dp */
  public void setItemPadding(float padding) {
    // Added above and below the text, on top of the 48 dp minimum row height.
    itemPadding = padding;
  }

  /** 同 setItemPadding */
  public void setItemSpacing(float spacing) {
    setItemPadding(spacing);
  }

  /** 设置列表和取消按钮到屏幕边缘的距离，单位 dp */
  public void setItemMargin(float margin) {
    itemMargin = margin;
  }

  /** 设置宽度占屏幕宽度的比例，同 widthScale */
  public void setWidthScale(float scale) {
    // Read by BaseDialog.onStart on the next show; 0 makes the width WRAP_CONTENT.
    widthScale(scale);
  }

  /** 设置内容透明度 */
  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  /** 设置内容阴影高度，单位 px */
  public void setElevation(float elevation) {
    this.elevation = elevation;
  }

  /** 设置窗口高度，单位 px，或 ViewGroup.LayoutParams.MATCH_PARENT、WRAP_CONTENT */
  public void setHeight(int height) {
    // Read only in onStart, so it applies from the next show.
    this.height = height;
  }

  /** 文字选项的适配器，样式取自对话框的设置 */
  private class TextAdapter extends BaseAdapter {
    private final String[] items;

    TextAdapter(String[] items) {
      // A null array is treated as an empty list, so getCount returns 0.
      this.items = items == null ? new String[0] : items;
    }

    @Override
    public int getCount() {
      return items.length;
    }

    @Override
    public Object getItem(int position) {
      return items[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row still carries the previous position's text and color, so every attribute is
      // set again below.
      TextView item = convertView instanceof TextView ? (TextView) convertView
          : new TextView(parent.getContext());
      item.setText(items[position]);
      item.setGravity(Gravity.CENTER);
      item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
      item.setTextColor(position == selectedIndex ? selectedTextColor : itemTextColor);
      item.setMinHeight(dp2px(48));
      int padding = dp2px(itemPadding);
      item.setPadding(0, padding, 0, padding);
      // A state list uses the first entry that matches, so the pressed entry must precede the
      // empty state set, which matches every state.
      StateListDrawable background = new StateListDrawable();
      background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
      background.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
      item.setBackgroundDrawable(background);
      return item;
    }
  }
}
