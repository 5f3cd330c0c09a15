/*
 * Lists refund records in a RecyclerView, each row showing the formatted amount with a currency
 * unit, a refund status label and the creation date. setRefundList replaces the list and
 * appendRefundList adds a page to it, and both are followed by a full redraw. Binding reads the
 * record at the row's position. The ViewHolder keeps the status view's original text colors so
 * each bind can restore them before a refused or failed status turns the text to a fixed alert
 * color.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.BankRefundDetails;
import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.MarqueTextView;

import java.util.List;
import java.util.Locale;

import dalvenix.tjtech.cc.core.utils.DateUtils;

public class BankRefundDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BankRefundDetails> refundList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Appended after the amount on every row; setCurrencyUnit changes it for rows bound
     * afterwards.
     */
    private String currencyUnit = "元";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent here, so it stays null until the first row is
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_bank_refund_details, parent,
                false);
        return new ViewHolder(view);
    }

    public List<BankRefundDetails> getRefundList() {
        return refundList;
    }


    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setRefundList(List<BankRefundDetails> refundList) {
        this.refundList = refundList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list is adopted as is. Otherwise its items are added to
     * the held list, which is the very list passed to setRefundList or to the first append.
     */
    public void appendRefundList(List<BankRefundDetails> refundList) {
        if (this.refundList == null) {
            this.refundList = refundList;
        } else {
            this.refundList.addAll(refundList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);


    }

    public void bindViewHolder(ViewHolder holder, int position) {
        BankRefundDetails walletDetails = refundList.get(position);
        double amount = walletDetails.getAmount();
        // The %s%s pattern joins the formatted amount and the unit with nothing between them.
        holder.tvAmount.setText(String.format(Locale.CHINA, "%s%s", NumberFormatUtils.formatTwoDecimalsHalfUp(amount),
                currencyUnit));
        String operationAuditState = walletDetails.getOperationAuditState();   //REVIEWING.审核中；FAIL  审核失败；REFUSED  已拒绝 APPROVED 审核成功
        String refundState = "";
        // Reset first because holders are reused: without it a row that once showed REFUSED or
        // FAIL would keep the alert color for another status.
        holder.tvRefundState.setTextColor(holder.refundStateColors);
        switch (operationAuditState) {
            case "REVIEWING":
                refundState = "退款中";
                break;
            case "APPROVED":
                refundState = "退款成功";
                break;
            case "REFUSED":
                refundState = "已拒绝";
                holder.tvRefundState.setTextColor(Color.parseColor("#EB6474"));
                break;
            case "FAIL":
                refundState = "退款失败";
                holder.tvRefundState.setTextColor(Color.parseColor("#EB6474"));
                break;
            // Unknown states leave the label empty in the default color.
            default:
                break;
        }
        holder.tvRefundState.setText(refundState);
        String createdDate = DateUtils.formatNow(walletDetails.getCreatedDate());
        holder.tvCreatedDate.setText(createdDate);
    }

    @Override
    public int getItemCount() {
        return refundList != null ? refundList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_amount)
        MarqueTextView tvAmount;
        @BindView(R.id.tv_refund_state)
        TextView tvRefundState;
        @BindView(R.id.tv_created_date)
        TextView tvCreatedDate;

        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ColorStateList refundStateColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            refundStateColors = tvRefundState.getTextColors();
        }

    }


    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(WalletDetails walletDetails);
    }
}
