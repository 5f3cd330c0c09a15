/*
 * Screen where the user picks a city, searches stations by keyword and returns the tapped station
 * to the caller. It is the view for SearchPresenterImpl: user actions call searchStations or
 * loadNextPage, and the presenter answers through showStations, appendStations, showEmpty or
 * showCities, then checkLogin. A city overlay (cityLayout) holds a letter-indexed ListView fed by
 * CityAdapter; choosing a city stores it in selectedCity and runs a search for it. The device
 * location is read in the background and sent with every search.
 */
package com.quarero.gac.areavehicle.ui.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.CarInfoRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.City;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.utils.LocationHelper;
import com.quarero.gac.areavehicle.utils.PinyinHelper;
import com.quarero.gac.areavehicle.view.CityComparator;
import com.quarero.gac.areavehicle.view.SideBar;
import logging.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class SearchActivity extends TLDBaseActivity<SearchContract.SearchPresenter> implements CarInfoRecyclerAdapter.OnStationClickListener, SearchContract.SearchView {
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.tv_city)
    TextView selectCity;//城市选择
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.ll_layout)
    RelativeLayout Layout;
    @BindView(R.id.ed_name)
    EditText edName;
    private CarInfoRecyclerAdapter adapter;
    private City selectedCity;
    private CityAdapter cityAdapter;
    private PopupWindow popupWindow;
    private PinyinHelper pinyinHelper;
    private List<City> cities;
    private RelativeLayout cityLayout;
    private CityComparator cityComparator;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan rather than resize when the keyboard opens, so the layout is shifted instead of
        // squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_search);
        // Binding must happen before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        cityLayout = findViewById(R.id.rl_city);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Load-more by scrolling is switched off, so the list is filled through searches and
        // refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // refresh: clear the list and search again from the first page
            @Override
            public void onRefresh() {
                adapter.setStations(null, edName.getText().toString().trim());
                // An empty city key is sent when no city has been chosen.
                SearchActivity.this.presenter.searchStations(edName.getText().toString().trim(), selectedCity == null ? "" : selectedCity.getCityKey(), longitude, latitude);
            }

            // load more: request the next page
            @Override
            public void onLoadMore() {
                // Ends the footer spinner at once; the next page arrives later through
                // appendStations.
                mRecyclerView.loadMoreComplete();
                SearchActivity.this.presenter.loadNextPage(longitude, latitude);
            }
        });
        // Tapping the empty view switches back to the data view before calling refresh() on the list.
        mEnptyView.setOnClickListener((view) -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // 重新加载
            mRecyclerView.refresh();
        });
        adapter = new CarInfoRecyclerAdapter();
        adapter.setOnStationClickListener(this);
        mRecyclerView.setAdapter(adapter);
        edName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-up, so one Enter press starts one search and not one for down
                // and one for up; blank input is ignored.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (StringUtils.isBlank(edName.getText().toString())) {
                        return false;
                    }
                    // Closes the city overlay in case it is still open.
                    cityLayout.setVisibility(View.GONE);
                    SearchActivity.this.presenter.searchStations(edName.getText().toString().trim(), selectedCity == null ? "" : selectedCity.getCityKey(), longitude, latitude);
                }
                // Returns false in every case, so the key event still reaches the EditText's own
                // handling.
                return false;
            }
        });
        pinyinHelper = PinyinHelper.getInstance();
        cities = new ArrayList<>();
        // Built with a null list; the adapter shows no rows until showCities supplies sorted
        // cities.
        cityAdapter = new CityAdapter(this, null);
        cityComparator = new CityComparator(false);
        // Asks for the first 100 cities; offset 0 makes the model answer through onSuccess, which
        // ends in showCities.
        presenter.loadCities(0, 100, "");
        initLocation();
    }

    private void initLocation() {
        LocationHelper.initLocation(this);
        LocationHelper.startLocating(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                // Latitude and longitude stay 0.0 until the first non-null fix, so searches made
                // before then send 0,0.
                if (aMapLocation != null) {
                    latitude = aMapLocation.getLatitude();//纬度
                    longitude = aMapLocation.getLongitude();//经度
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initLocation.
        LocationHelper.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After 500 ms the keyboard is hidden and the city overlay opens; this runs on every
        // onStart, so coming back to the screen reopens the city list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard(edName);
                showCitySearch();
                tvCancel.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    public void initPresenter() {
        this.presenter = new SearchPresenterImpl(this, this.activity);
    }

    @OnClick({R.id.iv_back, R.id.tv_city, R.id.tv_cancel})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_city) {
            hideKeyboard(edName);
            showCitySearch();
            tvCancel.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_cancel) {
            cityLayout.setVisibility(View.GONE);
            onBackPressed();
        }
    }

    private void showCitySearch() {
        cityLayout.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        mEnptyView.setVisibility(View.GONE);
        // Views are looked up and listeners set again on each call, replacing the previous ones.
        SideBar cityIndexBar = findViewById(R.id.sidebar);
        TextView cityIndex = findViewById(R.id.tv_dialog);
        ListView mListView = findViewById(R.id.mListView);
        cityIndexBar.setTextView(cityIndex);
        cityIndexBar.setOnTouchingLetterChangedListener((letter) -> {
            // The adapter compares char codes, so the touched letter's first char is the section
            // id; -1 means no city starts with it and the list stays where it is.
            int section = cityAdapter.getPositionForSection(letter.charAt(0));
            if (section != -1) {
                mListView.setSelection(section);
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // getItem returns the list element at that row; the overlay closes and a search runs
            // with the current keyword and this city's key.
            selectedCity = (City) cityAdapter.getItem(position);
            if (selectedCity != null) {
                selectCity.setText(selectedCity.getCityName());
                cityLayout.setVisibility(View.GONE);
                llDataView.setVisibility(View.VISIBLE);
                presenter.searchStations(edName.getText().toString().trim(), selectedCity == null ? "" : selectedCity.getCityKey(), longitude, latitude);
            }
        });
        mListView.setAdapter(cityAdapter);
    }

    public void showPopup(PopupWindow popupWindow, View anchorView, int xOffset, int yOffset) {
        // On Android 7.0 and later the height is set to the space below the anchor, e.g. a 1920 px
        // screen with the anchor ending at 300 px gives 1620 px; older versions keep the popup's
        // existing height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        } else {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }
    }

    private List<City> buildSortedCities(List<City> cities) {
        // Builds new City objects holding key, name and a sort letter; the input list is left
        // unchanged.
        List<City> mSortedList = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            City city = new City();
            city.setCityKey(cities.get(i).getCityKey());
            city.setCityName(cities.get(i).getCityName());
            String pinyin = pinyinHelper.getPinyin(cities.get(i).getCityName());
            // Cities whose name yields blank pinyin are dropped.
            if (StringUtils.isBlank(pinyin)) continue;
            // The first pinyin character, upper-cased, is the sort letter: "beijing" gives "B";
            // anything outside A–Z becomes "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                city.setSortLetters(sortString.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            mSortedList.add(city);
        }
        return mSortedList;
    }

    @Override
    public void showStations(List<Station> stations) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        // Switches from the empty view back to the list; the trimmed keyword is passed along with
        // the stations.
        adapter.setStations(stations, edName.getText().toString().trim());
    }

    @Override
    public void appendStations(List<Station> stations) {
        adapter.appendStations(stations);
    }

    @Override
    public void checkLogin() {
        // Ends both indicators whatever the outcome, since the presenter calls this after data,
        // empty pages and errors alike.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void checkLogout() {
        Logger2.e("log-=-" + "error");
    }

    @Override
    public void showEmpty() {
        llDataView.setVisibility(View.GONE);
        // Also reached when the first city page comes back empty; tapping this view switches back
        // and refreshes.
        mEnptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCities(List<City> cities) {
        if (cityAdapter == null) return;
        this.cities = cities;
        // A null or empty list leaves the adapter's previous rows in place.
        if (this.cities != null && cities.size() > 0) {
            List<City> sortedCities = buildSortedCities(this.cities);
            Collections.sort(sortedCities, this.cityComparator);
            cityAdapter.setCities(sortedCities);
        }
        // Shows the cached location city's name, but selectedCity stays unset, so searches still
        // send an empty city key until a city is picked.
        String locationCity = UserCache.getLocationCity(this);
        if (!TextUtils.isEmpty(locationCity)) {
            selectCity.setText(locationCity);
        }
    }

    @Override
    public void onStationClick(Station station) {
        Intent intent = new Intent();
        intent.putExtra("search", station);
        // -1 is Activity.RESULT_OK; the caller receives the tapped station under the "search"
        // extra.
        setResult(-1, intent);
        finish();
    }

    /**
     * 展开软键盘
     */
    public static void showKeyboard(EditText et) {
        // The field is made focusable and focused first, because the input method opens only for
        // the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(et, 0);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) et
                .getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the keyboard is hidden for that whole window.
        imm.hideSoftInputFromWindow(et.getWindowToken(),
                0);
    }
    @Override
    protected String getPageType() {
        return "搜索场站";
    }
}
