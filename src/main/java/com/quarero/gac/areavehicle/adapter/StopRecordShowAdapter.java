/*
 * Shows the stop records of one reservation order, each row with a parking address, a parking
 * reason and an edit control. setRecords copies the given records into the adapter's own list.
 * Binding stores each record on its row's edit view as a tag, and the click listener made in
 * ViewHolder reads that tag and passes the record to the registered listener. Whether the edit
 * control shows depends on the order's status, read once when each row is created.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;

import java.util.ArrayList;
import java.util.List;

public class StopRecordShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction and read by every new row to decide edit visibility, so it must be
     * non-null before rows are created.
     */
    ReservationOrder order;

    public StopRecordShowAdapter(ReservationOrder order) {
        this.order = order;
    }

    public interface OnItemClickListener {
        void onItemClick(StopRecordBean record);
    }

    private OnItemClickListener itemClickListener;

    private List<StopRecordBean> records = new ArrayList<>();

    /**
     * Copies into the adapter's own list, so later changes to the passed list stay hidden until
     * setRecords runs again. Passing null throws at addAll.
     */
    public void setRecords(List<StopRecordBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop_record_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StopRecordBean record = records.get(position);
        viewHolder.reason.setText(record.getParkingReason());
        viewHolder.location.setText(record.getParkingAddress());
        // The tag is how the click listener finds this row's record. The listener is created once
        // per holder, and holders get reused for other positions.
        viewHolder.edit.setTag(record);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reason)
        TextView reason;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.edit)
        View edit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        StopRecordBean record = (StopRecordBean) view.getTag();
                        itemClickListener.onItemClick(record);
                    }
                }
            });

            // This check runs in the constructor, not on bind, so visibility follows the order
            // status when the row was built. A status of PAID hides the edit view; any other
            // value, null included, shows it.
            if ("PAID".equals(order.getStatus())) {
                edit.setVisibility(View.GONE);
            } else {
                edit.setVisibility(View.VISIBLE);
            }
        }
    }
}
