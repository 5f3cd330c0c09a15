/*
 * Lists one detail row per entry in items, each inflated from the same layout. onCreateViewHolder
 * and onBindViewHolder forward to the public createDetailHolder and bindDetailHolder, and the
 * latter receives the holder after a cast. Item contents are never read here; only the size of
 * items decides how many rows appear.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.faw.areaveh.R;

import java.util.List;

public class PackageDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Object> items;

    public PackageDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<Object> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @NonNull
    public PackageDetailHolder createDetailHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_package_use_detail,parent,false);
        return new PackageDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDetailHolder((PackageDetailHolder) holder, position);
    }

    // Binding is intentionally empty; the item views keep their layout defaults.
    public void bindDetailHolder(@NonNull PackageDetailHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if(items != null && items.size() > 0){
            return items.size();
        }else{
            return 0;
        }
    }

    /**
     * Looks up the row's five text views once by id when the row is created.
     */
    class PackageDetailHolder extends RecyclerView.ViewHolder{
        private TextView firstText;
        private TextView secondText;
        private TextView thirdText;
        private TextView fourthText;
        private TextView fifthText;

        public PackageDetailHolder(View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.tv_pay_package_1);
            secondText = itemView.findViewById(R.id.tv_pay_package_2);
            thirdText = itemView.findViewById(R.id.tv_pay_package_3);
            fourthText = itemView.findViewById(R.id.tv_pay_package_4);
            fifthText = itemView.findViewById(R.id.tv_pay_package_5);
        }
    }
}
