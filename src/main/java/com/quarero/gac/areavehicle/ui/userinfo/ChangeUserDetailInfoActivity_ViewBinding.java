/*
 * Connects ChangeUserDetailInfoActivity to its layout: the constructor looks up each view by id
 * under the given root, stores it in the activity's fields, and sends taps on the back icon and
 * the right-hand title to onClick through debouncing listeners. unbind undoes this and may run
 * only once.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class ChangeUserDetailInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserDetailInfoActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public ChangeUserDetailInfoActivity_ViewBinding(ChangeUserDetailInfoActivity target) {
    // With only the activity given, the ids are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserDetailInfoActivity_ViewBinding(final ChangeUserDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field when the id is missing from the
    // layout; the view is also kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserDetailInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup;
    // afterwards the views no longer hold listeners that reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.editContent = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
