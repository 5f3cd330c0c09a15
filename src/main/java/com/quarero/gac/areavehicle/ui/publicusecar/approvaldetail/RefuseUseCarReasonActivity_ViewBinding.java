/*
 * Binds RefuseUseCarReasonActivity's annotated views and wires the back icon and submit button to
 * onViewClicked; unbind undoes this. Each view is looked up under the activity's decor view, and a
 * missing id throws. The clickable views are kept so that their listeners can be removed.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class RefuseUseCarReasonActivity_ViewBinding  implements Unbinder {
  /**
   * Set to null by unbind; finding it null makes a second unbind throw.
   */
  private RefuseUseCarReasonActivity target;

  private View viewRefuseButton;
  private View viewLeftIcon;

  @UiThread
  public RefuseUseCarReasonActivity_ViewBinding(RefuseUseCarReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseUseCarReasonActivity_ViewBinding(final RefuseUseCarReasonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Debounced, so a rapid double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // The right title and the text field are bound as fields only; no listener is attached to
    // them.
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.etRefuseUseCar = Utils.findRequiredViewAsType(source, R.id.et_refuse_use_car, "field 'etRefuseUseCar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse_use_car, "field 'btnRefuseUseCar' and method 'onViewClicked'");
    target.btnRefuseUseCar = Utils.castView(view, R.id.btn_refuse_use_car, "field 'btnRefuseUseCar'", Button.class);
    viewRefuseButton = view;
    // Debouncing helps keep a quick double tap on submit from running the submit checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseUseCarReasonActivity target = this.target;
    // Fails on a repeated unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.etRefuseUseCar = null;
    target.btnRefuseUseCar = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRefuseButton.setOnClickListener(null);
    viewRefuseButton = null;
  }
}
