/*
 * Connects BankRefundDetailsActivity's annotated fields to views in its layout and routes taps on
 * the back icon to onViewClicked. The constructor looks up each view by ID and type, keeping the
 * back icon so unbind can remove its listener. unbind nulls every bound field and can run only
 * once.
 */
package com.quarero.gac.areavehicle.ui.wallet.refund;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BankRefundDetailsActivity_ViewBinding implements Unbinder {
  private BankRefundDetailsActivity target;

  private View leftIconView;

  @UiThread
  public BankRefundDetailsActivity_ViewBinding(BankRefundDetailsActivity target) {
    // The decor view is the search root, so any ID in the activity's window content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankRefundDetailsActivity_ViewBinding(final BankRefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Only the back icon is clickable here; the debouncing listener forwards it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // tvRightTitle is still required, so the layout must contain this ID even though no click is
    // wired to it.
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRefundDetailsActivity target = this.target;
    // Calling unbind twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
