/*
 * Pages a fixed list of already created views in a ViewPager. The view for a position is added
 * when it is shown and removed when the pager destroys it. The view itself is the page key, so
 * isViewFromObject compares identity. Titles come from the optional titles list by position, or
 * are an empty string when there is no list.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter2 extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ViewListPagerAdapter2(List<View> views, List<String> titles) {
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
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The container is cast to ViewPager, so this adapter only works with that parent.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles == null){
            return "";
        }else {
            return titles.get(position);
        }
    }
}
