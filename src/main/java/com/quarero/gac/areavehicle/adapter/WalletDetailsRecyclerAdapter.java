/*
 * Lists wallet transactions in a RecyclerView, one row per entry, showing its change type, its
 * amount with a currency unit, its payment type and its creation date. setDetails replaces the
 * list and addDetails appends to it; each refreshes every row. bindViewHolder formats the fields
 * and attaches a click listener that passes the row's entry to the registered listener. The unit
 * appended to each amount defaults to "元" and can be changed with setUnit.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.WalletDetails;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.MarqueTextView;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class WalletDetailsRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Null until data arrives; getItemCount treats null as zero rows.
     */
    private List<WalletDetails> details;
    private OnWalletDetailClickListener itemClickListener;
    private Context context;
    /**
     * Appended after every formatted amount; because setUnit does not refresh, a change shows only
     * on rows bound afterwards.
     */
    private String unit = "元";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public List<WalletDetails> getDetails() {
        return details;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDetails(List<WalletDetails> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    public void addDetails(List<WalletDetails> details) {
        if (this.details == null) {
            // With no list held yet, the caller's list becomes the backing list, so later appends
            // also modify it.
            this.details = details;
        } else {
            this.details.addAll(details);
        }
        notifyDataSetChanged();
    }


    /**
     * Static, so the click listener is attached in bindViewHolder, where the adapter's fields can
     * be reached.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_remark)
        MarqueTextView tvRemark;
        @BindView(R.id.tv_amount)
        MarqueTextView tvAmount;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.tv_created_date)
        TextView tvCreatedDate;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    public void setOnItemClickListener(OnWalletDetailClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_details_list, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Final so that the anonymous click listener below can capture this row's entry.
        final WalletDetails walletDetails = details.get(position);
        //change_type
        String changeType = walletDetails.getChangeType();
        // A blank change type shows the placeholder "未知" instead of an empty label.
        changeType = StringUtils.isBlank(changeType) ? "未知" : changeType;
        holder.tvRemark.setText(changeType);
        //amount
        double amount = walletDetails.getAmount();
        // The amount text is the NumberFormatUtils result followed by the current unit, so "元"
        // appears unless setUnit was called.
        holder.tvAmount.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(amount) + unit);
        //pay_type
        String payType = walletDetails.getPayType();
        // A blank payment type is shown as empty text.
        payType = StringUtils.isBlank(payType) ? "" : payType;
        holder.tvPaytype.setText(payType);
        //created_date
        String createdDate = walletDetails.getCreatedDate();
        // The raw date string goes through DateUtils.formatNow before it is displayed.
        createdDate = DateUtils.formatNow(createdDate);
        holder.tvCreatedDate.setText(createdDate);
        // Each bind replaces the row's listener, so the captured entry always matches the data now
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onWalletDetailClick(walletDetails);
                }
            }
        });
    }

    @FunctionalInterface
    public interface OnWalletDetailClickListener {
        void onWalletDetailClick(WalletDetails entity);
    }
}
