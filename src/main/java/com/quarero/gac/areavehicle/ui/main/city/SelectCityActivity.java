/*
 * Lets the user pick a city, either from the device's current position or from a list loaded
 * through the presenter, and returns that city's coordinates to the caller as an activity result.
 * On create it checks GPS and location permission to label the current-city row, starts an AMap
 * location client whose fixes update that label, and asks the presenter for districts; showCities
 * then saves the list and displays it. Tapping a listed city runs an asynchronous district search,
 * and the first result's center becomes the returned position. Tapping the current-city row
 * returns either the last fix or a fixed default position. Both paths store the chosen city in
 * UserCache before finishing with Latitude, Longitude and ShowSupportCity extras.
 */
package com.quarero.gac.areavehicle.ui.main.city;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.adapter.SelectCityAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserCity;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.GeoTransform;
import dalvenix.tjtech.cc.core.utils.LoadingDialog;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;

import java.util.Iterator;
import java.util.List;

/**
 * 功能：选择城市
 */
public class SelectCityActivity extends TLDBaseActivity<CityListContract.CityListPresenter> implements AMapLocationListener, DistrictSearch.OnDistrictSearchListener, CityListContract.CityListView {
    @BindView(R.id.llay_current_city)
    LinearLayout llayCurrentCity;
    @BindView(R.id.iv_left_icon)
    ImageView mLeftIcon;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mRightIcon;
    @BindView(R.id.at_present_city)
    TextView mAtPresentCity;
    @BindView(R.id.city_rv)
    RecyclerView mCityRv;
    @BindView(R.id.relocation)
    TextView mRelocation;
    /**
     * Label shown when location is available but no fix has arrived yet. The current-city click
     * compares the label text with this value and with LOCATE_OFF_TEXT to choose its branch.
     */
    private static final String DEFAULT_CITY_NAME = "北京市";
    private static final String LOCATE_OFF_TEXT = "未开启定位";
    private SelectCityAdapter cityAdapter;
    private String title = "选择城市";
    private AMapLocationClient locationClient;
    private LoadingDialog loadingHelper;
    /**
     * Set only by a successful fix that carries a non-empty city name, and read when the
     * current-city row is tapped.
     */
    private AMapLocation lastLocation;
    /**
     * Limits the failure message to one per startLocating call, because the client keeps reporting
     * every second until it is stopped.
     */
    private boolean shouldShowLocateError = true;
    private ConfirmDialog gpsDialog, permissionDialog;
    /**
     * Set when a list item is tapped and read when the district search answers.
     */
    private UserCity selectedCity;
    private boolean gpsEnabled;//是否开启定位

    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        initViews();
        initLocationUi();
    }

    private void initViews() {
        mLeftIcon.setImageResource(R.mipmap.top_back_btn);
        mTitle.setText(title);
        mTitle.setBackgroundResource(0);
        mRightIcon.setVisibility(View.GONE);
    }

    /**
     * 获取定位、定位权限是否开启的状态
     */
    private void initLocationUi() {
        //获取定位、定位权限的状态
        boolean hasGps = GeoTransform.isGpsEnabled(this);
        boolean hasLocation = GeoTransform.hasLocationPermission(this);
        //当前app定位是否开启
        gpsEnabled = (hasGps && hasLocation);
        // Without GPS or permission, the location icon moves to the relocation text, which then
        // offers to enable location. Otherwise the icon sits on the city label.
        if (!gpsEnabled) {
            mAtPresentCity.setText(LOCATE_OFF_TEXT);
            mRelocation.setText("开启定位");

            //compoundDrawables[]数组的意思依次是左上右下，setCompoundDrawables是设置上下左右4个方向图片
            mAtPresentCity.setCompoundDrawables(null, null, null, null);
            Drawable openGpsDraw = ContextCompat.getDrawable(this, R.mipmap.locate_icon);//从资源文件中获取图片
            openGpsDraw.setBounds(0, 0, openGpsDraw.getIntrinsicWidth(), openGpsDraw.getIntrinsicHeight());
            mRelocation.setCompoundDrawablePadding(20);//设置图片和text之间的间距
            mRelocation.setCompoundDrawables(openGpsDraw, null, null, null);
        } else {
            mAtPresentCity.setText(DEFAULT_CITY_NAME);
            mRelocation.setText("重新定位");

            Drawable switchOpenGPS = ContextCompat.getDrawable(this, R.mipmap.locate_icon);//从资源文件中获取图片
            switchOpenGPS.setBounds(0, 0, switchOpenGPS.getIntrinsicWidth(), switchOpenGPS.getIntrinsicHeight());
            mAtPresentCity.setCompoundDrawablePadding(20);
            mAtPresentCity.setCompoundDrawables(switchOpenGPS, null, null, null);
            mRelocation.setCompoundDrawables(null, null, null, null);
        }
        // Locating starts in both branches, whether gpsEnabled is true or not.
        startLocating();
        //传入空字符串，取出所有的城市
        mPresenter.searchDistricts(0, 10, "");
    }

    private void startLocating() {
        // The loading dialog and the location client are created once and reused. A repeat call
        // stops the running client before setting the options again and restarting it.
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog(mContext, R.layout.dialog_loading);
        }
        loadingHelper.showWithTimeout(false);

        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        } else {
            locationClient.stopLocation();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a high-accuracy fix every 1000 ms. onLocationChanged stops the client after the
        // first fix that has a city, so the interval only matters while fixes fail or lack a city.
        option.setInterval(1000);
        locationClient.setLocationOption(option);

        locationClient.startLocation();
        // Reset so that this new attempt may show one failure message.
        shouldShowLocateError = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Destroying and clearing the client here stops location updates when the screen goes
            // away.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new CityListPresenterImpl(this, mContext);
    }

    @OnClick({R.id.iv_left_icon, R.id.relocation, R.id.llay_current_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.relocation://点击重新定位逻辑判断
                // Relocating always re-checks GPS and permission, prompting the user if needed,
                // and restarts locating whatever the prompt's outcome.
                showGpsDialog();
                startLocating();
                break;
            case R.id.llay_current_city://点击当前城市跳转地图
                // The branch is chosen by the label text. The locate-off text prompts for GPS.
                // DEFAULT_CITY_NAME, which is shown before any fix, returns the fixed coordinates
                // below. Any other text is a located city, taken from lastLocation. A located city
                // whose name equals DEFAULT_CITY_NAME also takes the second branch.
                String fixCity = mAtPresentCity.getText().toString();
                if (LOCATE_OFF_TEXT.equals(fixCity)) {//未开启定位
                    showGpsDialog();
                } else if (DEFAULT_CITY_NAME.equals(fixCity)) {
                    UserCache.setPublicInfo(DEFAULT_CITY_NAME);
                    // This path passes a null city code and true, whereas a pick from the list
                    // passes the city's code and false.
                    UserCache.setSelectCityCode(this, DEFAULT_CITY_NAME, null, true);
                    returnLocation(39.904989, 116.405285, true);
                } else {
                    // 选中定位城市后。回到首页
                    if (lastLocation != null) {
                        UserCache.setPublicInfo(lastLocation.getCity());
                        UserCache.setSelectCityCode(this, lastLocation.getCity(), null, true);
                        returnLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), true);

                    } else {
                        showMessage("请重新定位！");
                    }
                }
                break;
        }
    }

    private void showGpsDialog() {
        boolean hasGps = GeoTransform.isGpsEnabled(this);
        // Recomputed on each call, since GPS or permission may have changed since initLocationUi
        // ran.
        gpsEnabled = hasGps && GeoTransform.hasLocationPermission(this);
        if (!hasGps) {
            if (gpsDialog == null) {
                gpsDialog = new ConfirmDialog(this);
            }
            gpsDialog.setTitle("温馨提示");
            gpsDialog.setCanceledOnTouchOutside(false);
            gpsDialog.setMessage("检测到您未开启位置GPS服务，是否前往开启？")
                    .setButtonTexts(new String[]{"暂不", "确定开启"}).show();
            // The listeners are attached after show and are replaced on each call on the reused
            // dialog. The second button opens the system location settings under request code
            // 1315.
            gpsDialog.setButtonListeners(new Action[]{() -> {
                gpsDialog.dismiss();
            }, () -> {
                gpsDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1315);
            }});
        } else {
            // Reached with GPS on: permission is requested when it is not yet granted.
            if (!gpsEnabled) {
                showPermissionDialog();
            }
        }
    }

    private void returnLocation(double latitude, double longitude, boolean showSupportCity) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("ShowSupportCity", showSupportCity);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showPermissionDialog() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If the permission is granted, any visible prompt is dismissed. If it is denied, the
        // prompt is built on first use and then shown unless it is already visible. Its first
        // button finishes this activity, and its second calls AppSettingsUtils.openAppSettings.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(isAccess -> {
            if (isAccess) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            } else {
                if (permissionDialog == null) {
                    permissionDialog = new ConfirmDialog(this);
                    permissionDialog.setTitle("温馨提示");
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.setMessage("检测到您未开启位置GPS权限，是否前往开启？").setButtonTexts(new String[]{"退出程序", "确定"});
                    permissionDialog.setButtonListeners(new Action[]{() -> {
                        permissionDialog.dismiss();
                        finish();
                    }, () -> {
                        AppSettingsUtils.openAppSettings(this);
                        permissionDialog.dismiss();
                    }});
                }
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The loading dialog is dismissed on every callback, success or failure. A success without
        // a city name leaves the client running, so a later fix can fill in the label.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        if (aMapLocation.getErrorCode() == 0) {
            String city = aMapLocation.getCity();
            if (!TextUtils.isEmpty(city)) {
                mAtPresentCity.setText(city);
                lastLocation = aMapLocation;
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
            }
        } else if (shouldShowLocateError) {
            showMessage("定位失败");
            shouldShowLocateError = false;
        }
    }

    @Override
    public void showCities(List<UserCity> cities) {
        // A null list is ignored. Otherwise the full list is saved to UserCache before the entry
        // named "全国" is removed for display.
        if (null != cities) {
            UserCache.saveSupportCityList(this, cities);
            setupCityList(cities);
        }
    }

    private void setupCityList(List<UserCity> cities) {
        Iterator<UserCity> iterator = cities.iterator();
        while (iterator.hasNext()) {
            UserCity city = iterator.next();
            if ("全国".equals(city.getCityName())) {
                iterator.remove();
            }
        }
        // The adapter is built once, and later lists go through updateCities.
        if (cityAdapter == null) {
            cityAdapter = new SelectCityAdapter(this, cities);
            mCityRv.setLayoutManager(new LinearLayoutManager(this));
            mCityRv.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(position -> {
                selectedCity = cities.get(position);
                searchDistrict(selectedCity.getCityName());
            });
        } else {
            cityAdapter.updateCities(cities);
        }
    }

    private void searchDistrict(String cityName) {
        // Boundary data is turned off because only the center point is read. Results arrive in
        // onDistrictSearched.
        DistrictSearch search = new DistrictSearch(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(cityName);
        query.setShowBoundary(false);
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);
        //异步查询行政区
        search.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // The first district in the result supplies the center. An error code other than 1000
        // shows the error message. Any exception thrown here, such as from an empty district list,
        // shows the same message instead of ending the activity.
        hideLoading();
        try {
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                DistrictItem item = districtResult.getDistrict().get(0);
                LatLonPoint point = item.getCenter();
                UserCache.setPublicInfo(selectedCity.getCityName());
                // The name and code come from the tapped list entry, not from the district result.
                UserCache.setSelectCityCode(this, selectedCity.getCityName(), selectedCity.getCityCode(), false);
                returnLocation(point.getLatitude(), point.getLongitude(), false);
            } else {
                showMessage("获取城市信息异常！");
            }
        } catch (Exception e) {
            showMessage("获取城市信息异常！");
        }
    }
}
