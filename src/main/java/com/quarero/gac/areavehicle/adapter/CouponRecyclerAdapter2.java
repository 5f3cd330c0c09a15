/*
 * Shows a list of coupons and store cards, followed by one fixed footer row that opens the coupon
 * history screen. getItemCount adds one to the list size, and getItemViewType marks the last
 * position as type 1. For that position onCreateViewHolder inflates the footer layout, and for
 * every other position it inflates the card layout. onBindViewHolder picks each card's background
 * and amount text from its type and card type, greys cards out by status or by a threshold above
 * the selected amount, and passes taps to the registered CouponClickListener. setCoupons and
 * setSelectedAmount feed the state, but only setCoupons refreshes the list.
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

public class CouponRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Coupon> coupons;
    private Context context;
    /**
     * A value of -1 means no amount has been selected, and while it holds, threshold cards are
     * never disabled. setSelectedAmount does not refresh the list, so a new amount shows only
     * after the next rebind, for example one caused by setCoupons.
     */
    private double selectedAmount = -1D;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setSelectedAmount(double selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * 给列表项布局不同的标识
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 coupons the count is 4, so position 3 is the footer (type 1) and positions 0 to 2
        // are cards (type 0). With no list, the only row is position 0, and it is the footer.
        if (position == getItemCount() - 1) {  // 占位
            return 1;
        } else {
            return 0;
        }
    }

    private CouponClickListener couponClickListener;

    @FunctionalInterface
    public interface CouponClickListener {
        void onCouponClick(Coupon coupon);
    }

    public void setOnCouponClickListener(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept because the footer's click handler starts the history activity from
        // it.
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item_footview, parent, false);
            return new ViewHolder2(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Card positions map directly to list indices because the footer comes last, not
            // first.
            Coupon coupon = coupons.get(position);
            String status = coupon.getStatus();
            /**
             * 名字
             */
            viewHolder.tvName.setText(coupon.getName());
            /**
             * 开始结束时间
             */
            viewHolder.tvStartime.setText(DateUtils.formatDate(coupon.getStartTime()));
            viewHolder.tvEntime.setText(DateUtils.formatDate(coupon.getEndTime()));
            /**
             * 停用提示
             */
            viewHolder.tvRemainderAmountStop.setVisibility(View.GONE);
            /**
             * 优惠券领取类型 COUPON优惠券 STORE企业额度
             * couponType  THRESHOLD满减卡 DISCOUNT折扣卡 NONE非阈值卡
             */
            viewHolder.mRoot.setClickable(true);
            // The background chosen in this branch can still be replaced by grey, either below for
            // an unmet threshold or afterwards by the status check.
            if (coupon.getType().equals("COUPON")) {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);

                String couponType = coupon.getCardCouponType();
                if (!StringUtils.isBlank(couponType)) {
                    if (couponType.equals("THRESHOLD")) {
                        String threshold = coupon.getThreshold();
                        StringBuffer buffer = new StringBuffer();
                        // For example, threshold "100" and remainder 20 produce the text 满100减20.
                        buffer.append("满").append(threshold).append("减").append(coupon.getRemainderAmount());
                        viewHolder.tvRemainderAmount.setText(buffer.toString());
                        // With selectedAmount 80 and threshold "100", 100 > 80, so the card turns
                        // grey and is disabled. With selectedAmount 150, or still -1, it stays
                        // enabled. The threshold text must parse as a number, or Double.valueOf
                        // throws NumberFormatException.
                        if (Double.valueOf(threshold) > selectedAmount && selectedAmount != -1D) {
                            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                            viewHolder.mRoot.setEnabled(false);
                        } else {
                            viewHolder.mRoot.setEnabled(true);
                        }
                    } else if (couponType.equals("DISCOUNT")) {
                        String discount = coupon.getDiscount();
                        if (!StringUtils.isBlank(discount)) {
                            Double aDouble = Double.valueOf(discount);
                            // The stored discount is multiplied by ten for display, so "0.85"
                            // shows as 折扣8.5.
                            Double discount1 = aDouble * 10;
                            viewHolder.tvRemainderAmount.setText(new StringBuffer().append("折扣").append(discount1).toString());
                        } else {
                            // A blank discount is shown as 折扣10.
                            viewHolder.tvRemainderAmount.setText(new StringBuffer().append("折扣").append(10).toString());
                        }
                    } else if (couponType.equals("NONE")) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("立减").append(coupon.getRemainderAmount());
                        viewHolder.tvRemainderAmount.setText(buffer.toString());

                    }
                } else {
                    // A blank card type on a COUPON shows the unknown-type text instead of an
                    // amount.
                    viewHolder.tvRemainderAmount.setText("未知类型");
                }
            } else if (coupon.getType().equals("STORE")) {
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card);
                // The remaining amount is shown when the card is flagged as a limited store card
                // or when an amount is present. The unlimited-card text appears only when both are
                // false.
                if (coupon.isStoreCardType() || !StringUtils.isBlank(coupon.getRemainderAmount())) {  // 企业有限额 额度或者为null
                    viewHolder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getRemainderAmount() + "元");
                } else {
                    viewHolder.tvRemainderAmount.setText("企业不限额卡");
                }
            } else {
                // Any type other than COUPON or STORE keeps the yellow background and asks the
                // user to update the app.
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                viewHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
            }

            /**
             * 置灰
             */
            if ("EXPIRED".equals(status) || "STOPPING".equals(status) || "FORBID".equals(status) || "EXHAUSTED".equals(status)) {
                // The status check runs after the type branch, so its grey background overrides
                // whatever was chosen there. It changes only the background, not the enabled
                // state. Only STOPPING also shows the stop notice that was hidden earlier in this
                // bind.
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                if ("STOPPING".equals(status)) {
                    viewHolder.tvRemainderAmountStop.setVisibility(View.VISIBLE);
                }
            }
            // The coupon is stored as the root's tag and read back in the click handler. The
            // listener therefore gets the coupon bound to the row at tap time, not one captured by
            // position.
            viewHolder.mRoot.setTag(coupon);
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (couponClickListener != null) {
                        couponClickListener.onCouponClick((Coupon) v.getTag());
                    }
                }
            });
        } else {
            // Any holder that is not a card is the footer, since there are only two view types.
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            viewHolder2.tv_history_coupon.setOnClickListener(v -> {
                context.startActivity(new Intent(context, CouponHistoryActivity.class));
            });

        }


    }

    @Override
    public int getItemCount() {
        if (coupons != null) {
            // The footer row is always counted, even when the list is null or empty.
            return 1 + coupons.size();
        } else return 1;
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
        @BindView(R.id.tv_remainder_amount_stop)
        TextView tvRemainderAmountStop;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_coupon)
        TextView tv_history_coupon;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
