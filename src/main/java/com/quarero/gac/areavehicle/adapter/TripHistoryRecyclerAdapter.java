/*
 * Lists invoice entries, each row showing the creation date, the amount with a yuan suffix, a
 * translated status, a personal or company type and a trip count. The list is either replaced with
 * setInvoices or grown with appendInvoices, and the adapter keeps the given list object rather
 * than a copy. onCreateViewHolder and onBindViewHolder only forward to createItemViewHolder and
 * bindItem. A tap on a row's root passes that row's entity, stored as a view tag, to the item
 * click listener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.InvoicEntity;

import java.util.List;

public class TripHistoryRecyclerAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(InvoicEntity invoicEntity);
    }

    private OnLoadListener loadListener;

    public interface OnLoadListener {
        void onLoad();
    }

    private Context context;

    /**
     * Null until the first setInvoices or appendInvoices call; getItemCount treats null as an
     * empty list.
     */
    private List<InvoicEntity> invoices;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public TripHistoryRecyclerAdapter() {

    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.loadListener = onLoadListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setInvoices(List<InvoicEntity> invoices) {
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list itself becomes the adapter's list. A later append
     * then adds into that caller's list object.
     */
    public void appendInvoices(List<InvoicEntity> invoices) {
        if (this.invoices==null){
            this.invoices=invoices;
        } else {
            this.invoices.addAll(invoices);
        }
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_history_list, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        InvoicEntity invoicEntity = invoices.get(position);

        holder.tvInvoiceTime.setText(invoicEntity.getCreatedDate());
        holder.tvInvoiceMoney.setText(invoicEntity.getAmount() + "元");
        String status = invoicEntity.getStatus();
        // Maps the four known status codes to Chinese labels for requested, accepted, processed
        // and rejected. Any other code is shown as received.
        if (status.equals("REQUESTED")) {
            status = "已请求";
        } else if (status.equals("ACCEPTED")) {
            status = "已接受";
        } else if (status.equals("MAILED")) {
            status = "已处理";
        } else if (status.equals("REJECT")) {
            status = "拒绝";
        }
        holder.tvInvoiceTypeName.setText(status);
        // A null invoice type counts as individual. Every value other than INDIVIDUAL is shown as
        // company.
        holder.type.setText(invoicEntity.getInvoiceType() == null || invoicEntity.getInvoiceType().equals("INDIVIDUAL") ? "个人" : "企业");
        holder.tripNumber.setText(invoicEntity.getOrderNum() + "个行程");

        holder.mRoot.setTag(invoicEntity);
        // A new listener is set on each bind. It reads the entity from the tag rather than
        // capturing invoicEntity, and any exception from the handler is printed, not rethrown.
        holder.mRoot.setOnClickListener(v -> {
            try {
                if (null != itemClickListener) {
                    InvoicEntity entity = (InvoicEntity) v.getTag();
                    itemClickListener.onItemClick(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoices == null ? 0 : invoices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invoice_time)
        TextView tvInvoiceTime;
        @BindView(R.id.tv_invoice_money)
        TextView tvInvoiceMoney;
        @BindView(R.id.tv_invoice_type_name)
        TextView tvInvoiceTypeName;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.tripNumber)
        TextView tripNumber;
        ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
