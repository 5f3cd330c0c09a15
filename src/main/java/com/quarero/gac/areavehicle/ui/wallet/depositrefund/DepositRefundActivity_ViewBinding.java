/*
 * Binds DepositRefundActivity's fields to views in its layout and routes eight clickable views to
 * its onViewClicked. Each clickable view is found by id, type-checked and stored on the activity.
 * The binder also keeps its own copy of each, so that unbind can remove its debouncing click
 * listener. The other views are only found and stored. unbind nulls every activity field first and
 * then detaches the listeners from the binder's own copies. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run.
 */
package com.quarero.gac.areavehicle.ui.wallet.depositrefund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DepositRefundActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private DepositRefundActivity target;
  
  /**
   * Each View field below keeps one clickable view, so unbind can still reach its listener after
   * the activity's fields are nulled.
   */
  private View ivLeftIcon;
  
  private View llDepositRefundAliPay;
  /**
   * Holds the alipay checkbox, not a second row.
   */
  private View llDepositRefundAliPay1;

  private View llDepositRefundWeChat;
  /**
   * Holds the wechat checkbox.
   */
  private View llDepositRefundWeChat1;
  
  private View llDepositRefundYl;
  /**
   * Holds the yl checkbox.
   */
  private View llDepositRefundYl1;

  private View btnDepositRefundImme;
  
  @UiThread
  public DepositRefundActivity_ViewBinding(DepositRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public DepositRefundActivity_ViewBinding(final DepositRefundActivity target, View source) {
    this.target = target;
    
    // findRequiredView throws if the id is missing, and castView throws if the type is wrong; the
    // strings name the field and method in those messages.
    View view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = (ImageView)Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIcon = view;
    // The debouncing listener drops a click that comes too soon after one it has handled, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so a single call finds and casts each one.
    target.tvTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class));
    target.ivRightIcon = ((ImageView)Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class));
    target.tvRightTitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class));
    // Each channel's row and its checkbox get separate listeners that both lead to onViewClicked,
    // where their two ids map to the same channel.
    view = Utils.findRequiredView(source, R.id.ll_deposit_refund_alipay, "field 'llDepositRefundAliPay' and method 'onViewClicked'");
    target.llDepositRefundAliPay = ((LinearLayout)Utils.castView(view, R.id.ll_deposit_refund_alipay, "field 'llDepositRefundAliPay'", LinearLayout.class));
    llDepositRefundAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_deposit_refund_alipay, "field 'cbDepositRefundAliPay' and method 'onViewClicked'");
    target.cbDepositRefundAliPay = ((CheckBox)Utils.castView(view, R.id.cb_deposit_refund_alipay, "field 'cbDepositRefundAliPay'", CheckBox.class));
    // The checkbox goes into the field with the 1 suffix, so its listener can be cleared as well.
    llDepositRefundAliPay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit_refund_wechat, "field 'llDepositRefundWeChat' and method 'onViewClicked'");
    target.llDepositRefundWeChat = ((LinearLayout)Utils.castView(view, R.id.ll_deposit_refund_wechat, "field 'llDepositRefundWeChat'", LinearLayout.class));
    llDepositRefundWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_deposit_refund_wechat, "field 'cbDepositRefundWeChat' and method 'onViewClicked'");
    target.cbDepositRefundWeChat = ((CheckBox)Utils.castView(view, R.id.cb_deposit_refund_wechat, "field 'cbDepositRefundWeChat'", CheckBox.class));
    llDepositRefundWeChat1 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit_refund_yl, "field 'llDepositRefundYl' and method 'onViewClicked'");
    target.llDepositRefundYl = ((LinearLayout)Utils.castView(view, R.id.ll_deposit_refund_yl, "field 'llDepositRefundYl'", LinearLayout.class));
    llDepositRefundYl = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_deposit_refund_yl, "field 'cbDepositRefundYl' and method 'onViewClicked'");
    target.cbDepositRefundYl = ((CheckBox)Utils.castView(view, R.id.cb_deposit_refund_yl, "field 'cbDepositRefundYl'", CheckBox.class));
    llDepositRefundYl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets no listener here; the activity adds its own TextWatcher, which unbind does
    // not remove.
    target.etDepositRefund = ((EditText)Utils.findRequiredViewAsType(source, R.id.et_deposit_refund_account, "field 'etDepositRefund'", EditText.class));
    view = Utils.findRequiredView(source, R.id.btn_deposit_refund_immediately, "field 'btnDepositRefundImme' and method 'onViewClicked'");
    target.btnDepositRefundImme = ((Button)Utils.castView(view, R.id.btn_deposit_refund_immediately, "field 'btnDepositRefundImme'", Button.class));
    btnDepositRefundImme = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    DepositRefundActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    // The activity's fields are nulled first, so the activity holds no views once unbind returns.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llDepositRefundAliPay = null;
    target.cbDepositRefundAliPay = null;
    target.llDepositRefundWeChat = null;
    target.cbDepositRefundWeChat = null;
    target.llDepositRefundYl = null;
    target.cbDepositRefundYl = null;
    target.etDepositRefund = null;
    target.btnDepositRefundImme = null;
    
    // Listeners are cleared through this binder's own copies because the activity's fields are
    // already null at this point.
    ivLeftIcon.setOnClickListener(null);
    ivLeftIcon = null;
    llDepositRefundAliPay.setOnClickListener(null);
    llDepositRefundAliPay = null;
    llDepositRefundAliPay1.setOnClickListener(null);
    llDepositRefundAliPay1 = null;
    llDepositRefundWeChat.setOnClickListener(null);
    llDepositRefundWeChat = null;
    llDepositRefundWeChat1.setOnClickListener(null);
    llDepositRefundWeChat1 = null;
    llDepositRefundYl.setOnClickListener(null);
    llDepositRefundYl = null;
    llDepositRefundYl1.setOnClickListener(null);
    llDepositRefundYl1 = null;
    btnDepositRefundImme.setOnClickListener(null);
    btnDepositRefundImme = null;
  }
}
