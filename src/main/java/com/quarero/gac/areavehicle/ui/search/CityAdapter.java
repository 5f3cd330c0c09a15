/*
 * Feeds a ListView with cities already sorted by their sort letter, and shows a letter header
 * above the first city of each letter. For each row, getView gets the letter code from
 * getSectionForPosition and the first row with that code from getPositionForSection; the header
 * shows only when the two match. The same lookup lets the side letter bar jump to a letter. Until
 * a list is supplied the adapter reports no rows.
 */
package com.quarero.gac.areavehicle.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.City;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private List<City> cities = null;
    private Context context;

    /**
     * Holds the two text views of an inflated row and is stored as the row's tag, so recycled rows
     * skip findViewById.
     */
    static final class ViewHolder {
        TextView catalogView;//分类字母
        TextView titleView;//标题
    }

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Keeps the given list itself, not a copy, then redraws.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * Adds each element to the end of the current list in order, then redraws once.
     */
    public void appendCities(List<City> data) {
        if (data.size() < 0) return;
        for (int i = 0; i < data.size(); i++) {
            this.cities.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    public void replaceCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built with null before cities
        // arrive.
        if (cities == null) return 0;
        else return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City city = cities.get(position);
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_city, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // Example with letters A, A, B: row 1 has code 65, and the first row with 65 is row 0, so
        // its header is hidden; row 2 is the first B and shows "B".
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(city.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(this.cities.get(position).getCityName());
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section id is the char code of the first sort letter, so "B" gives 66; an empty sort
        // string throws here.
        return cities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan on the upper-cased first letter returns the first matching row, or -1 when
        // no city has that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    private String firstLetter(String chinese) {
        String firstLetter = chinese.trim().substring(0, 1).toUpperCase();
        if (firstLetter.matches("[A-Z]")) {
            return firstLetter;
        }
        return "#";
    }
}
