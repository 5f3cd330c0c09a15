/*
 * Pages a fixed list of already created views in a ViewPager and reports taps on a page through
 * OnImageClickListener. Each page's own view is the key returned by instantiateItem, so
 * isViewFromObject is an identity check. destroyItem removes the view at that position from the
 * pager.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private OnImageClickListener clickListener;
    private List<View> views;
    private List<String> titles;

    /**
     * Can be set before or after pages are shown, because the click handler reads the field at tap
     * time.
     */
    public void setOnImageClickListener(OnImageClickListener clickListener){
        this.clickListener = clickListener;
    }

    public ImagePagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A null view gets no click handler. The container is cast to ViewPager, so this adapter
        // only works with that parent.
        View view = views.get(position);
        if(view != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.onImageClick(v,position);
                    }
                }
            });
        }
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page title is an empty string. With titles, the list is indexed by
        // position, so it must be at least as long as views.
        if(titles == null){
            return "";
        }else {
            return titles.get(position);
        }
    }

    public interface OnImageClickListener{
        void onImageClick(View view, int pos);
    }
}
