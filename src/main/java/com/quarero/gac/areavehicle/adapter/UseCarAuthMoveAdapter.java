/*
 * Lists enrollees, each row with a name, an area and an action label. The label reads revoke when
 * the enrollee is assigned and assign otherwise, each in its own color. setItems copies the
 * records and sorts them by their natural order before redrawing. Binding tags the whole row with
 * its record, and the click listener set once per holder reads that tag and forwards it to the
 * item click listener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.SearchEnrolleeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UseCarAuthMoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SearchEnrolleeBean stopRecord);
    }

    private OnItemClickListener itemClickListener;

    private List<SearchEnrolleeBean> items = new ArrayList<>();

    /**
     * Requires SearchEnrolleeBean to be Comparable, because Collections.sort uses its compareTo.
     * The sort runs on the adapter's copy, so the caller's list keeps its order. A null argument
     * throws at addAll.
     */
    public void setItems(List<SearchEnrolleeBean> records) {
        this.items.clear();
        this.items.addAll(records);

        Collections.sort(this.items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car_auth_move, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SearchEnrolleeBean record = items.get(position);
        viewHolder.name.setText(record.getName());
        viewHolder.location.setText(record.getAreaName());
        // The label and the color both follow isIsAssignStatus, so the two branches must stay in
        // step when either changes.
        viewHolder.action.setText(record.isIsAssignStatus() ? "撤销" : "指派");
        if (record.isIsAssignStatus()) {
            viewHolder.action.setTextColor(Color.parseColor("#FF576F"));
        } else {
            viewHolder.action.setTextColor(Color.parseColor("#03C7F7"));
        }
        // The tag is the only link from the reused holder's click listener to the record the row
        // currently shows.
        viewHolder.itemView.setTag(record);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.action)
        TextView action;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        SearchEnrolleeBean record = (SearchEnrolleeBean) view.getTag();
                        itemClickListener.onItemClick(record);
                    }
                }
            });
        }
    }
}
