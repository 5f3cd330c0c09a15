/*
 * Shows car types as rows, each with an image, a series-and-configuration name and a checkbox, and
 * checks only the row at selectedPosition. onCreateViewHolder inflates each row and
 * onBindViewHolder fills it. Each row's container forwards taps to an OnCarTypeClickListener with
 * the row position and the checkbox state. Tapping does not change the selection here: the
 * listener's owner decides what to do and calls setSelectedPosition, which redraws every row.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.CarTypeList;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

/**
 * @类描述：车型选型
 */
public class CarTypeFilterAdapter extends RecyclerView.Adapter<CarTypeFilterAdapter.MyCarTypeFilterHolder> {
    private Context context;
    private List<CarTypeList.DataBean> carTypes;
    private OnCarTypeClickListener clickListener;
    /**
     * -1 matches no position, so no row is checked.
     */
    private int selectedPosition = -1;


    /**
     * position is the row checked at start, or -1 for none; the list is kept by reference, not
     * copied.
     */
    public CarTypeFilterAdapter(Context context, List<CarTypeList.DataBean> carTypes, int position) {
        this.context = context;
        this.carTypes = carTypes;
        this.selectedPosition = position;
    }

    public void setOnCarTypeClickListener(OnCarTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public MyCarTypeFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_car_type_filter, parent, false);
        MyCarTypeFilterHolder holder = new MyCarTypeFilterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCarTypeFilterHolder holder, int i) {
        final int position = i;
        CarTypeList.DataBean carType = carTypes.get(position);
        if (carType != null) {
            ImageLoader.loadImage(context, holder.ivCarType, carType.getPicId(), R.mipmap.car_loading, R.mipmap.car_loading);
            holder.tvCarTypeName.setText(carType.getSeriesName() + " " + carType.getConfiguration());
            // Both branches are needed because holders are recycled: a checkbox last checked for
            // another row must be unchecked here.
            if (selectedPosition == position) {
                holder.cbCaTypeName.setChecked(true);
            } else {
                holder.cbCaTypeName.setChecked(false);
            }
            //点击事件
            holder.llCarType.setTag(R.id.cb_item_car_type, holder.cbCaTypeName);
            // The tag set just above lets the handler fetch this row's checkbox; it reports that
            // checkbox's current state together with the position captured when the row was bound.
            holder.llCarType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view.getTag(R.id.cb_item_car_type);
                    if (clickListener != null) {
                        clickListener.onCarTypeClick(position, cb.isChecked());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return carTypes == null ? 0 : carTypes.size();
    }

    /**
     * Inner holder whose four view fields ButterKnife.bind fills from the row layout in the
     * constructor.
     */
    class MyCarTypeFilterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_car_type_filter)
        ImageView ivCarType;
        @BindView(R.id.tv_item_car_type_filter_name)
        TextView tvCarTypeName;
        @BindView(R.id.cb_item_car_type)
        CheckBox cbCaTypeName;
        @BindView(R.id.ll_item_car_type)
        LinearLayout llCarType;


        public MyCarTypeFilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCarTypeClickListener {
        void onCarTypeClick(int position, boolean isChecked);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old checked row clears and the new one checks;
     * passing -1 clears the selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
