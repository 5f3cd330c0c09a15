/*
 * Lists pay-detail charging rules as one text line per rule. Each line gives the time span, then
 * the time cost in 元/分钟 (yuan per minute) plus the distance cost in 元/公里 (yuan per kilometre).
 * setRules replaces the held list and addRules appends to it, and each is followed by a full
 * redraw. A null or empty list yields zero rows.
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
import com.quarero.gac.areavehicle.bean.ChargingRulesPayDetailBean;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ChargingRulesPayDetailAdapter extends RecyclerView.Adapter<ChargingRulesPayDetailAdapter.MyPayRuleAdapter> {

    private Context context;
    private List<ChargingRulesPayDetailBean> rules;

    public ChargingRulesPayDetailAdapter(Context context) {
        this.context = context;
    }

    public void setRules(List<ChargingRulesPayDetailBean> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }


    /**
     * Adopts the given list when none is held, so later appends go into the caller's list.
     */
    public void addRules(List<ChargingRulesPayDetailBean> addRules) {
        if (rules == null) {
            rules = addRules;
        } else {
            rules.addAll(addRules);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChargingRulesPayDetailAdapter.MyPayRuleAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_pay_detail_rule_layout, parent, false);
        ChargingRulesPayDetailAdapter.MyPayRuleAdapter holder = new ChargingRulesPayDetailAdapter.MyPayRuleAdapter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChargingRulesPayDetailAdapter.MyPayRuleAdapter holder, final int position) {

        ChargingRulesPayDetailBean rule = rules.get(position);
        // Blank start or end times become empty text.
        String timeStart = StringUtils.isBlank(rule.getStarttime()) ? "" : rule.getStarttime();
        String timeEnd = StringUtils.isBlank(rule.getEndtime()) ? "" : rule.getEndtime();
        // An end of midnight is shown as 24:00, so a span reaching midnight reads "22:00-24:00"
        // rather than "22:00-00:00"; the form with seconds is handled the same way.
        if ("00:00".equals(timeEnd)) {
            timeEnd = "24:00";
        }
        if ("00:00:00".equals(timeEnd)) {
            timeEnd = "24:00:00";
        }
        // Text shape: start-end, a full-width colon, four spaces, the time cost with 元/分钟, a plus
        // sign, then the distance cost with 元/公里.
        if (rule != null)
            holder.tvPayDetailRules.setText(timeStart + "-" + timeEnd + "：" + "    " + NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getTimeCost())
                    + "元/分钟" + "+" + NumberFormatUtils.formatTwoDecimalsHalfUp(rule.getDistanceCost()) + "元/公里");

    }

    @Override
    public int getItemCount() {
        if (rules != null && rules.size() > 0)
            return rules.size();
        return 0;
    }

    class MyPayRuleAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pay_details_rules_item)
        TextView tvPayDetailRules;
        public MyPayRuleAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
