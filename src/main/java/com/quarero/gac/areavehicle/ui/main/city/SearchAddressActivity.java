/*
 * Lets the user type a place name, fetches AMap input tips for the city stored in UserCache, and
 * returns the chosen place's coordinates to the caller as an activity result. Each change to the
 * search box starts an asynchronous tip query. A response is shown only if its query text still
 * equals the stored keyword, and the accepted tips become mobjeTip items carrying a straight-line
 * distance from the cached position. Picking a tip records its name in a search history of at most
 * five names, saved through UserCache and shown as tags while the box is empty. The screen ends by
 * returning Latitude, Longitude and ShowSupportCity extras.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.SearchAddressAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.SearchHistory;
import com.quarero.gac.areavehicle.bean.SearchHistoryBean;
import com.quarero.gac.areavehicle.bean.mobjeTip;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchAddressActivity extends TLDBaseActivity<SelectCityContract.CityPresenter> implements Inputtips.InputtipsListener, SelectCityContract.CityView {

    @BindView(R.id.top_back_icon)
    ImageView topBackIcon;
    @BindView(R.id.search_address_edit)
    EditText searchAddressEdit;
    @BindView(R.id.top_cancel_text)
    TextView topCancelText;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.search_history_root)
    LinearLayout searchHistoryRoot;
    @BindView(R.id.search_address_recycler)
    RecyclerView searchAddressRecycler;
    /**
     * Names in the order they were picked, oldest first. A new pick is appended at the end, and
     * the list is trimmed from the front to five entries.
     */
    private List<SearchHistory> historyList;
    /**
     * Trimmed text last seen by onTextChanged. Asynchronous tip responses compare their own query
     * text with it and drop stale results.
     */
    private String keyword;
    private LayoutInflater inflater;
    private SearchAddressAdapter adapter;
    /**
     * Rebuilt from scratch for every accepted tip response, then handed to the adapter.
     */
    private List<mobjeTip> tips;
    @BindView(R.id.no_address_data)
    TextView noAddressData;

    @Override
    public void initPresenter() {
        mPresenter = new CityPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Views must be bound before the helpers below touch them. The adapter is built first,
        // then the saved history is loaded and shown, and only then are the text and tag listeners
        // attached.
        ButterKnife.bind(this);
        checkLogin();
        loadHistory();
        checkLogout();
    }

    /**
     * The caller receives the chosen coordinates in onActivityResult under the given request code.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchAddressActivity.class), requestCode);
    }

    private void checkLogin() {
        // Creates the single adapter that every result list reuses; showTips and the text watcher
        // skip their work while it is null.
        adapter = new SearchAddressAdapter(mContext);
    }

    private void checkLogout() {
        searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchHistoryRoot.setVisibility(View.VISIBLE);
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty after trimming hides the result list and shows the history
                // tags. Any other text starts a new tip query and hides the history.
                String newText = s.toString().trim();
                if (!TextUtils.isEmpty(newText)) {
                    searchTips(newText);
                    searchHistoryRoot.setVisibility(View.GONE);
                } else {
                    searchAddressRecycler.setVisibility(View.GONE);
                    searchHistoryRoot.setVisibility(View.VISIBLE);
                }
                topCancelText.setTextColor(getResources().getColor(R.color.color_2196F3));
                // The keyword is assigned after the query starts, but the response arrives
                // asynchronously, so the callback sees this value. Example: if "ab" is typed and
                // then "abc", a late response for "ab" is dropped because the keyword is now
                // "abc".
                keyword = newText;
                if (adapter != null) {
                    adapter.setKeyword(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires the watcher above, so tapping a history tag runs a fresh
                // tip search for that name.
                searchAddressEdit.setText(historyList.get(position).getName());
                return true;
            }
        });
    }

    private void loadHistory() {
        historyList = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        String historyJson = UserCache.getSearchHistory(this);
        // When the saved JSON is missing or empty, historyList stays an empty list and no tag
        // adapter is installed.
        if (!TextUtils.isEmpty(historyJson)) {
            historyList = JsonUtils.fromJson(historyJson, SearchHistoryBean.class).getList();
            showHistory(historyList);
        }
    }

    private void showHistory(List<SearchHistory> list) {
        flowLayout.setAdapter(new TagAdapter<SearchHistory>(list) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHistory s) {
                // The tag is inflated without attaching it to the layout, because TagFlowLayout
                // places the returned view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.history_address_layout, flowLayout,
                        false);
                tv.setText(s.getName());
                return tv;
            }

        });
    }

    private void searchTips(String newText) {
        InputtipsQuery inputquery = new InputtipsQuery(newText, UserCache.getLocationCity(this));
        // Restricts tips to the city passed to the query.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        // A separate listener is created for each query and captures that query's text, so each
        // response can be checked against the current keyword before it reaches the activity's
        // handler.
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // Only the response for the current keyword is shown.
                if (newText.equals(keyword)) {
                    SearchAddressActivity.this.onGetInputtips(list, rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Any rCode other than 1000 leaves the screen unchanged. With 1000, a non-empty list fills
        // the results, and an empty or null list shows the no-data text.
        if (rCode == 1000) {
            if (list != null && list.size() > 0) {
                // Tips without an address are removed from the received list itself, so the index
                // loop below only sees tips that have an address.
                Iterator<Tip> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Tip tip = iterator.next();
                    if (tip.getAddress() == null) {
                        iterator.remove();
                    }
                }
                searchAddressRecycler.setVisibility(View.VISIBLE);
                noAddressData.setVisibility(View.GONE);
                topCancelText.setTextColor(getResources().getColor(R.color.color_2196F3));
                searchAddressRecycler.setVisibility(View.VISIBLE);
                tips = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    tips.add(new mobjeTip());
                    tips.get(i).setAdCode(list.get(i).getAdcode());
                    tips.get(i).setAddress(list.get(i).getAddress());
                    tips.get(i).setDistrict(list.get(i).getDistrict());
                    tips.get(i).setName(list.get(i).getName());
                    tips.get(i).setPoiID(list.get(i).getPoiID());
                    tips.get(i).setTypeCode(list.get(i).getTypeCode());
                    if (list.get(i).getPoint() != null) {
                        tips.get(i).setPoint(list.get(i).getPoint());
                        // Distance is computed only for tips that have a point; the others keep
                        // mobjeTip's own distance value. calculateLineDistance returns metres,
                        // which are divided by 1000 to get kilometres.
                        LatLng location = new LatLng(UserCache.CACHED_LATITUDE, UserCache.CACHED_LONGITUDE, true);
                        LatLng point = new LatLng(list.get(i).getPoint().getLatitude(), list.get(i).getPoint().getLongitude(), true);
                        float lineDistance = AMapUtils.calculateLineDistance(location, point);
                        lineDistance /= 1000;
                        // The pattern keeps one decimal, and the US symbols keep a dot separator
                        // so Double.parseDouble accepts the string. Example: 2345 m becomes 2.345,
                        // is formatted as "2.3" and is stored as 2.3.
                        DecimalFormat format = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
                        String distance = format.format(lineDistance);
                        tips.get(i).setDistance(Double.parseDouble(distance));
                    }
                }
                // Sorted by mobjeTip's own compareTo before display.
                Collections.sort(tips);
                showTips(tips);
            } else {
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
                noAddressData.setVisibility(View.VISIBLE);
                if (searchAddressRecycler.isShown()) {
                    searchAddressRecycler.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showTips(List<mobjeTip> tips) {
        // Every result set reinstalls the layout manager, the adapter and a new click listener on
        // the same adapter instance.
        if (adapter != null) {
            adapter.setPoiList(tips);
            searchAddressRecycler.setLayoutManager(new LinearLayoutManager(this));
            searchAddressRecycler.setAdapter(adapter);
            adapter.setClickListener(new SearchAddressAdapter.OnAddressClickListener() {

                @Override
                public void onAddressClick(mobjeTip tip) {
                    // A name already in the history is removed before the new entry is appended,
                    // so picking a place again moves it to the end instead of duplicating it.
                    if (historyList != null && historyList.size() > 0) {
                        Iterator<SearchHistory> iterator = historyList.iterator();
                        while (iterator.hasNext()) {
                            SearchHistory history = iterator.next();
                            if (history.getName().equals(tip.getName())) {
                                iterator.remove();
                            }
                        }
                        SearchHistory history = new SearchHistory();
                        history.setName(tip.getName());
                        historyList.add(history);
                    } else {
                        SearchHistory history = new SearchHistory();
                        history.setName(tip.getName());
                        historyList.add(history);
                    }
                    // Trims from the front while more than five entries remain. The i-- brings the
                    // index back to 0, so index 0 is removed each time. Example: seven entries
                    // lose the two oldest, leaving five.
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.size() > 5) {
                            historyList.remove(i--);
                        }
                    }
                    // The history is saved before returning, even when the tip has no point and
                    // the screen stays open.
                    UserCache.saveSearchHistory(getApplicationContext(), historyList);
                    if (tip.getPoint() != null) {
                        // The false flag is passed as ShowSupportCity.
                        returnLocation(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), false);
                    }
                }
            });
        }
    }

    /**
     * The intent names MainActivity but is only given to setResult, so it goes back to whichever
     * activity started this one for a result.
     */
    private void returnLocation(double latitude, double longitude, boolean showSupportCity) {
        Intent intent = new Intent(SearchAddressActivity.this, MainActivity.class);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("ShowSupportCity", showSupportCity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.top_back_icon, R.id.top_cancel_text})
    public void onClick(View view) {
        // Both controls finish without calling setResult, so the caller receives a cancelled
        // result.
        switch (view.getId()) {
            case R.id.top_back_icon:
                finish();
                break;
            case R.id.top_cancel_text:
                finish();
                break;
        }
    }

    @Override
    protected String getPageType() {
        return null;
    }

}
