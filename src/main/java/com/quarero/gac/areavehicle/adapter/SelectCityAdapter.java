/*
 * Lists UserCity names in a RecyclerView, one row per city, and reports the tapped row's position
 * to OnCityClickListener. The list given to the constructor is used as it is. updateCities swaps
 * it and refreshes all rows, and a null list shows as empty.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.UserCity;

import java.util.List;

/**
 * 类描述：选择城市
 */

public class SelectCityAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<UserCity> cities;
	private OnCityClickListener itemClickListener;

	public SelectCityAdapter(Context context, List<UserCity> cities) {
		this.context = context;
		this.cities = cities;
	}

	public void setOnItemClickListener(OnCityClickListener listener) {
		this.itemClickListener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		bindItem((CityViewHolder) holder, position);
	}

	@NonNull
	public CityViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with no parent, so layout_ attributes on the item layout's root are not turned
		// into layout params here.
		View view = View.inflate(context, R.layout.city_item, null);
		return new CityViewHolder(view);
	}

	public void bindItem(@NonNull CityViewHolder holder, final int position) {
		UserCity city = cities.get(position);
		holder.mCityName.setText(city.getCityName());
		// The listener gets the position captured at bind time, not the UserCity, so it must be
		// matched against the same list.
		holder.mItemRoot.setOnClickListener(v -> {
			if (itemClickListener != null) {
				itemClickListener.onCityClick(position);
			}
		});
	}


	@Override
	public int getItemCount() {
		return cities == null ? 0 : cities.size();
	}

	public void updateCities(List<UserCity> cities) {
		this.cities = cities;
		// Does a full refresh, since nothing tracks which cities changed.
		this.notifyDataSetChanged();
	}

	public interface OnCityClickListener {
		void onCityClick(int position);
	}

	public class CityViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.city_name)
		TextView mCityName;
		@BindView(R.id.city_item_root)
		RelativeLayout mItemRoot;


		public CityViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


}
