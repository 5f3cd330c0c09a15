/*
 * Lists reservation orders with time, status text, vehicle series, plate, and pick-up and return
 * places, and tracks a multi-selection over them by list position. Orders arrive through setOrders
 * or appendOrders and are held as the caller's list object. bindItem fills a row from
 * orders.get(position) and tags its root with that order, so a tap can hand the order to the
 * listener. Selection lives in selectedPositions, which selectPaidOrders fills and clearSelection
 * empties. The count, amount and id getters read the selection, so they must run after orders is
 * set.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.utils.OrderStatusText;
import com.quarero.gac.areavehicle.view.MarqueTextView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class TripRecyclerAdapter extends RecyclerView.Adapter {

    private OnItemActionListener itemClickListener;

    public interface OnItemActionListener {
        void onItemClick(ReservationOrderListInfo orderListInfo);

        void onItemLongClick(ReservationOrderListInfo orderListInfo);
    }

    private OnLoadListener loadListener;

    public interface OnLoadListener {
        void onLoad();
    }

    private Context context;

    /**
     * Null until first set. getItemCount treats null as empty, but the selection getters iterate
     * this list directly and need it set.
     */
    private List<ReservationOrderListInfo> orders;
    /**
     * Maps a list index to selected; an index with no entry reads as false. Entries survive
     * setOrders and appendOrders, so they refer to positions, not to particular orders.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public TripRecyclerAdapter() {

    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.loadListener = onLoadListener;
    }

    public void setOnItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean editMode;

    public void setEditMode(boolean mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every order whose status OrderStatusText maps to the paid label. Positions already
     * selected stay selected, since nothing is removed here. For example, statuses mapping to
     * paid, unpaid and paid set positions 0 and 2 to true.
     */
    public void selectPaidOrders() {
        if (orders == null) {
            return;
        }

        for (int i = 0; i < orders.size(); i++) {
            ReservationOrderListInfo order = orders.get(i);
            String status = OrderStatusText.getOrderStatusText(order.getStatus());
            if (status.equals("已支付")) {
                selectedPositions.put(i, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts only indexes inside the current list, so any selected entry beyond its end is
     * ignored.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (selectedPositions.get(i, false)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums getAmount over the selected orders and divides the total by 100. Selecting two orders
     * with amounts 1250 and 300 returns 15.5.
     */
    public double getSelectedAmount() {
        double amount = 0.0;
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrderListInfo order = orders.get(i);
            if (selectedPositions.get(i, false)) {
                amount += order.getAmount();
            }
        }
        return amount / 100.;
    }

    public ArrayList<String> getSelectedIds() {
        ArrayList<String> orderIds = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrderListInfo order = orders.get(i);
            if (selectedPositions.get(i, false)) {
                // Each id is turned into a string with String.valueOf, and ids are added in list
                // order.
                orderIds.add(String.valueOf(order.getId()));
            }
        }
        return orderIds;
    }

    public void setOrders(List<ReservationOrderListInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the given one is adopted as is. Otherwise its items are added into
     * the held list object, which may be a list a caller passed earlier.
     */
    public void appendOrders(List<ReservationOrderListInfo> orders) {
        if (this.orders == null) {
            this.orders = orders;
        } else {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list_new, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        ReservationOrderListInfo tripItem = orders.get(position);
        holder.itemRoutelistviewTime.setText(tripItem.getReservationTime());
        holder.itemRoutelistviewComments.setText(tripItem.getStatusText());
        holder.itemRoutelistviewCar.setText(tripItem.getVehicleSeriesName());
        holder.itemRoutelistviewCarcode.setText(tripItem.getPlateLicenseNo());
        // The names cross over here: startTimeAddr holds the return place and goes to
        // itemReturncardAddress. endTimeAddr holds the pick-up place and goes to
        // itemRoutelistviewCarplace.
        String startTimeAddr = tripItem.getReturnPlace();
        String endTimeAddr = tripItem.getPickUpPlace();

        // An address that StringUtils.isBlank reports as blank is shown with the Chinese
        // placeholder meaning none available.
        if (StringUtils.isBlank(endTimeAddr)) {
            endTimeAddr = "暂无";
        }
        holder.itemRoutelistviewCarplace.setText(endTimeAddr);
        if (StringUtils.isBlank(startTimeAddr)) {
            startTimeAddr = "暂无";
        }
        holder.itemReturncardAddress.setText(startTimeAddr);
        holder.mRoot.setTag(tripItem);
        // Set again on each bind. Reading the order from the tag ties the handler to whatever
        // order this row shows at tap time. Handler exceptions are printed rather than propagated,
        // and only onItemClick is invoked here.
        holder.mRoot.setOnClickListener(v -> {
            try {
                if (null != itemClickListener) {
                    ReservationOrderListInfo item = (ReservationOrderListInfo) v.getTag();
                    itemClickListener.onItemClick(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.iv_car_loading)
        ImageView iv_car_loading;
        @BindView(R.id.item_routelistview_car)
        TextView itemRoutelistviewCar;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carcode)
        TextView itemRoutelistviewCarcode;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;
        @BindView(R.id.item_routelistview_lastitem)
        ImageView itemRoutelistviewLastitem;
        @BindView(R.id.rlyt_routedetail_enter)
        LinearLayout rlytRoutedetailEnter;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
