/*
 * Shows place search results in a RecyclerView. Each row gets the result's distance in km, its
 * name with the search keyword highlighted in a fixed blue, and district-address text. Tapping a
 * row passes that result to OnAddressClickListener. setPoiList and setKeyword do not refresh the
 * view, so callers must call a notify method afterwards. Until a list is set, the adapter reports
 * no rows.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.mobjeTip;
import com.quarero.gac.areavehicle.utils.HighlightUtils;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<mobjeTip> poiList;
	private OnAddressClickListener clickListener;
	private String keyword;

	public SearchAddressAdapter(Context context) {
		this.context = context;
	}

	public void setPoiList(List<mobjeTip> poiList) {
		this.poiList = poiList;
	}

	public void setClickListener(OnAddressClickListener listener) {
		this.clickListener = listener;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem((MyViewHolder) holder, position);
	}

	@NonNull
	public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.search_address_item, parent, false);
		return new MyViewHolder(view);
	}

	public void bindItem(@NonNull MyViewHolder holder, int position) {
		// Nothing is bound when the list is null or empty. A row shown at that time keeps its old
		// text and click handler.
		if (poiList != null && poiList.size() > 0) {
			holder.distance.setText(poiList.get(position).getDistance() + "km");
			// keyword is still null if setKeyword was never called, and it goes straight to
			// formatKeyword before being matched against the name.
			String highStr = HighlightUtils.formatKeyword(keyword);
			holder.itemName.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.color_2196F3), poiList.get(position).getName(), highStr));
			holder.itemAddress.setText(poiList.get(position).getDistrict() + "-" + poiList.get(position).getAddress());
			holder.address_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						// Reads the list at click time. If setPoiList swapped the list without a
						// rebind, the tap returns the new list's entry at this index.
						clickListener.onAddressClick(poiList.get(position));
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return poiList == null ? 0 : poiList.size();
	}

	public interface OnAddressClickListener {
		void onAddressClick(mobjeTip address);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_name)
		TextView itemName;
		@BindView(R.id.item_address)
		TextView itemAddress;
		@BindView(R.id.distance)
		TextView distance;
		@BindView(R.id.address_root)
		LinearLayout address_root;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}
}
