/*
 * Shows a single-choice list of charging options in a RecyclerView: an optional billing-rule row
 * at position 0, followed by one row per vehicle package. setData builds a parallel list of
 * checked flags, one per row, with exactly one true entry whenever any row exists. selectPosition
 * rewrites that list so only the given row is checked. Clicks on unchecked rows are reported
 * through OnTypeChooseListener, and binding records selectedId from whichever checked row is
 * bound. The rule row hosts a nested, non-scrolling list of all rules.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.ModelPackageBean;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargingPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ModelPackageBean> packages;
    /**
     * One flag per adapter position, in row order. With rules present, index 0 is the rule row and
     * index i+1 is packages[i]; without rules, index i is packages[i].
     */
    private List<Boolean> checkedStates;
    private static final int TYPE_RULE = 1;
    private static final int TYPE_PACKAGE = 2;
    private List<ChargingRulesBean> rules;
    private NewChargingRulesAdapter rulesAdapter;
    private OnTypeChooseListener typeChooseListener;
    /**
     * Written only in onBindViewHolder: 0 when the checked rule row is bound, otherwise the id of
     * the checked package row bound most recently. It keeps its previous value until a checked row
     * is bound.
     */
    private int selectedId;

    public ChargingPackageAdapter(Context context) {
        this.context = context;
    }

    public interface OnTypeChooseListener{
        void onTypeChoose(int pos);
    }

    public void setOnTypeChooseListener(OnTypeChooseListener listener){
        typeChooseListener = listener;
    }

    /**
     * True only for a non-null, non-empty rules list. It decides whether position 0 is the rule
     * row and whether package positions are shifted by one.
     */
    private boolean hasRules(){
        return rules != null && rules.size() > 0;
    }

    /**
     * Replaces both lists and rebuilds checkedStates from scratch, so any earlier selection is
     * lost. Example: two rules and three packages give [true, false, false, false]; no rules and
     * three packages give [true, false, false]; no rules and no packages give an empty list.
     */
    public void setData(List<ChargingRulesBean> rules,List<ModelPackageBean> packages){
        this.packages =packages;
        this.rules = rules;
        checkedStates = new ArrayList<>();
        if(hasRules()) {
            checkedStates.add(true);
            //默认选中计费规则
            if (packages != null && packages.size() > 0){
                for (int i = 0; i < packages.size(); i++){
                    checkedStates.add(false);
                }

            }
        }else{
            if (packages != null && packages.size() > 0){
                for (int i = 0; i < packages.size(); i++){
                    if(i == 0){
                        //默认选中车辆套餐
                        checkedStates.add(true);
                    }else{
                        checkedStates.add(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Must run after setData, which creates checkedStates. Clears every flag except pos, so a pos
     * outside 0..size-1 leaves every row unchecked. Example: with [true, false, false],
     * selectPosition(2) gives [false, false, true].
     */
    public void selectPosition(int pos){
        int size = checkedStates.size();
        for(int i = 0; i < size; i++){
            if(i == pos){
                checkedStates.set(i,true);
            }else{
                checkedStates.set(i,false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the id recorded by the latest binding of a checked row rather than a value computed
     * from checkedStates, so it is current only once that row has been bound.
     */
    public int getSelectedId() {
        return selectedId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only ever returns one of the two constants
        // handled here.
        switch(viewType){
            case TYPE_RULE:
                View ruleView = LayoutInflater.from(context).inflate(R.layout.v_item_check_1,parent,false);
                return new RuleItemHolder(ruleView);
            case TYPE_PACKAGE:
                View packageView = LayoutInflater.from(context).inflate(R.layout.v_item_check_2,parent,false);
                return new PackageItemHolder(packageView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class made in onCreateViewHolder; position indexes
        // checkedStates directly for both row types.
        if(holder instanceof RuleItemHolder){
            // A checked rule row shows the switcher's first child and the check icon and hides the
            // price summary. An unchecked one hides both and shows the summary instead.
            if(checkedStates.get(position)){
                //选中
                selectedId = 0;
                ((RuleItemHolder) holder).switcher.setVisibility(View.VISIBLE);
                ((RuleItemHolder) holder).switcher.setDisplayedChild(0);
                ((RuleItemHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                ((RuleItemHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected));
                ((RuleItemHolder) holder).costLayout.setVisibility(View.GONE);
            }else{
                //不选中
                ((RuleItemHolder) holder).switcher.setVisibility(View.GONE);
                ((RuleItemHolder) holder).switcher.showNext();
                ((RuleItemHolder) holder).checkIcon.setVisibility(View.GONE);
                ((RuleItemHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                ((RuleItemHolder) holder).costLayout.setVisibility(View.VISIBLE);
            }
            ((RuleItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking an already checked row does nothing. Otherwise the position
                    // captured at bind time is passed to the listener, which is left to change the
                    // selection.
                    if(!checkedStates.get(position)){
                        if(typeChooseListener != null){
                            typeChooseListener.onTypeChoose(position);
                        }
                    }
                }
            });
            // The summary prices come from the first rule only, while the nested list below
            // receives the whole rules list.
            ChargingRulesBean bean = rules.get(0);
            ((RuleItemHolder) holder).costText.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(bean.getMinutePrice()));
            ((RuleItemHolder) holder).costText2.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(bean.getMilePrice()));

            // A new inner adapter and layout manager are created on every bind. Vertical scrolling
            // is disabled so the nested list does not scroll inside the outer one.
            rulesAdapter = new NewChargingRulesAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((RuleItemHolder) holder).rulesRecyclerView.setLayoutManager(layoutManager);
            ((RuleItemHolder) holder).rulesRecyclerView.setAdapter(rulesAdapter);
            rulesAdapter.setRules(rules);
        }else if(holder instanceof PackageItemHolder){
            ModelPackageBean bean ;
            // Package rows sit one position later when the rule row exists. Example: with rules
            // and two packages, position 2 maps to packages.get(1).
            if(hasRules()) {
                bean = packages.get(position - 1);
            }else{
                bean = packages.get(position);
            }
            if (checkedStates.get(position)) {
                //选中
                selectedId = bean.getId();
                ((PackageItemHolder) holder).switcher.setVisibility(View.VISIBLE);
                ((PackageItemHolder) holder).switcher.setDisplayedChild(0);
                ((PackageItemHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                ((PackageItemHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected));
            } else {
                //不选中
                ((PackageItemHolder) holder).switcher.setVisibility(View.GONE);
                ((PackageItemHolder) holder).switcher.showNext();
                ((PackageItemHolder) holder).checkIcon.setVisibility(View.GONE);
                ((PackageItemHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
            }
            ((PackageItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkedStates.get(position)) {
                        if (typeChooseListener != null) {
                            typeChooseListener.onTypeChoose(position);
                        }
                    }
                }
            });
            ((PackageItemHolder) holder).nameText.setText(bean.getName());
            ((PackageItemHolder) holder).priceText.setText(NumberFormatUtils.formatTwoDecimalsHalfUp((double) bean.getPrice() / 100));
            // Price is divided by 100 before formatting, e.g. 1250 becomes 12.5. maxTime is split
            // into whole hours and remaining minutes, e.g. 135 gives 2 and 15.
            int time = bean.getMaxTime();
            int hour = time / 60;
            int minute = time % 60;
            ((PackageItemHolder) holder).durationText.setText("包含" + hour + "小时" + minute + "分钟");
            ((PackageItemHolder) holder).mileageText.setText("包含" + bean.getMaxMile() + "km里程");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the rule row, and only when rules exist; every other position is
        // a package row.
        if(position == 0 && hasRules()){
            return TYPE_RULE;
        }else{
            return TYPE_PACKAGE;
        }
    }

    @Override
    public int getItemCount() {
        // Count is the number of packages plus one rule row when rules exist. Example: three
        // packages with rules give 4 and without rules give 3; no packages with rules give 1, and
        // neither gives 0.
        if(packages != null && packages.size() > 0 && hasRules()){
            return packages.size() + 1;
        }else if(packages != null && packages.size() > 0 && !hasRules()){
            return packages.size();
        }else if((packages == null || packages.size() <= 0) && hasRules()){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Holds the views of the rule row layout, looked up once by id when the row is created.
     */
    class RuleItemHolder extends RecyclerView.ViewHolder{
        private LinearLayout costLayout;
        private RelativeLayout container;
        private TextView costText;
        private TextView costText2;
        private ViewSwitcher switcher;
        private RecyclerView rulesRecyclerView;
        private ImageView checkIcon;
        public RuleItemHolder(View itemView) {
            super(itemView);
            costLayout = itemView.findViewById(R.id.ll_item_use_car);
            container = itemView.findViewById(R.id.rel_item_user_car_1);
            costText = itemView.findViewById(R.id.tv_item_use_car_1_cost);
            costText2 = itemView.findViewById(R.id.tv_item_use_car_1_cost2);
            switcher = itemView.findViewById(R.id.vs_item_use_car_1);
            rulesRecyclerView = itemView.findViewById(R.id.rv_item_use_car_1);
            checkIcon = itemView.findViewById(R.id.img_item_check_1);
        }
    }

    /**
     * Holds the views of the package row layout, looked up once by id when the row is created.
     */
    class PackageItemHolder extends RecyclerView.ViewHolder{
        private RelativeLayout container;
        private TextView nameText;
        private TextView priceText;
        private TextView durationText;
        private TextView mileageText;
        private ViewSwitcher switcher;
        private LinearLayout detailLayout;
        private ImageView checkIcon;

        public PackageItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rel_item_user_car_2);
            nameText = itemView.findViewById(R.id.tv_item_use_car_2_1);
            priceText = itemView.findViewById(R.id.tv_item_use_car_2_2);
            durationText = itemView.findViewById(R.id.tv_item_use_car_2_3);
            mileageText = itemView.findViewById(R.id.tv_item_use_car_2_4);
            switcher = itemView.findViewById(R.id.vs_item_use_car_2);
            detailLayout = itemView.findViewById(R.id.ll_item_use_car_2_2);
            checkIcon = itemView.findViewById(R.id.img_item_check_2);
        }
    }
}
