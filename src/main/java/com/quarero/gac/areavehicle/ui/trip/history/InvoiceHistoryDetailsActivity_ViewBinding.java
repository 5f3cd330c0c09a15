/*
 * Connects the invoice detail screen to its layout. Each bound field is resolved under a root
 * view, and a lookup throws with the given description if the id is missing or has the wrong type.
 * Two views get debounced click listeners that call onViewClicked: the back icon and the trip row.
 * The activity tells them apart by view id. unbind sets every field to null, detaches both
 * listeners, and rejects a second call.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class InvoiceHistoryDetailsActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryDetailsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View ivLeftIconView;

  /**
   * The trip row has no field in the activity, so this reference is the only handle on it, and
   * unbind needs it to detach the listener.
   */
  private View tripGroupView;

  @UiThread
  public InvoiceHistoryDetailsActivity_ViewBinding(InvoiceHistoryDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryDetailsActivity_ViewBinding(final InvoiceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and trip clicks share one method, which switches on v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tripDescription = Utils.findRequiredViewAsType(source, R.id.tripDescription, "field 'tripDescription'", TextView.class);
    target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvInvoiceEmail'", TextView.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
    target.tvInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_invoice_duty_paragraph, "field 'tvInvoiceDutyParagraph'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceSendTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_send_time, "field 'tvInvoiceSendTime'", TextView.class);
    target.tvInvoiceMsg = Utils.findRequiredViewAsType(source, R.id.tv_invoice_msg, "field 'tvInvoiceMsg'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.tv_companyTelephone, "field 'tvCompanyTelephone'", TextView.class);
    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_depositBank, "field 'tvDepositBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount, "field 'tvBankAccount'", TextView.class);
    // These two are fetched as plain View with no cast, because the activity only changes their
    // visibility.
    target.moreGroup = Utils.findRequiredView(source, R.id.moreGroup, "field 'moreGroup'");
    target.groupDutyParagraph = Utils.findRequiredView(source, R.id.groupDutyParagraph, "field 'groupDutyParagraph'");
    // This view is looked up only to attach the click listener, so nothing is assigned on the
    // target.
    view = Utils.findRequiredView(source, R.id.tripGroup, "method 'onViewClicked'");
    tripGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The trip row handler in the activity does nothing until the details have been loaded.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryDetailsActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds the view tree; any later
    // access must expect null.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tripDescription = null;
    target.tvInvoiceEmail = null;
    target.emailNameTv = null;
    target.imageView22 = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvInvoiceRise = null;
    target.tvInvoiceDutyParagraph = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceSendTime = null;
    target.tvInvoiceMsg = null;
    target.tvCompanyAddress = null;
    target.tvCompanyTelephone = null;
    target.tvDepositBank = null;
    target.tvBankAccount = null;
    target.moreGroup = null;
    target.groupDutyParagraph = null;

    // Both listeners are removed so neither view keeps the activity reachable through its
    // anonymous listener.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    tripGroupView.setOnClickListener(null);
    tripGroupView = null;
  }
}
