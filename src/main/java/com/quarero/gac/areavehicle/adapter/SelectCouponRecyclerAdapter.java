/*
 * Shows a list of coupons and stored-value cards in a RecyclerView, styling each row by the
 * coupon's type and status and greying out a threshold coupon that needs more than the current
 * order amount. setCoupons swaps the list and refreshes, setAmount sets the amount the threshold
 * check compares against, and a tap on an enabled row hands its Coupon to the registered
 * CouponClickListener. A footer holder type opens the coupon history screen using the Context
 * captured when holders are created.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Coupon;
import com.quarero.gac.areavehicle.ui.wallet.coupon.CouponHistoryActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 用途:可选优惠券
 */

public class SelectCouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null until setCoupons is called; getItemCount then reports 0, so no row is bound.
     */
    private List<Coupon> coupons;
    private CouponClickListener listener;
    /**
     * Sentinel value for amount meaning no order total is known, which skips the threshold check.
     */
    private final double NO_LIMITED = -1;
    private double amount = NO_LIMITED;
    private Context context;


    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Read only while binding and no refresh is triggered here, so set it before setCoupons (which
     * refreshes) for rows to use the new value.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for the footer click, which has no other Context at hand.
        context = parent.getContext();
        // Type 1 inflates the history footer; any other type inflates a coupon row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_item_footview,
                            parent, false);
            return new ViewHolder2(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon_list,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Coupon coupon = coupons.get(position);
            viewHolder.tvName.setText(coupon.getName());
            viewHolder.tvStartime.setText(DateUtils.formatDate(coupon.getStartTime()));
            viewHolder.tvEntime.setText(DateUtils.formatDate(coupon.getEndTime()));
            // Holders are recycled, so a row disabled by an earlier bind is re-enabled before the
            // checks below decide again.
            viewHolder.mRoot.setClickable(true);
            viewHolder.mRoot.setEnabled(true);
            // getType must be non-null here, since equals is called on it.
            if (coupon.getType().equals("COUPON")) {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                String type = coupon.getCardCouponType();
                if (!StringUtils.isBlank(type)) {
                    //THRESHOLD: 满减, DISCOUNT: 折扣, NONE: 立减
                    if (type.equals("THRESHOLD")) {
                        String threshold = coupon.getThreshold();
                        // For example threshold "100" and remainder "20" give "满100减20".
                        viewHolder.tvRemainderAmount.setText(new StringBuffer("满").append(threshold).append("减")
                                .append(coupon.getRemainderAmount()).toString());
                        // threshold must parse as a number. With amount 80 and threshold "100" the
                        // row turns grey and is disabled; with amount still -1 it stays enabled
                        // whatever the threshold.
                        if (Double.valueOf(threshold) > amount && amount != NO_LIMITED) {
                            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                            viewHolder.mRoot.setEnabled(false);
                        } else {
                            viewHolder.mRoot.setEnabled(true);
                        }
                    } else if (type.equals("DISCOUNT")) {
                        String discountStr = coupon.getDiscount();
                        if (!StringUtils.isBlank(discountStr)) {
                            // The stored value is scaled by ten for display, so "0.8" shows as
                            // "折扣8.0"; a blank value shows 10.
                            Double discount = Double.valueOf(discountStr) * 10;
                            viewHolder.tvRemainderAmount.setText(new StringBuffer("折扣").append(discount).toString());
                        } else {
                            viewHolder.tvRemainderAmount.setText(new StringBuffer("折扣").append("10"));
                        }
                    } else if (type.equals("NONE")) {//立减金额
                        viewHolder.tvRemainderAmount.setText(new StringBuffer("立减").append(coupon.getRemainderAmount()).toString());
                    }
                } else {
                    viewHolder.tvRemainderAmount.setText("未知类型");
                }
            } else if (coupon.getType().equals("STORE")) {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card);
                // Shows the remaining balance when the card is a stored-value type or carries a
                // balance; otherwise the unlimited-card label.
                if (coupon.isStoreCardType() || !StringUtils.isBlank(coupon.getRemainderAmount())) {
                    viewHolder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getRemainderAmount() + "元");
                } else {
                    viewHolder.tvRemainderAmount.setText("企业不限额卡");
                }

            } else {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                viewHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
            }

            // Runs after the type branch so these statuses override its background; only the
            // background changes, and the enabled state stays as set above.
            String status = coupon.getStatus();
            if ("EXPIRED".equals(status)
                    || "STOPPING".equals(status)
                    || "FORBID".equals(status)
                    || "EXHAUSTED".equals(status)) {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
            }
            // The click handler reads the coupon back from the tag, so it reports the coupon last
            // bound to this row; a disabled row does not perform clicks, so it never reaches the
            // listener.
            viewHolder.mRoot.setTag(coupon);
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener registered after binding still receives
                    // clicks.
                    if (listener != null) {
                        listener.onCouponClick((Coupon) v.getTag());
                    }
                }
            });

        } else {
            ((ViewHolder2) holder).tv_history_coupon.setOnClickListener((view) -> {
                context.startActivity(new Intent(context, CouponHistoryActivity.class));
            });
        }
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, which onCreateViewHolder maps to the coupon row layout.
        return 0;
    }

    /**
     * Holds one coupon row's views; ButterKnife.bind fills the annotated fields from the row
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_remainder_amount)
        TextView tvRemainderAmount;
        @BindView(R.id.tv_startime)
        TextView tvStartime;
        @BindView(R.id.tv_end_time)
        TextView tvEntime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_coupon)
        TextView tv_history_coupon;

        ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marked functional so callers can pass a lambda; it receives the Coupon stored in the tapped
     * row's tag.
     */
    @FunctionalInterface
    public interface CouponClickListener {
        void onCouponClick(Coupon coupon);
    }
}
