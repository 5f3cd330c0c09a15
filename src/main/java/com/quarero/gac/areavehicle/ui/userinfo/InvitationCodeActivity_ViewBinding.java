/*
 * Connects InvitationCodeActivity to its layout: it looks up the five view fields by id under the
 * root, casts them, and attaches debouncing listeners that send taps on the back icon, the copy
 * button and the two share rows to onViewClicked. unbind clears the fields, detaches all four
 * listeners and throws if called a second time.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View viewIvLeftIcon;

  private View viewLlShareByWechat;

  private View viewLlShareByWechatCircle;

  private View viewCopyInvitationCode;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // With only the activity given, the ids are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // DebouncingOnClickListener ignores clicks that come in immediate succession, so a quick
    // double tap does not normally run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // The copy button is both a field and a click target, so its view is cast into the field and
    // also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.copy_invitation_code, "field 'mCopyInvitationCode' and method 'onViewClicked'");
    target.mCopyInvitationCode = Utils.castView(view, R.id.copy_invitation_code, "field 'mCopyInvitationCode'", TextView.class);
    viewCopyInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share rows have no field in the activity; this binding keeps the only field reference to
    // them, which unbind uses to remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_share_by_wechat, "method 'onViewClicked'");
    viewLlShareByWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_by_wechat_circle, "method 'onViewClicked'");
    viewLlShareByWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of touching views
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvInvitationCode = null;
    target.mCopyInvitationCode = null;

    // Each listener is removed so the views no longer keep the activity reachable through it.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewCopyInvitationCode.setOnClickListener(null);
    viewCopyInvitationCode = null;
    viewLlShareByWechat.setOnClickListener(null);
    viewLlShareByWechat = null;
    viewLlShareByWechatCircle.setOnClickListener(null);
    viewLlShareByWechatCircle = null;
  }
}
