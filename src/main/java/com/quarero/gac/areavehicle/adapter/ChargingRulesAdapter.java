/*
 * Lists charging rules, one row per rule, each showing a start-end time span and the
 * getMinutePrice and getMilePrice values formatted through NumberFormatUtils. setRules supplies
 * the list by replacing it and addRules by appending to it; both trigger a full redraw.
 * getItemCount treats a null or empty list as zero rows. onBindViewHolder reads rule fields only
 * for the row being drawn.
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

public class ChargingRulesAdapter extends RecyclerView.Adapter<ChargingRulesAdapter.MyRuleAdapter> {

    private Context context;
    private List<ChargingRulesBean> rules;

    public ChargingRulesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later addRules calls append into that same list.
     */
    public void setRules(List<ChargingRulesBean> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }


    /**
     * When no list is held yet, the given list is adopted as-is; otherwise its items are appended
     * to the held one, e.g. 2 held plus 3 added gives 5 rows.
     */
    public void addRules(List<ChargingRulesBean> addRules) {
        if (rules == null) {
            rules = addRules;
        } else {
            rules.addAll(addRules);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChargingRulesAdapter.MyRuleAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_confirm_use_car_rule_layout, parent, false);
        ChargingRulesAdapter.MyRuleAdapter holder = new ChargingRulesAdapter.MyRuleAdapter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChargingRulesAdapter.MyRuleAdapter holder, final int position) {

        // A null entry returns early, so nothing in that row is set.
        ChargingRulesBean rule = rules.get(position);
        if (rule == null)
            return;
        // A blank time shows as empty text, e.g. start "08:00" with a blank end displays "08:00-".
        String timeStart = StringUtils.isBlank(rule.getStarttime()) ? "" : rule.getStarttime();
        String timeEnd = StringUtils.isBlank(rule.getEndtime()) ? "" : rule.getEndtime();
        // Rows 0, 1 and any later row all set the same three texts from the rule.
        if (position == 0) {
            holder.tvConfirmUseCarDuration.setText(timeStart + "-" + timeEnd);
            holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMinutePrice()));
            holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMilePrice()));
        } else if (position == 1) {
            holder.tvConfirmUseCarDuration.setText(timeStart + "-" + timeEnd);
            holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMinutePrice()));
            holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMilePrice()));
        } else {
            holder.tvConfirmUseCarDuration.setText(timeStart + "-" + timeEnd);
            holder.tvConfirmUseCarTimeCost.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMinutePrice()));
            holder.tvConfirmUseCarTimeCost2.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getMilePrice()));
        }
    }

    @Override
    public int getItemCount() {
        if (rules != null && rules.size() > 0)
            return rules.size();
        return 0;
    }

    /**
     * Holder for one rule row; ButterKnife.bind fills its three TextViews in the constructor.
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
