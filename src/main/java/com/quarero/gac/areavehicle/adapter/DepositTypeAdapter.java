/*
 * Lists deposit levels between a header that shows the current deposit and a footer that offers a
 * deposit-free option, with one selection shared between the levels and the footer. Positions
 * below headCount are the header, and positions from headCount plus the level count upward are the
 * footer. Every other position maps to depositLevels at position minus headCount. Tapping a level
 * only reports its index through DepositChooseListener.onLevelSelected, and the check moves only
 * when selectDepositLevel is called. Tapping an authorized footer checks it and clears every level
 * itself before calling onFootSelected, and each setter replaces state and refreshes the whole
 * list.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.FlagDepositLevelEntity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;

public class DepositTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FlagDepositLevelEntity> depositLevels;
    private Context context;
    /**
     * These are the three view-type codes that getItemViewType returns and onCreateViewHolder
     * switches on.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOT = 3;
    /**
     * There is one header row and one footer row. The position helpers and getItemCount all read
     * these counts, and a count of 0 removes that row.
     */
    private int headCount = 1;
    private int footCount = 1;


    /**
     * footChecked and the per-level check flags form a single selection, and selectDepositLevel
     * and selectFootItem each clear the other side.
     */
    private boolean footChecked = false;
    /**
     * When false, the footer hides its checkbox, shows the authorization text and ignores taps.
     */
    private boolean footAuthorized = true;
    private String currentDeposit;
    private boolean whitelistDeposit;

    private DepositChooseListener itemChooseListener;

    /**
     * Null-safe count used by the footer position test.
     */
    private int getDepositLevelCount() {
        return depositLevels == null ? 0 : depositLevels.size();
    }

    public DepositTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * With headCount 1, only position 0 is the header.
     */
    private boolean isHeadPosition(int position) {
        return headCount != 0 && position < headCount;
    }

    /**
     * With 3 levels and headCount 1, the footer starts at position 4, which getItemCount also
     * makes the last position.
     */
    private boolean isFootPosition(int position) {
        return footCount != 0 && position >= getDepositLevelCount() + headCount;
    }

    public void setOnItemChooseListener(DepositChooseListener itemChooseListener) {
        this.itemChooseListener = itemChooseListener;
    }

    public void setCurrentDeposit(String currentDeposit) {
        this.currentDeposit = currentDeposit;
        notifyDataSetChanged();
    }

    public void setDepositInfo(String currentDeposit, boolean whitelistDeposit) {
        this.currentDeposit = currentDeposit;
        this.whitelistDeposit = whitelistDeposit;
        notifyDataSetChanged();
    }

    public void setDepositLevels(List<FlagDepositLevelEntity> depositLevels) {
        this.depositLevels = depositLevels;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the passed list is stored as it is, and later appends call addAll
     * on that same object.
     */
    public void appendDepositLevels(List<FlagDepositLevelEntity> depositLevels) {
        if (this.depositLevels == null) {
            this.depositLevels = depositLevels;
        } else {
            this.depositLevels.addAll(depositLevels);
        }
        notifyDataSetChanged();
    }

    public void setFootState(boolean authorized, boolean checked) {
        this.footAuthorized = authorized;
        this.footChecked = checked;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown type falls through to return null.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.item_deposit_type_1, parent, false);
                return new MyViewHolderType(view);
            case TYPE_HEAD:
                view = LayoutInflater.from(context).inflate(R.layout.head_current_deposit_layout, parent, false);
                return new MyViewHolderHead(view);
            case TYPE_FOOT:
                view = LayoutInflater.from(context).inflate(R.layout.item_deposit_type_2, parent, false);
                return new MyViewHolderFoot(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolderHead) {
            MyViewHolderHead myViewHolderHead = (MyViewHolderHead) holder;
            myViewHolderHead.tvDepositCurrentNum.setText(currentDeposit);
            if (whitelistDeposit) {
                myViewHolderHead.tvWhitelistDepositState.setVisibility(View.VISIBLE);
            } else {
                myViewHolderHead.tvWhitelistDepositState.setVisibility(View.GONE);
            }

        } else if (holder instanceof MyViewHolderType) {
            // The header offset applies here, so position 1 reads level 0.
            FlagDepositLevelEntity flagDepositLevel = depositLevels.get(position - headCount);
            boolean isCheck = flagDepositLevel.isCheck();
            DepositLevelEntity depositLevelEntity = flagDepositLevel.getDepositLevelEntity();
            // The checked state is set on every bind because a recycled holder still shows the
            // previous row's state.
            if (isCheck) {
                ((MyViewHolderType) holder).cbDepositItem1.setChecked(true);
            } else {
                ((MyViewHolderType) holder).cbDepositItem1.setChecked(false);
            }
            MyViewHolderType myViewHolder = (MyViewHolderType) holder;
            myViewHolder.tvDepositItem1_1.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(depositLevelEntity.getAmount()) + "元");
            myViewHolder.tvDepositItem1_2.setText(depositLevelEntity.getContent());
            myViewHolder.cbDepositItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the position captured at bind time. Every state change
                    // calls notifyDataSetChanged, which rebinds the rows and refreshes these
                    // listeners.
                    if (itemChooseListener != null) itemChooseListener.onLevelSelected(position - headCount);
                }
            });
            myViewHolder.rlDepositItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChooseListener != null) itemChooseListener.onLevelSelected(position - headCount);
                }
            });

        } else if (holder instanceof MyViewHolderFoot) {
            // The unauthorized branch also removes the click listeners, because a recycled footer
            // holder may still carry the ones set in this branch.
            if (footAuthorized) {
                ((MyViewHolderFoot) holder).tvFootDepositItemAuth.setVisibility(View.GONE);
                ((MyViewHolderFoot) holder).cbFootDepositItem1.setVisibility(View.VISIBLE);
                ((MyViewHolderFoot) holder).cbFootDepositItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer state changes before the listener runs, so the listener sees
                        // the footer checked and all levels cleared.
                        selectFootItem();
                        if (itemChooseListener != null) {
                            itemChooseListener.onFootSelected();
                        }
                    }
                });
                ((MyViewHolderFoot) holder).rlFootDepositItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFootItem();
                        if (itemChooseListener != null) {
                            itemChooseListener.onFootSelected();
                        }
                    }
                });
            } else {
                ((MyViewHolderFoot) holder).tvFootDepositItemAuth.setVisibility(View.VISIBLE);
                ((MyViewHolderFoot) holder).cbFootDepositItem1.setVisibility(View.GONE);
                ((MyViewHolderFoot) holder).cbFootDepositItem1.setOnClickListener(null);
                ((MyViewHolderFoot) holder).rlFootDepositItem1.setOnClickListener(null);
            }
            ((MyViewHolderFoot) holder).cbFootDepositItem1.setChecked(footChecked);
            ((MyViewHolderFoot) holder).tvFootDepositItem1_1.setText("芝麻信用满足650分可免押金");
            ((MyViewHolderFoot) holder).tvFootDepositItem1_2.setText("可使用基础车型");
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With an empty list, position 0 is the header and position 1
        // is the footer, since 1 >= 0 + 1.
        if (isHeadPosition(position)) return TYPE_HEAD;
        if (isFootPosition(position)) return TYPE_FOOT;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields the header and footer, 2 rows in total.
        if (depositLevels == null || depositLevels.size() <= 0) {
            return headCount + footCount;
        }
        return depositLevels.size() + headCount + footCount;
    }

    /**
     * Clears the footer and every level, then checks the level at position. The position is an
     * index into depositLevels without the header offset, matching what onLevelSelected reports.
     * It needs a non-null list and an index in range.
     */
    public void selectDepositLevel(int position) {
        footChecked = false;
        for (FlagDepositLevelEntity flagDepositLevel : depositLevels) {
            flagDepositLevel.setCheck(false);
        }
        depositLevels.get(position).setCheck(true);
        notifyDataSetChanged();
    }

    /**
     * Unlike selectDepositLevel, this tolerates a null or empty list and still checks the footer.
     */
    private void selectFootItem() {
        footChecked = true;
        if (depositLevels != null && depositLevels.size() > 0) {
            for (FlagDepositLevelEntity flagDepositLevelEntity : depositLevels) {
                flagDepositLevelEntity.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * onLevelSelected receives the level index with the header count already subtracted.
     */
    public interface DepositChooseListener {
        void onFootSelected();

        void onLevelSelected(int position);
    }


    class MyViewHolderHead extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_deposit_current_num)
        TextView tvDepositCurrentNum;
        @BindView(R.id.tv_whitelist_deposit_state)
        TextView tvWhitelistDepositState;

        public MyViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyViewHolderType extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_item1_1)
        TextView tvDepositItem1_1;
        @BindView(R.id.tv_deposit_item1_2)
        TextView tvDepositItem1_2;
        @BindView(R.id.cb_deposit_item1)
        CheckBox cbDepositItem1;
        @BindView(R.id.rl_deposit_item1)
        RelativeLayout rlDepositItem1;

        public MyViewHolderType(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyViewHolderFoot extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_item2_1)
        TextView tvFootDepositItem1_1;
        @BindView(R.id.tv_deposit_item2_2)
        TextView tvFootDepositItem1_2;
        @BindView(R.id.cb_deposit_item2)
        CheckBox cbFootDepositItem1;
        @BindView(R.id.tv_deposit_auth)
        TextView tvFootDepositItemAuth;
        @BindView(R.id.rl_deposit_item2)
        RelativeLayout rlFootDepositItem1;

        public MyViewHolderFoot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
