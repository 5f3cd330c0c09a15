/*
 * Lists charging rules, one row per ChargingRulesBean, each showing a start-end time span and two
 * formatted prices. setRules replaces the list and addRules extends it; both redraw every row.
 * onCreateViewHolder and onBindViewHolder pass their work to createRuleHolder and bindRule. Until
 * a list is given the count is 0, so no row is requested.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class NewChargingRulesAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference: addRules appends into whichever list was set first, which
     * changes that caller's list too.
     */
    private List<ChargingRulesBean> rules;
    private Context context;

    /**
     * The context is used only to get a LayoutInflater for rows.
     */
    public NewChargingRulesAdapter(Context applicationContext) {
        context = applicationContext;
    }

    public void setRules(List<ChargingRulesBean> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given one is adopted as is; otherwise its items are appended after the
     * current ones.
     */
    public void addRules(List<ChargingRulesBean> rules) {
        if (null == this.rules) {
            this.rules = rules;
        } else {
            this.rules.addAll(rules);
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRuleHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRuleHolder is the only holder factory and there is a single
        // view type.
        bindRule((MyRuleAdapter) holder, position);
    }

    @NonNull
    public MyRuleAdapter createRuleHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_use_car_rule_layout, parent, false);
        return new MyRuleAdapter(view);
    }

    public void bindRule(@NonNull MyRuleAdapter holder, int position) {
        ChargingRulesBean bean = rules.get(position);
        // A null entry writes nothing, so the row keeps whatever text its reused view last showed.
        if (null != bean) {
            // Blank or missing times become empty strings, so a rule with no start time shows as
            // "-18:00".
            String startTime = StringUtils.isBlank(bean.getStarttime()) ? "" : bean.getStarttime();
            String endTime = StringUtils.isBlank(bean.getEndtime()) ? "" : bean.getEndtime();
            // An end of midnight is shown as 24:00, so a rule from 22:00 to 00:00 reads
            // "22:00-24:00".
            if("00:00".equals(endTime)){
                endTime ="24:00";
            }
            // Rows 0, 1 and every later row fill the same three views in the same way: the span,
            // the minute price, then the mile price.
            if (position == 0) {
                holder.tvConfirmUseCarDuration.setText(startTime + "-" + endTime);
                holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatPrice(bean.getMinutePrice()));
                holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatPrice(bean.getMilePrice()));
            } else if (position == 1) {
                holder.tvConfirmUseCarDuration.setText(startTime + "-" + endTime);
                holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatPrice(bean.getMinutePrice()));
                holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatPrice(bean.getMilePrice()));
            } else {
                holder.tvConfirmUseCarDuration.setText(startTime + "-" + endTime);
                holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatPrice(bean.getMinutePrice()));
                holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatPrice(bean.getMilePrice()));
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0.
        if (rules != null && rules.size() > 0) {
            return rules.size();
        } else {
            return 0;
        }
    }


    /**
     * This is an inner class, so each holder also keeps a reference to the adapter.
     */
    class MyRuleAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_use_car_duration)
        TextView tvConfirmUseCarDuration;
        @BindView(R.id.tv_confirm_use_car_time_cost)
        TextView tvConfirmUseCarTimeCost;
        @BindView(R.id.tv_confirm_use_car_time_cost2)
        TextView tvConfirmUseCarTimeCost2;

        public MyRuleAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
