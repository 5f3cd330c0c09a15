/*
 * Backs a RecyclerView list of map POI search results from which the user picks one entry. Each
 * incoming PoiItem is wrapped in a SelectablePoi. Each bound row stores its wrapper in the row
 * view's tag, so the row's click handler can recover it, record it as selectedItem, redraw every
 * row and report it to the listener. The selected mark is worked out on each bind by comparing POI
 * ids with selectedItem, not from the wrapper's own flag.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.faw.areaveh.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: replaceItems empties it before filling it, while addItems only appends
     * to it.
     */
    private List<SelectablePoi> items = new ArrayList<>();
    private OnItemClickListener itemClickListener ;

    /**
     * Set only by a row click and not reset by replaceItems, so a later list holding a POI with
     * the same id shows it as selected again. It stays null until the first click.
     */
    private PoiItem selectedItem;

    /**
     * The caller's list is not kept; its entries are wrapped one by one into this adapter's own
     * list.
     */
    public void replaceItems(List<PoiItem> items) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            this.items.add(new SelectablePoi(items.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates and redraws the whole list, for example when adding
     * a further page of results.
     */
    public void addItems(List<PoiItem> items) {
        for (int i = 0; i < items.size(); i++) {
            this.items.add(new SelectablePoi(items.get(i)));
        }
        notifyDataSetChanged();
    }

    public PoiItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelectablePoi poi = items.get(position);
        viewHolder.name.setText(poi.getPoiItem().getTitle());
        viewHolder.address.setText(poi.getPoiItem().getSnippet());
        // Always set to true or false, so a recycled row never keeps the mark from the POI it
        // showed before. A row is marked when its POI id equals the selected one.
        viewHolder.checkBox.setSelected(selectedItem != null && selectedItem.getPoiId().equals(poi.getPoiItem().getPoiId()));
        // The click listener set in ViewHolder reads this tag to find which POI the tapped row
        // shows.
        viewHolder.itemView.setTag(poi);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, non-static class, so its click handler can write the adapter's selectedItem and call
     * notifyDataSetChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.checkBox)
        View checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap is ignored completely, and the selection is not
                    // recorded either.
                    if (itemClickListener != null) {
                        SelectablePoi poiItem = (SelectablePoi) v.getTag();
                        selectedItem = poiItem.getPoiItem();
                        // A full redraw is needed so the row that was selected before loses its
                        // mark, not just the tapped row.
                        notifyDataSetChanged();
                        itemClickListener.onPoiSelected(poiItem.getPoiItem());
                    }
                }
            });
        }
    }

    /**
     * Pairs a PoiItem with a selected flag. The adapter reads only the PoiItem.
     */
    private class SelectablePoi {
        private PoiItem poiItem;
        boolean selected;

        public SelectablePoi(PoiItem poiItem) {
            this.poiItem = poiItem;
        }

        public PoiItem getPoiItem() {
            return poiItem;
        }

        public void setPoiItem(PoiItem poiItem) {
            this.poiItem = poiItem;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onPoiSelected(PoiItem poiItem);
    }
}
