/*
 * Shows a list of coupons in a RecyclerView, one card per CoupnoListBean.DateBean. The caller
 * supplies the list with setCoupons, which also refreshes the view; setMode switches the icon set,
 * and two setters register click listeners. onBindViewHolder turns each bean into text: the
 * discount or amount, the threshold, the validity dates, the applicable car models and cities, and
 * an expand arrow. Row clicks go to the item listener with the bound position, while clicks on the
 * arrow text and the end-date text go to the child listener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class NewCouponAdapter extends RecyclerView.Adapter<NewCouponAdapter.MyViewHolder> {


    private Context context;
    private List<CoupnoListBean.DateBean> coupons;
    private CouponClickListener itemClickListener;
    private CouponClickListener childClickListener;
    /**
     * Only the value "1" selects the second icon set in onBindViewHolder; any other value,
     * including the default empty string, selects the first.
     */
    private String mode = "";
    /**
     * Compared as text, not as a number: a threshold whose text is exactly this string gets no
     * threshold line.
     */
    private String zeroFullcutPrice = "0.0";

    public NewCouponAdapter(Context context) {
        this.context = context;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOnCouponItemClickListener(CouponClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCouponItemChildClickListener(CouponClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * The list is kept as given, without copying; getItemCount reports 0 while it is null or
     * empty.
     */
    public void setCoupons(List<CoupnoListBean.DateBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_override_new_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The branches below set views both shown and hidden because a recycled holder still
        // carries what the previous coupon set.
        CoupnoListBean.DateBean datebean = coupons.get(position);
        // Stays 0 when the preferential type is not 0, 1 or 2, and setBackgroundResource(0) then
        // removes the left panel's background.
        int couponTypeIcon = 0;
        int type = datebean.getPreferentiAlway();
        if (StringUtils.equalsNullable("1", mode)) {
            if (type == 0) {
                couponTypeIcon = R.mipmap.icon_coupon_zk_2;
            } else if (type == 1) {
                couponTypeIcon = R.mipmap.icon_coupon_mj_2;
            } else if (type == 2) {
                couponTypeIcon = R.mipmap.icon_coupon_dj_2;
            }
        } else {
            //type : 0 折扣券 1 满减 2 代金券
            if (type == 0) {
                couponTypeIcon = R.mipmap.icon_coupon_zk_1;
            } else if (type == 1) {
                couponTypeIcon = R.mipmap.icon_coupon_mj_1;
            } else if (type == 2) {
                couponTypeIcon = R.mipmap.icon_coupon_dj_1;
            }
        }
        holder.rlCouponLeft.setBackgroundResource(couponTypeIcon);
        // The amount text is decorated by type. If the price's text is "8", type 0 gives "8折" and
        // types 1 and 2 give "¥8". Only type 1 shows the threshold line at this step.
        String item2 = datebean.getPreferentialPrice() + "";
        if (type == 0) {
            item2 = item2 + "折";
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        } else if (1 == type) {
            item2 = "¥" + item2;
            holder.tvCouponItem3.setVisibility(View.VISIBLE);
            holder.tvCouponItem3.setText("满" + datebean.getFullcutPrice() + "元可用");
        } else if (2 == type) {
            item2 = "¥" + item2;
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        }
        // 只保留日期部分（空格之前）
        String start_time = "";
        String end_time = "";
        // Only the text before the first space is kept, so a value holding a date, a space and a
        // clock time shows just the date. A blank value leaves the empty string.
        if (!StringUtils.isBlank(datebean.getStartTime())) {
            String[] start = datebean.getStartTime().split(" ");
            if (start.length > 0) {
                start_time = start[0];
            }
        }
        if (!StringUtils.isBlank(datebean.getEndTime())) {
            String[] end = datebean.getEndTime().split(" ");
            if (end.length > 0) {
                end_time = end[0];
            }
        }
        // The length includes the ¥ or 折 added above, so "¥1000" (5 characters) is drawn at 18sp
        // and "¥500" at 24sp.
        if (!TextUtils.isEmpty(item2) && item2.length() >= 5) {
            holder.tvCouponItem2.setTextSize(18f);
        } else {
            holder.tvCouponItem2.setTextSize(24f);
        }
        holder.tvCouponItem2.setText(item2);
        holder.tvCouponItem4.setText(StringUtils.isBlank(datebean.getCouponName()) ? "" : datebean.getCouponName());
        holder.tvCouponItem5.setText("有效期起:" + start_time);
        holder.tvCouponItem6.setText("有效期止:" + end_time);

        StringBuilder carName;
        // Coupon type 1 is tied to car models, which must be a non-null list. Each model is shown
        // as series name plus configuration, joined by "、". The threshold line is then decided
        // again from the full-cut price, replacing the choice made from the preferential type.
        if (datebean.getCouponType() == 1) {
            //车型
            List<CoupnoListBean.DateBean.ModelListBean> modelListBeans = datebean.getModelList();
            carName = new StringBuilder();
            for (int k = 0; k < modelListBeans.size(); k++) {
                CoupnoListBean.DateBean.ModelListBean modelListBean = modelListBeans.get(k);
                carName.append(modelListBean.getSeriesName()).append(modelListBean.getConfiguration());
                if (k != modelListBeans.size() - 1) {
                    carName.append("、");
                }
            }
            holder.tvCarTypeName.setText(carName.toString());
            String itemForfull = datebean.getFullcutPrice() + "";
            // A price whose text is "0.0" hides the line; any other non-empty text, such as
            // "200.0", shows "满200.0元可用".
            if (!TextUtils.isEmpty(itemForfull) && !itemForfull.equals(zeroFullcutPrice)) {
                holder.tvCouponItem3.setVisibility(View.VISIBLE);
                holder.tvCouponItem3.setText("满" + itemForfull + "元可用");
            } else {
                holder.tvCouponItem3.setVisibility(View.GONE);
            }
        } else {
            holder.tvCarTypeName.setText("全车型适用");
        }
        if (datebean.isDefaultValue()) {
            holder.tvActivityTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvActivityTitle.setVisibility(View.GONE);
        }
        // Cities are joined the same way in a fresh builder, so two cities A and B become "A、B"
        // and an empty list leaves the field blank. The list's size is read directly, so it must
        // not be null.
        List<CoupnoListBean.DateBean.CityListBean> cityListBeans = datebean.getCityList();
        carName = new StringBuilder();
        for (int i = 0; i < cityListBeans.size(); i++) {
            CoupnoListBean.DateBean.CityListBean cityListBean = cityListBeans.get(i);
            carName.append(cityListBean.getCityName());
            if (i != cityListBeans.size() - 1) {
                carName.append("、");
            }
        }
        holder.tvCityName.setText(carName.toString());
        final TextView tvMore = holder.tvCouponItem7;
        int id;
        // The show-more flag drives both the arrow icon on tvCouponItem7 and whether the extra
        // card cvMore is visible.
        if (datebean.isShowMore()) {
            id = R.drawable.close;
            setArrowDrawable(tvMore, id);
            holder.cvMore.setVisibility(View.VISIBLE);
        } else {
            id = R.drawable.open;
            setArrowDrawable(tvMore, id);
            holder.cvMore.setVisibility(View.GONE);
        }
        // The listeners report the position captured when this row was bound. They are replaced on
        // each bind, so a recycled holder does not keep an earlier row's position.
        holder.llCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The arrow text and the end-date text share the child listener, so the callback cannot
        // tell which of the two was tapped.
        holder.tvCouponItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onItemClick(position);
                }
            }
        });
        holder.tvCouponItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (coupons != null && coupons.size() > 0) {
            size = coupons.size();
        }
        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_coupon_parent)
        LinearLayout llCouponParent;
        @BindView(R.id.rl_coupon_left)
        LinearLayout rlCouponLeft;
        @BindView(R.id.ll_coupon_right)
        LinearLayout llCouponRight;
        @BindView(R.id.tv_coupon_item_2)
        TextView tvCouponItem2;
        @BindView(R.id.tv_coupon_item_3)
        TextView tvCouponItem3;
        @BindView(R.id.tv_coupon_item_4)
        TextView tvCouponItem4;
        @BindView(R.id.tv_coupon_item_5)
        TextView tvCouponItem5;
        @BindView(R.id.tv_coupon_item_6)
        TextView tvCouponItem6;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.tv_car_type_name)
        TextView tvCarTypeName;
        @BindView(R.id.tv_coupon_item_7)
        TextView tvCouponItem7;
        @BindView(R.id.tv_activity_title)
        TextView tvActivityTitle;
        @BindView(R.id.cv_more)
        CardView cvMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped row; both the row click and the child clicks use it.
     */
    public interface CouponClickListener {
        void onItemClick(int positon);
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are first set to
     * the drawable's minimum size. The icon goes on the right, and the other three sides are
     * cleared.
     */
    private void setArrowDrawable(TextView view, @DrawableRes int drawableRes) {
        Resources res = view.getResources();
        Drawable drawableRight = res.getDrawable(drawableRes);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableRight, null);
    }
}
