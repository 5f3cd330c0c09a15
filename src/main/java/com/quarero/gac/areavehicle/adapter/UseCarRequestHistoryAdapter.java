/*
 * Lists vehicle-use applications in a RecyclerView, one card per request, showing its creation
 * time, usage period, review status, applicant and approver. Pages of requests are appended with
 * addRequests, which refreshes the whole list. onBindViewHolder fills a card and stores the
 * request as the item view's tag, and the click listener, set up once per holder, reads that tag
 * back to report which request was tapped. The hideAuthInfo flag, fixed at construction, hides or
 * shows the applicant and approver rows on every card.
 */
package com.quarero.gac.areavehicle.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;

import java.util.ArrayList;
import java.util.List;

public class UseCarRequestHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only in the constructor; when true, every bound card hides the applicant and approver
     * groups.
     */
    boolean hideAuthInfo;

    /**
     * Starts empty rather than null, so getItemCount and addRequests work before any data arrives.
     */
    private List<GetVehicleApplicationBean> requests = new ArrayList<>();
    private OnRequestClickListener itemClickListener;

    public UseCarRequestHistoryAdapter(boolean hideAuthInfo) {
        this.hideAuthInfo = hideAuthInfo;
    }

    public void addRequests(List<GetVehicleApplicationBean> requests) {
        // Appends rather than replaces, so repeated calls build up consecutive pages in order.
        this.requests.addAll(requests);
        notifyDataSetChanged();
    }

    public void clearRequests() {
        // Only empties the backing list; the visible rows change on the next notify, such as the
        // one addRequests makes, so calling this and then addRequests replaces the content in a
        // single refresh.
        requests.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car_request_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GetVehicleApplicationBean request = requests.get(position);
        viewHolder.requestTime.setText(request.getCreatedDate());
        // Joins the start and end times with the separator " 至 " into a single period line.
        viewHolder.useDate.setText(request.getStartTime() + " 至 " + request.getEndTime());
        // A null review leaves the status text empty, and because the switch below is then
        // skipped, the text color stays whatever the recycled view last had.
        viewHolder.status.setText(request.getReview() != null ? request.getReview().value : "");
        viewHolder.requestMan.setText(request.getCreatedBy());
        viewHolder.ahthMan.setText(request.getCheckUserName());

        // Each known review state gets its own color, and any other state falls back to the dark
        // default.
        if (request.getReview() != null) {
            switch (request.getReview()) {
                case REVIEWING:
                    viewHolder.status.setTextColor(Color.parseColor("#03C7F7"));
                    break;
                case APPROVED:
                    viewHolder.status.setTextColor(Color.parseColor("#03DD9C"));
                    break;
                case REFUSED:
                    viewHolder.status.setTextColor(Color.parseColor("#FF576F"));
                    break;
                default:
                    viewHolder.status.setTextColor(Color.parseColor("#323947"));
                    break;
            }
        }

        // Both branches set visibility, so a recycled holder cannot carry over the other state.
        if (hideAuthInfo) {
            viewHolder.authManGroup.setVisibility(View.GONE);
            viewHolder.requestManGroup.setVisibility(View.GONE);
        } else {
            viewHolder.authManGroup.setVisibility(View.VISIBLE);
            viewHolder.requestManGroup.setVisibility(View.VISIBLE);
        }

        // The tag is how the click listener, created once per holder, finds the request this card
        // currently shows.
        viewHolder.itemView.setTag(request);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one layout, so the view type is constant.
        return 0;
    }

    /**
     * An inner class, not static, so its click listener reads the adapter's itemClickListener at
     * click time; a listener set after the holders exist still receives clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.requestTime)
        TextView requestTime;
        @BindView(R.id.useDate)
        TextView useDate;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.ahthMan)
        TextView ahthMan;
        @BindView(R.id.authManGroup)
        View authManGroup;
        @BindView(R.id.requestMan)
        TextView requestMan;
        @BindView(R.id.requestManGroup)
        View requestManGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no listener is registered, taps are ignored.
                    if (itemClickListener != null) {
                        GetVehicleApplicationBean request = (GetVehicleApplicationBean) v.getTag();
                        itemClickListener.onRequestClick(request);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnRequestClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the request stored in the tapped card's tag.
     */
    public interface OnRequestClickListener {
        void onRequestClick(GetVehicleApplicationBean message);
    }

}
