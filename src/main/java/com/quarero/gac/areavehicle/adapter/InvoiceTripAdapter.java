/*
 * Displays the trips attached to an invoice as rows showing time, amount, pick-up place and return
 * place. setTrips replaces the backing list and redraws. bindHolder fills each row from one
 * InvoiceTripsBean and puts a placeholder in place of blank places. bindHolder attaches no click
 * or checkbox handlers, so the rows only display data.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.InvoiceDetails;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.view.MarqueTextView;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class InvoiceTripAdapter extends RecyclerView.Adapter<InvoiceTripAdapter.ViewHolder> {
    private Context context;
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public boolean selectable;

    private List<InvoiceDetails.InvoiceTripsBean> trips;

    private SelectionListener selectionListener;

    private TripListener tripListener;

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

    public void setTripListener(TripListener tripListener) {
        this.tripListener = tripListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * Counts flagged indexes below the current trip count, and gives 0 when nothing is flagged.
     * setTrips must have supplied a list first, because the loop reads its size.
     */
    public int countSelected() {
        int count = 0;
        for (int i = 0; i < trips.size(); i++) {
            if (selectedPositions.get(i,false)) {
                count++;
            }
        }
        return count;
    }


    /**
     * The passed list is kept as it is, not copied. Changes the caller makes to it later only show
     * after another notify call.
     */
    public void setTrips(List<InvoiceDetails.InvoiceTripsBean> trips) {
        this.trips = trips;
        notifyDataSetChanged();
    }


    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The context is taken from the parent when a holder is created, and is null before the
        // first one exists.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invoice_trip, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(ViewHolder viewHolder, int i) {
        InvoiceDetails.InvoiceTripsBean order = trips.get(i);
        viewHolder.itemRoutelistviewTime.setText(order.getReservationTime());

        // The amount is joined to the suffix exactly as it is, without the two-decimal rounding
        // that InvoiceRecyclerAdapter applies.
        viewHolder.itemRoutelistviewComments.setText(order.getAmount() +"元");

        String drawPlace = order.getReturnPlace();
        String vehiclePlace = order.getPickUpPlace();

        // Places that StringUtils.isBlank reports as blank are replaced with the same placeholder
        // InvoiceRecyclerAdapter uses. Both adapters therefore show a missing pick-up or return
        // place the same way.
        if (StringUtils.isBlank(vehiclePlace)){
            vehiclePlace = "暂无";
        }
        viewHolder.itemRoutelistviewCarplace.setText(vehiclePlace);
        if (StringUtils.isBlank(drawPlace)){
            drawPlace = "暂无";
        }
        viewHolder.itemReturncardAddress.setText(drawPlace);
    }

    /**
     * The holder exposes only the four text views that bindHolder writes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public interface TripListener {
        void onTripClick(ReservationOrderListInfo order);

        void onTripToggle(ReservationOrderListInfo order);
    }

    @Override
    public int getItemCount() {
        // Shows zero rows until setTrips has supplied a list.
        return trips == null ? 0 : trips.size();
    }
}
