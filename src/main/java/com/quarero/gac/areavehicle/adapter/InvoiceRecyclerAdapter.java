/*
 * Lists reservation orders as invoice candidates and keeps a checkbox selection for each position.
 * setOrders and appendOrders replace or extend the list, and setSelectable shows or hides the
 * checkboxes. bindHolder fills each row and enables its checkbox only for orders whose raw status
 * is PAID. The selection is stored in selectedPositions, keyed by list index. The checkbox
 * listener writes it, and the count, all-selected, amount and order-number readers read it.
 * Because the keys are indexes, a selection stays with whatever order now sits at that index until
 * clearSelection is called.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.OrderStatusText;
import com.quarero.gac.areavehicle.view.MarqueTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class InvoiceRecyclerAdapter extends RecyclerView.Adapter<InvoiceRecyclerAdapter.ViewHolder> {
    private Context context;

    /**
     * Only checked indexes are stored as true. Unchecking deletes the key, so the readers below
     * treat a missing key the same as false.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public boolean selectable;

    private List<ReservationOrderListInfo> orders;

    private SelectionListener selectionListener;

    private OrderClickListener orderClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setOrderClickListener(OrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    /**
     * This changes checkbox visibility only. Selections already recorded are kept.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * This adds to the current selection rather than replacing it. It marks each index whose
     * status OrderStatusText maps to the string 已支付, and does nothing on a null list. bindHolder
     * instead tests the raw status against PAID.
     */
    public void selectPaidOrders() {
        if (orders==null)return;
        for (int i=0;i<orders.size();i++){
            if (OrderStatusText.getOrderStatusText(orders.get(i).getStatus()).equals("已支付")){
                selectedPositions.put(i,true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only flagged indexes below the current list size are counted, so stale keys past the end of
     * a shortened list are ignored.
     */
    public int countSelected() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (selectedPositions.get(i,false)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns true when every index from 0 to size-1 is flagged. An empty list therefore counts as
     * fully selected, because 0 equals 0.
     */
    public boolean isAllSelected() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (selectedPositions.get(i,false)) {
                count++;
            }
        }
        try {
            return count == orders.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds up the amounts of flagged orders as BigDecimal, starting from zero. For example,
     * flagged amounts of 30 and 45 give a sum of 75, and no selection gives 0.
     */
    public BigDecimal getSelectedAmount() {
        BigDecimal sum = BigDecimal.valueOf(0);
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrderListInfo order = orders.get(i);
            if (selectedPositions.get(i,false)) {
                sum = sum.add(BigDecimal.valueOf(order.getAmount()));
            }
        }
        return sum;
    }

    public ArrayList<String> getSelectedOrderNos() {
        ArrayList<String> orderNos = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrderListInfo order = orders.get(i);
            if (selectedPositions.get(i,false)) {
                orderNos.add(String.valueOf(order.getNo()));
            }
        }
        return orderNos;
    }

    public void setOrders(List<ReservationOrderListInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet, the passed list itself becomes the backing list, so later appends
     * go into the caller's object. Otherwise its elements are added to the end of the current
     * list.
     */
    public void appendOrders(List<ReservationOrderListInfo> orders) {
        if (this.orders==null){
            this.orders = orders;
        }else {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }


    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The context comes from the parent here rather than through a constructor, so it is null
        // until the first holder is created.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trip_list_new, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(ViewHolder viewHolder, int i) {
        ReservationOrderListInfo order = orders.get(i);
        viewHolder.itemRoutelistviewTime.setText(order.getReservationTime());
        viewHolder.llShowPic.setVisibility(View.GONE);

        //  已支付 PAID
        if (order.getStatus().equals("PAID")) {
            // Only paid rows show an amount, rounded to two decimals half up, and get an enabled
            // checkbox. The compound drawables are cleared only on this branch.
            viewHolder.itemRoutelistviewComments.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(order.getAmount()) +"元");
            viewHolder.itemRoutelistviewComments.setCompoundDrawables(null, null, null, null);

            viewHolder.cb_select.setEnabled(true);
        } else {
            viewHolder.itemRoutelistviewComments.setText("");
            viewHolder.cb_select.setEnabled(false);
        }
        viewHolder.itemRoutelistviewCar.setText(order.getVehicleSeriesName());

        String drawPlace = order.getReturnPlace();
        String vehiclePlace = order.getPickUpPlace();

        if (StringUtils.isBlank(vehiclePlace)){
            vehiclePlace = "暂无";
        }
        viewHolder.itemRoutelistviewCarplace.setText(vehiclePlace);
        if (StringUtils.isBlank(drawPlace)){
            drawPlace = "暂无";
        }
        viewHolder.itemReturncardAddress.setText(drawPlace);

        // The row stores its own checkbox as a tag, so a tap anywhere on the row flips it. The
        // flip then runs the checked-change listener set below. Rows whose checkbox is disabled
        // ignore the tap.
        viewHolder.mRoot.setTag(viewHolder.cb_select);
        viewHolder.mRoot.setOnClickListener(view -> {
            try {
                CheckBox cb_select = (CheckBox) view.getTag();
                if (cb_select.isEnabled()){
                    cb_select.setChecked(!cb_select.isChecked());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });


        if (selectable) {
            viewHolder.cb_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cb_select.setVisibility(View.GONE);
        }
        // The tag is set before the listener and before setChecked, so a listener fired by
        // setChecked on a recycled view reads this row's position.
        viewHolder.cb_select.setTag(i);
        viewHolder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int position = (int) compoundButton.getTag();
                if (b) {
                    selectedPositions.put(position,true);
                } else {
                    selectedPositions.delete(position);
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        // Restores the row's state from the selection map. If the recycled checkbox had the
        // opposite state, this fires the listener above, which stores the same value again and
        // notifies SelectionListener.
        viewHolder.cb_select.setChecked(selectedPositions.get(i, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.item_routelistview_car)
        TextView itemRoutelistviewCar;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;
        @BindView(R.id.item_routelistview_lastitem)
        ImageView itemRoutelistviewLastitem;
        @BindView(R.id.rlyt_routedetail_enter)
        LinearLayout rlytRoutedetailEnter;
        @BindView(R.id.cb_select)
        CheckBox cb_select;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.ll_show_pic)
        LinearLayout llShowPic;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public interface OrderClickListener {
        void onOrderClick(ReservationOrder order);
    }

    @Override
    public int getItemCount() {
        // A null list, before setOrders or appendOrders has run, shows no rows.
        return orders == null ? 0 : orders.size();
    }
}
