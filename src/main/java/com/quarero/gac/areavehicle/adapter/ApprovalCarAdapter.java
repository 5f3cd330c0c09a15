/*
 * Shows approval records in a RecyclerView, one row per record with department and name, creation
 * time, a status label and an optional notice icon. setData replaces the list and redraws every
 * row. onBindViewHolder fills a recycled MyViewHolder from the record at its position and wires
 * the row's click to the OnItemClickListener with that position. The showUnreadNotice flag is read
 * only during binding, so rows already on screen keep their icon state until they are bound again.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ApprovalCarAdapter extends RecyclerView.Adapter<ApprovalCarAdapter.MyViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    private List<ApplyCarDetailsBean> applyCarList;
    private boolean showUnreadNotice = false;
    private ApprovalCarAdapter.OnItemClickListener onItemClickListener;

    public ApprovalCarAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up on the next bind.
     */
    public void setData(List<ApplyCarDetailsBean> applyCarList) {
        this.applyCarList = applyCarList;
        notifyDataSetChanged();
    }

    public void setShowUnreadNotice(boolean showUnreadNotice) {
        this.showUnreadNotice = showUnreadNotice;
    }

    @NonNull
    @Override
    public ApprovalCarAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_approval_travel, parent, false);
        return new ApprovalCarAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ApprovalCarAdapter.MyViewHolder holder, final int position) {
        // The listener is replaced on every bind because holders are reused across positions; with
        // no OnItemClickListener set, taps do nothing.
        holder.llApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        ApplyCarDetailsBean applyCarBean = applyCarList.get(position);
        holder.tvItem1.setText(applyCarBean.getDepartmentName() + "  " + applyCarBean.getName());
        holder.tvItem2.setText("申请时间:" + applyCarBean.getCreatedDate());
        String approvalStatus = applyCarBean.getApprovalStatus(); //申请状态
        /**
         * WAITAPPROVAL_待审核，SUCCESSAPPROVAL_审核成，REFUSEAPPROVAL审核失败，WITHDRAWAPPROVAL_撤回
         */
        String statusString = "";
        // Any status other than the five matched here leaves the status text empty, which also
        // clears text left over from a recycled row.
        if (StringUtils.equalsNullable("WAITAPPROVAL", approvalStatus)) {
            statusString = "审核中";
        } else if (StringUtils.equalsNullable("SUCCESSAPPROVAL", approvalStatus)) {
            statusString = "审核成功";
        } else if (StringUtils.equalsNullable("REFUSEAPPROVAL", approvalStatus)) {
            statusString = "审核失败";
        } else if (StringUtils.equalsNullable("WITHDRAWAPPROVAL", approvalStatus)) {
            statusString = "已撤回";
        } else if (StringUtils.equalsNullable("STATEMENT", approvalStatus)) {
            statusString = "事先通知";
        }
        holder.tvItem3.setText(statusString);
        boolean unread = applyCarBean.isUnread();
        // The icon is shown only for a STATEMENT record that is unread while showUnreadNotice is
        // on. Every other case sets it INVISIBLE, so the icon keeps its space in the row and a
        // recycled row never keeps a stale icon.
        if (StringUtils.equalsNullable("STATEMENT", approvalStatus) && unread &&
                showUnreadNotice) {
            holder.ivApprovalNotice.setVisibility(View.VISIBLE);
        } else {
            holder.ivApprovalNotice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before setData is called and for an empty list.
        if (applyCarList != null && applyCarList.size() > 0) {
            return applyCarList.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_approval_travel_1)
        TextView tvItem1;
        @BindView(R.id.tv_approval_travel_2)
        TextView tvItem2;
        @BindView(R.id.tv_approval_travel_3)
        TextView tvItem3;
        @BindView(R.id.ll_approval_travel)
        LinearLayout llApproval;
        @BindView(R.id.iv_approval_travel_notice)
        ImageView ivApprovalNotice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
