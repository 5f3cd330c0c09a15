/*
 * Pages through a list of vehicle cards in a ViewPager, building each page's view on demand from
 * the card's picture, plate, series, prices and range. The page object handed to the ViewPager is
 * the view itself: instantiateItem adds it to the container, isViewFromObject compares by
 * identity, and destroyItem removes it again.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Card;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

public class StatuionFragmentPageAdapter extends PagerAdapter {

    /**
     * May be null until setCards is called; getCount then reports 0, so createPageView never reads
     * it while it is null.
     */
    private List<Card> cards;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View createPageView(ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated without a parent, so layout attributes on the layout's root are not applied;
        // addView below gives the page the container's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.station_pager_item_list, null);
        // A fresh holder per page binds the views; it is not kept after this method returns.
        ViewHolder holder = new ViewHolder(view);
        Card card = cards.get(position);
        ImageLoader.loadImage(card.getPicUrlId(),R.mipmap.car_loading, holder.car_loading,container.getContext());
        holder.tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        holder.tvBrandName.setText(card.getSeriesName());

        double minPrice = card.getMinPrice();
        // The double prints with a decimal point, so a value of 20 shows as "最低消费(含保险)20.0元".
        holder.tvMinPrice.setText("最低消费(含保险)" + minPrice + "元");
        double timeCost = card.getTimeCost();
        holder.tvTimeCost.setText(timeCost + "/分钟+" + card.getDistanceCost() + "元/公里");
        holder.tvSustainedMileage.setText(card.getSustainedMileage() + "公里");
        // The page must be in the container before it is returned, since destroyItem later removes
        // this same view.
        container.addView(view);
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        @BindView(R.id.tv_minPrice)
        TextView tvMinPrice;
        @BindView(R.id.tv_timeCost)
        TextView tvTimeCost;
        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;
        @BindView(R.id.iv_car_loading)
        ImageView car_loading;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
