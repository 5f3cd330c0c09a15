/*
 * Shows coupons and store cards as item_coupon_list cards in a RecyclerView. bindViewHolder
 * chooses the card background and the amount text from the coupon's type and subtype. It greys out
 * threshold coupons whose threshold is above the amount limit, then greys any card whose status
 * marks it unusable. Each card carries its Coupon as the root view's tag, which the click handler
 * passes to the listener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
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

import java.util.List;

import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CouponRecyclerAdapter extends RecyclerView.Adapter {
    private List<Coupon> coupons;
    /**
     * -1 means no limit; any other value is compared with a THRESHOLD coupon's threshold.
     * setAmountLimit does not redraw, so it takes effect on the next bind.
     */
    private double amountLimit = -1;
    private OnCouponClickListener clickListener;
    private Context context;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindViewHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setAmountLimit(double amountLimit) {
        this.amountLimit = amountLimit;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setOnCouponClickListener(OnCouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The second argument is the view type passed on from onCreateViewHolder, not a resource id,
     * and it does not affect which layout is inflated.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int resId) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(view);
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);

        holder.tvName.setText(coupon.getName());
        holder.tvStartime.setText(DateUtils.formatDate(coupon.getStartTime()));
        holder.tvEntime.setText(DateUtils.formatDate(coupon.getEndTime()));

        holder.mRoot.setClickable(true);
        if (coupon.getType().equals("COUPON")) {
            holder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
            String type = coupon.getCardCouponType();

            if (!StringUtils.isBlank(type)) {
                // The text reads 满 threshold 减 denomination. The card is greyed and disabled only
                // when a limit is set and the threshold exceeds it: threshold 200 with limit 150
                // disables it, while limit -1 or 200 leaves it enabled.
                if (type.equals("THRESHOLD")) {
                    String threshold = coupon.getThreshold();
                    holder.tvRemainderAmount.setText(new StringBuffer("满").append(threshold).append("减").append(coupon.getDenomination()).toString());
                    if (Double.valueOf(threshold) > amountLimit && amountLimit != -1) {
                        holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                        holder.mRoot.setEnabled(false);
                    } else {
                        holder.mRoot.setEnabled(true);
                    }
                } else if (type.equals("DISCOUNT")) {
                    String discount = coupon.getDiscount();
                    if (!StringUtils.isBlank(discount)) {
                        // The stored discount is multiplied by 10 for display, so "0.8" becomes
                        // 8.0 and shows 折扣8.0. A blank discount shows 折扣10.
                        Double dis = Double.valueOf(discount) * 10;
                        holder.tvRemainderAmount.setText(new StringBuffer("折扣").append(dis).toString());
                    } else {
                        holder.tvRemainderAmount.setText(new StringBuffer("折扣10"));
                    }

                } else if (type.equals("NONE")) {
                    holder.tvRemainderAmount.setText(new StringBuffer("立减").append(coupon.getDenomination()).toString());
                }
            } else {
                holder.tvRemainderAmount.setText("未知类型");
            }
        } else if (coupon.getType().equals("STORE")) {
            holder.mRoot.setBackgroundResource(R.mipmap.card);
            // A store card shows its remaining amount when it is flagged as a store card type or
            // has a non-blank denomination. Otherwise it is labelled as a card without a limit.
            if (coupon.isStoreCardType() || !StringUtils.isBlank(coupon.getDenomination())) {
                holder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getDenomination() + "元");
            } else {
                holder.tvRemainderAmount.setText("企业不限额卡");
            }
        } else {
            holder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
            holder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
        }

        // Runs after the type branches, so an expired, stopped, forbidden or used-up card is
        // always grey, whatever background was chosen above. It does not change the enabled state.
        String couponStatus = coupon.getStatus();
        if ("EXPIRED".equals(couponStatus)) { //已过期
            holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        } else if ("STOPPING".equals(couponStatus)) { //已停用
            holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        } else if ("FORBID".equals(couponStatus)) {   // 已禁用
            holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        } else if ("EXHAUSTED".equals(couponStatus)) {   // 已用完
            holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        }

        // The tag lets the shared click handler read the coupon from the clicked view instead of
        // keeping a position.
        holder.mRoot.setTag(coupon);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onCouponClick((Coupon) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons != null ? coupons.size() : 0;
    }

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

    /**
     * Single-method listener, so a lambda can be passed to setOnCouponClickListener.
     */
    @FunctionalInterface
    public interface OnCouponClickListener {
        void onCouponClick(Coupon coupon);
    }
}
