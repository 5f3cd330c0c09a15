/*
 * Lists stations found by a search, highlighting the search keyword in each name and showing
 * address and distance. setStations sets both the list and the keyword, and appendStations adds
 * more rows under the same keyword. Tapping a row passes its Station to the
 * OnStationClickListener.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.utils.DensityUtils;

import java.util.List;

public class CarInfoRecyclerAdapter extends RecyclerView.Adapter<CarInfoRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<Station> stations;
    private OnStationClickListener listener;
    private String keyword;
    private TextView titleView;

    public interface OnStationClickListener {
        void onStationClick(Station station);
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    /**
     * keyword must be non-null before any row is bound, since onBindViewHolder calls indexOf with
     * it.
     */
    public void setStations(List<Station> stations, String keyword) {
        this.stations = stations;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void appendStations(List<Station> stations) {
        if (this.stations != null) {
            this.stations.addAll(stations);
        } else {
            this.stations = stations;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Station station = stations.get(position);
        // Only the first occurrence is coloured #2d9efc. For the name "Central Station" and
        // keyword "Station", indexOf gives 8 and the span covers 8 to 15. Names without the
        // keyword are set as plain text, which also drops a span left over from a recycled row.
        if (station.getName().indexOf(keyword) >= 0) {
            titleView = ((ViewHolder) holder).tvTitle;
            titleView.setText(station.getName());
            SpannableStringBuilder sBuilder = new SpannableStringBuilder(titleView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2d9efc"));
            sBuilder.setSpan(span, station.getName().indexOf(keyword), station.getName().indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ViewHolder) holder).tvTitle.setText(sBuilder);
        } else {
            ((ViewHolder) holder).tvTitle.setText(station.getName());
        }
        ((ViewHolder) holder).tvAddress.setText(station.getAddress());
        // Distance is treated as metres: above 1000 it is divided by 1000 and shown in km, so 1500
        // becomes 1.5 with km, while exactly 1000 stays 1000 with m.
        double distance = station.getDistance();
        if (distance > 1000) {
            distance = distance / 1000;
            ((ViewHolder) holder).tvDistance.setText(DensityUtils.formatNumber(distance) + "km");
        } else {
            ((ViewHolder) holder).tvDistance.setText(DensityUtils.formatNumber(distance) + "m");
        }
        ((ViewHolder) holder).mRoot.setTag(station);
        ((ViewHolder) holder).mRoot.setOnClickListener(new View.OnClickListener() {
            // The station is read from the tag at tap time, so a recycled view reports the station
            // it was last bound to, and taps are ignored while no listener is set.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStationClick((Station) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return stations == null ? 0 : stations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.root_item)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
