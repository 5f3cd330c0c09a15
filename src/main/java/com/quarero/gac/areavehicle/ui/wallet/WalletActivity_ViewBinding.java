/*
 * Wires WalletActivity's fields to layout views and sends clicks on nine views to its single
 * onViewClicked handler; unbind detaches everything. When built from the activity alone, it
 * searches from the window's decor view, so setContentView must have run first. Every view that
 * gets a listener is also kept in a private field here, so its listener can still be removed after
 * the activity's fields are cleared.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind has run.
   */
  private WalletActivity target;

  /**
   * Each View field below holds a clicked view so unbind can clear its listener without going
   * through the activity.
   */
  private View ivLeftIconView;

  private View llPayView;

  private View llDepositView;

  private View llInvoiceView;

  private View llEnterpriseView;

  private View tvRightTitleView;

  private View llUserDetailDhmView;

  /**
   * ll_coupon and tv_retreat_money are held only here: they get listeners but have no matching
   * field in the activity.
   */
  private View llCouponView;

  private View tvRetreatMoneyView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description; the found view is then cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Every listener is a debouncing one that filters quick repeated clicks and then calls
    // onViewClicked, whose switch tells the nine views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit' and method 'onViewClicked'");
    target.llDeposit = Utils.castView(view, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    llDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'llEnterprise' and method 'onViewClicked'");
    target.llEnterprise = Utils.castView(view, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    llEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vEnterprise is kept as a plain View, so no cast is needed.
    target.vEnterprise = Utils.findRequiredView(source, R.id.v_enterprise, "field 'vEnterprise'");
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_detail_dhm, "field 'll_user_detail_dhm' and method 'onViewClicked'");
    target.ll_user_detail_dhm = Utils.castView(view, R.id.ll_user_detail_dhm, "field 'll_user_detail_dhm'", LinearLayout.class);
    llUserDetailDhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click handler is wired here; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as ll_coupon: listener only, with the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_retreat_money, "method 'onViewClicked'");
    tvRetreatMoneyView = view;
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
    WalletActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvBalance = null;
    target.llPay = null;
    target.tvDeposit = null;
    target.llDeposit = null;
    target.tvInvoice = null;
    target.llInvoice = null;
    target.llEnterprise = null;
    target.vEnterprise = null;
    target.tvRightTitle = null;
    target.ll_user_detail_dhm = null;

    // Listener removal uses the copies held here, since the activity's fields were just cleared.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    llDepositView.setOnClickListener(null);
    llDepositView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    llEnterpriseView.setOnClickListener(null);
    llEnterpriseView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    llUserDetailDhmView.setOnClickListener(null);
    llUserDetailDhmView = null;
    // The two views that have no activity field are detached the same way as the rest.
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvRetreatMoneyView.setOnClickListener(null);
    tvRetreatMoneyView = null;
  }
}
