/*
 * Hosts the radar reminder sheet. It binds the text views, sends taps on time, range and open to
 * the presenter, and shows the text the presenter sends back. On start it takes the host
 * activity's current point, has the presenter fill its picker lists, then treats that point as a
 * location change. Each location change stores the coordinates in the presenter and starts an
 * asynchronous reverse geocode. The formatted address from that lookup is shown and handed to the
 * presenter, and submit needs it before it will send.
 */
package com.quarero.gac.areavehicle.ui.main.radar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BaseFragment;

public class RadarFragment extends BaseFragment<RadarContract.RadarPresenterApi> implements RadarContract.RadarView {

    @BindView(R.id.tv_radar_time)
    TextView tvRadarTime;
    @BindView(R.id.tv_radar_range)
    TextView tvRadarRange;
    @BindView(R.id.tv_radar_choose_range)
    TextView tvRadarChooseRange;
    @BindView(R.id.tv_radar_address)
    TextView tvRadarAddress;
    @BindView(R.id.tv_radar_open)
    TextView tvRadarOpen;
    private LatLonPoint location;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheetdialog_radar;
    }


    @Override
    public void createPresenter() {
        // The presenter gets this fragment as its view and the host activity, which it later casts
        // to MainActivity after a successful submit.
        this.presenter = new RadarPresenter(this, activity);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        rootView.setClickable(true);
        // The host must be a MainActivity or this cast throws. A null point sets no coordinates
        // and starts no address lookup.
        location = ((MainActivity) activity).getCurrentPoint();
        // Runs before any click can reach pickTime or pickRange, which index into the lists filled
        // here.
        presenter.initData();
        //主动定位一次
        onLocationChanged(location);

    }

    @OnClick({R.id.tv_radar_time, R.id.tv_radar_range, R.id.tv_radar_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_radar_time:
                presenter.pickTime();
                break;
            case R.id.tv_radar_range:
                presenter.pickRange();
                break;
            case R.id.tv_radar_open:
                presenter.submit();
                break;
        }
    }

    @Override
    public void showTime(String text) {
        if (text != null) {
            tvRadarTime.setText(text);
        }
    }

    @Override
    public void showRange(String text) {
        if (text != null) {
            tvRadarChooseRange.setText(text);
        }
    }

    @Override
    public void onLocationChanged(LatLonPoint latLonPoint) {
        // A null point leaves the presenter's earlier coordinates in place and skips geocoding.
        presenter.setLocation(latLonPoint);
        reverseGeocode(latLonPoint);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The lookup is asynchronous, so submit reports a missing location until a result with an
     * address has arrived.
     */
    private void reverseGeocode(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return;
        }
        GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000 is used; any other code leaves both the address label and
                // the presenter's address unchanged.
                if (rCode == 1000) {
                    String format = result.getRegeocodeAddress().getFormatAddress();
                    Logger2.log("逆地理解析" + format);
                    // The result can arrive after onDestroyView has unbound the views, which sets
                    // this field to null. The check avoids a crash, and the presenter still gets
                    // the address.
                    if (tvRadarAddress != null) {
                        tvRadarAddress.setText(format);
                    }
                    presenter.setAddress(format);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        // A new GeocodeSearch is built per call, so two quick location changes can both complete,
        // and whichever result arrives last sets the label and address.
        geocoderSearch.getFromLocationAsyn(query);
    }
}
