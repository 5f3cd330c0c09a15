/*
 * Shows a list of coupon entries in a RecyclerView, one item_new_coupon row each. Callers set the
 * style flag, the click listener and then the list, and the list setter triggers a full redraw.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindViewHolder.
 * Binding picks the left-side icon from the style flag and the discount kind, fills the amount,
 * threshold, name, date and model lines, and reports clicks by adapter position to the listener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CouponAdapter extends RecyclerView.Adapter {
    private List<CoupnoListBean.DateBean> couponList;//优惠券list
    private Context context;
    private OnCouponItemClickListener itemClickListener;
    /**
     * Style flag read only in bindViewHolder: the text "1" selects the second icon set, and
     * anything else, including this empty default or null, selects the first. setCouponType does
     * not redraw, so a change shows only after the next bind.
     */
    private String couponType = "";
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        bindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
    public void setOnCouponItemClickListener(OnCouponItemClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Keeps the given list itself and redraws every row. A null list is allowed and shows nothing,
     * because getItemCount returns 0.
     */
    public void setCouponList(List<CoupnoListBean.DateBean> couponlist) {
        this.couponList = couponlist;
        notifyDataSetChanged();
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_coupon,viewGroup,false);

        return new MyViewHolder(view);
    }

    private String zeroPrice="0.0";
    public void bindViewHolder(@NonNull MyViewHolder holder, int position) {
        CoupnoListBean.DateBean coupon = couponList.get(position);
        int type = coupon.getPreferentiAlway();
        int resId;
        // Kinds 0, 1 and 2 map to the discount, full-reduction and direct-reduction icons. Any
        // other kind gives 0, which makes setBackgroundResource remove the left background.
        if(StringUtils.equalsNullable("1", couponType)){
            if (type == 0) {     //0-折扣
                resId = R.mipmap.icon_coupon_zk_2;
            } else if (type == 1) { //满减
                resId = R.mipmap.icon_coupon_mj_2;
            } else if (type == 2) { //立减
                resId = R.mipmap.icon_coupon_dj_2;
            } else {
                resId = 0;
            }
        }else{
            if (type == 0) {     //0-折扣
                resId = R.mipmap.icon_coupon_zk_1;
            } else if (type == 1) { //满减
                resId = R.mipmap.icon_coupon_mj_1;
            } else if (type == 2) { //立减
                resId = R.mipmap.icon_coupon_dj_1;
            } else {
                resId = 0;
            }
        }

        holder.rlCouponLeft.setBackgroundResource(resId);

        // The amount text is the price's string form. For a discount it gets 折 appended, so a
        // price printing as 8.5 shows 8.5折.
        String money = coupon.getPreferentialPrice()+"";   //折扣和立减,满减
        if (type == 0) {  //0-折扣
            money += "折";
            // Every branch sets the visibility of items 1 and 3 both ways because holders are
            // reused and may still carry the previous row's state.
            holder.tvCouponItem1.setVisibility(View.GONE);
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        } else if(1 == type){  //满减
            holder.tvCouponItem1.setVisibility(View.GONE);
            holder.tvCouponItem3.setVisibility(View.VISIBLE);
            holder.tvCouponItem3.setText("满" + coupon.getFullcutPrice() + "元可用");
        }else if(2 == type){  //立减
            holder.tvCouponItem1.setVisibility(View.VISIBLE);
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        }else {
            holder.tvCouponItem1.setVisibility(View.GONE);
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        }

        String createDate="";
        // Keeps only the text before the first space, so a value holding a day, a space and a time
        // shows just the day. A blank value leaves the label with nothing after the colon.
        if (!StringUtils.isBlank(coupon.getCreatedDate())) {
            String[] day = coupon.getCreatedDate().split(" ");
            if (day.length > 0) {
                createDate = day[0];
            }
        }

        String endTime="";
        if (!StringUtils.isBlank(coupon.getEndTime())) {
            String[] day = coupon.getEndTime().split(" ");
            if (day.length > 0) {
                endTime = day[0];
            }
        }

        holder.tvCouponItem2.setText(money);
        holder.tvCouponItem4.setText(StringUtils.isBlank(coupon.getCouponName())?"":coupon.getCouponName());
        holder.tvCouponItem5.setText("领取时间:"+createDate);
        holder.tvCouponItem6.setText("有效期至:"+endTime);
        // For coupon type 1 the model line lists each entry as series name plus configuration,
        // joined by 、. The threshold line is then decided again from the full-cut price,
        // overriding what the kind branches above set.
        if(coupon.getCouponType()==1){
            List<CoupnoListBean.DateBean.ModelListBean> modelList = coupon.getModelList();
            StringBuilder content=new StringBuilder();
            for(int j=0; j<modelList.size(); j++){
                CoupnoListBean.DateBean.ModelListBean model=modelList.get(j);
                content.append(model.getSeriesName()).append(model.getConfiguration());
                if(j!=modelList.size()-1){
                    content.append("、");
                }
            }
            holder.tvCouponItem7.setText("适用类型:"+content.toString());
            holder.tvCouponItem7.setVisibility(View.VISIBLE);
            String denomination=coupon.getFullcutPrice()+"";
            // Only the exact text 0.0 counts as zero here. Any other text, such as a price
            // printing as 0, shows the 满…元可用 line.
            if(TextUtils.isEmpty(denomination) || denomination.equals(zeroPrice)){  //0元
                holder.tvCouponItem3.setVisibility(View.GONE);
            }else {
                holder.tvCouponItem3.setVisibility(View.VISIBLE);
                holder.tvCouponItem3.setText("满" + denomination + "元可用");
            }
        }else {
            holder.tvCouponItem7.setVisibility(View.GONE);
        }
        //item点击
        holder.llCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound. Nothing is reported
                // while no listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, which also keeps bindViewHolder from reading a
        // missing list.
        if (couponList == null||couponList.size()<=0) {
            return 0;
        } else {
            return couponList.size();
        }
    }


    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields from the inflated row
     * through the matching binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_coupon_parent)
        LinearLayout llCouponParent;
        @BindView(R.id.rl_coupon_left)
        RelativeLayout rlCouponLeft;
        @BindView(R.id.ll_coupon_right)
        LinearLayout llCouponRight;
        @BindView(R.id.tv_coupon_item_1)
        TextView tvCouponItem1;
        @BindView(R.id.tv_coupon_item_2)
        TextView tvCouponItem2;
        @BindView(R.id.tv_coupon_item_3)
        TextView tvCouponItem3;
        @BindView(R.id.tv_coupon_item_4)
        TextView tvCouponItem4;
        @BindView(R.id.tv_coupon_item_5)
        TextView tvCouponItem5;
        @BindView(R.id.tv_coupon_item_6)     //有效期至
        TextView tvCouponItem6;
        @BindView(R.id.tv_coupon_item_7)     //适用类型
        TextView tvCouponItem7;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnCouponItemClickListener {
        void onItemClick(int position);
    }

}
