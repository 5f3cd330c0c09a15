/*
 * Shows the pick-up card for one reservation. The order arrives through setReservationOrder,
 * updateOrder or saved state. restoreAndInit binds views, wires the reserve-car layout, fills the
 * card and starts a reverse geocode of the pick-up point. Each onResume asks the presenter to
 * reload the order, and showReservation stores a non-null result and redraws. Taps either go to
 * the presenter or open confirmation dialogs. The fragment reports to MainActivity by resetting
 * order state, removing itself, forcing a refresh or setting its refresh flag. Most handlers read
 * the shared reservationOrder field.
 */
package com.quarero.gac.areavehicle.ui.main.tack;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brivotro.arealibrary.module.reservecar.RL_ReserveCarLayout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.checking.CheckingActivity;
import com.quarero.gac.areavehicle.utils.LocationHelper;
import com.quarero.gac.areavehicle.utils.RxTimer;
import com.quarero.gac.areavehicle.view.BatteryView;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.text.DecimalFormat;
import java.util.List;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.PhoneUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 取车
 */
public class TakeCarFragment extends BaseFragment<TakeCarContract.TakeCarPresenter> implements TakeCarContract.TakeCarView {

    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.oilProgress)
    ProgressBar oilProgress;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.mileageProgress)
    ProgressBar mileageProgress;
    @BindView(R.id.iv_seek)
    TextView ivSeek;
    @BindView(R.id.iv_customer)
    TextView ivCustomer;
    @BindView(R.id.ll_tack_key)
    TextView llTackKey;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_minPrice)
    TextView tvMinPrice;
    @BindView(R.id.reserveCarLayout)
    RL_ReserveCarLayout reserveCarLayout;

    @BindView(R.id.mBatteryView)
    BatteryView mBatteryView;

    private RxTimer helper;

    private ReservationOrder reservationOrder;

    private OrderCountDownTimer countDownTimer;

    private Unbinder unbinder;

    /**
     * Written later by the reverse-geocode callback. It stays empty until a successful result
     * arrives and is reset to empty on any other result code.
     */
    private String address = "";

    @Override
    public void initPresenter() {
        presenter = new OrderPresenter(this, activity);
        presenter.initFaceSdk();
    }

    /**
     * Only stores the order and draws nothing. To appear on the first draw it must be set before
     * restoreAndInit runs; otherwise use updateOrder, which also reloads.
     */
    public void setReservationOrder(ReservationOrder order) {
        this.reservationOrder = order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the order by its number on every resume, so the card is refreshed after
        // returning from another screen. It is skipped while no order is set.
        if (this.reservationOrder != null) {
            presenter.requestReservation(this.reservationOrder.getNo());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tack_car;
    }

    @Override
    public void restoreAndInit(Bundle savedInstanceState) {
        super.restoreAndInit(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the same "data" key that onSaveInstanceState writes. A null parcel leaves an
            // order set earlier in place, and any unparceling exception is printed and ignored.
            try {
                ReservationOrder orderData = savedInstanceState.getParcelable("data");
                if (orderData != null) {
                    this.reservationOrder = orderData;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Binding must come before the init calls below, because they write to bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // With no order, only location setup runs and the card stays unfilled.
        if (reservationOrder != null) {
            initReserveCar();
            refreshView();
            initMarker();
            initTimer();

            double startLatitude = reservationOrder.getLatitude();
            double startLongitude = reservationOrder.getLongitude();
            LatLonPoint startPoint = new LatLonPoint(startLatitude, startLongitude);
            reverseGeocode(activity, startPoint);
        }
        LocationHelper.initLocation(getContext());
    }

    /**
     * Starts an asynchronous AMap reverse-geocode query for the point. The listener runs later and
     * only updates the address field, so nothing on screen changes here. A null point returns at
     * once.
     */
    private void reverseGeocode(Context mContext, LatLonPoint startPoint) {
        if (startPoint == null) {
            return;
        }
        final StringBuilder regionBuilder = new StringBuilder();
        final StringBuilder streetBuilder = new StringBuilder();

        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000 is treated as success. Any other code empties the address
                // field.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    regionBuilder.append(regeocodeAddress.getProvince());//省
                    regionBuilder.append(regeocodeAddress.getCity());//市
                    regionBuilder.append(regeocodeAddress.getDistrict());//区
                    List<AoiItem> aois = regeocodeAddress.getAois();
                    String aois_name = "";
                    // Takes the first AOI name. A null or empty AOI list leaves the name empty.
                    if (aois != null && aois.size() > 0) {
                        AoiItem aoiItem = aois.get(0);
                        aois_name = aoiItem.getAoiName();
                    }
                    streetBuilder.append(regeocodeAddress.getTownship());//乡镇
                    streetBuilder.append(regeocodeAddress.getStreetNumber().getStreet());//街道名字
                    streetBuilder.append(regeocodeAddress.getStreetNumber().getNumber());//门牌号
                    streetBuilder.append(aois_name);//地点描述
                    // Only the township, street, house number and AOI name go into the address,
                    // joined without separators. The province, city and district collected in
                    // regionBuilder do not.
                    address = streetBuilder.toString();
                } else {
                    address = "";
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });

        RegeocodeQuery query = new RegeocodeQuery(startPoint, 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the "data" key that restoreAndInit reads back.
        outState.putParcelable("data", this.reservationOrder);
    }


    private void refreshView() {
        // Calls made while the fragment is not visible or has no order change nothing. A later
        // showReservation call redraws the card.
        if (!isVisible()) {
            return;
        }
        if (this.reservationOrder == null) {
            return;
        }
        String status = reservationOrder.getStatus();
        // A cancelled order hands off to onKeyTaken, which resets MainActivity's order state and
        // removes this fragment, so no fields are drawn.
        if ("CANCELLED".equals(status)) {
            onKeyTaken();
            return;
        }
        String vehiclePicUrlId = this.reservationOrder.getVehiclePicUrlId();
        // A blank picture id skips loading and leaves the image view as it is.
        if (!StringUtils.isBlank(vehiclePicUrlId)) {
            ImageLoader.load(vehiclePicUrlId, R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, getContext());
        }

        tvPlateLicenseNo.setText(this.reservationOrder.getPlateLicenseNo());
        double timeCost = this.reservationOrder.getTimeCost();
        double distanceCost = this.reservationOrder.getDistanceCost();
        tvTimeCost.setText(timeCost + "" + distanceCost + "");
        double minPrice_ = this.reservationOrder.getMinPrice();
        tvMinPrice.setText("" + minPrice_ + "");

        // orderSecond is scaled to milliseconds and compared with MAX_RETRY_COUNT minutes. For a
        // value of 15 the limit is 900000 ms: orderSecond 901 gives 901000 and shows the time-out
        // text, while 900 lets the mileage below be written instead.
        if (this.reservationOrder.getOrderSecond() * 1000L > AppConstants.MAX_RETRY_COUNT * 60 * 1000) {
            tvSustainedMileage.setText(getString(R.string.take_car_time_out));
        }

        // The cast truncates, so an energy of 87.9 shows as 87.
        mBatteryView.setBatter((int) reservationOrder.getStartEnergyPercent());

        String vehicle = reservationOrder.getVehicleSeriesName() + reservationOrder.getVehicleModelName();
        tvBrandName.setText(vehicle);

        // A late pick-up keeps the time-out notice above in place of the mileage.
        if (this.reservationOrder.getOrderSecond() * 1000L <= AppConstants.MAX_RETRY_COUNT * 60 * 1000) {
            tvSustainedMileage.setText("" + (int) this.reservationOrder.getSustainedMileage() + "");
        }
        String vehicleDynamicModel = reservationOrder.getVehicleDynamicModel();
        String content = "";
        int p2 = 0;
        // The energy text and both bars are filled only when the dynamic-model check matches.
        // Otherwise the text is cleared and both bars are set to 0. An energy of 87.5 gives the
        // text "87.5%" and a bar value of 87.
        if (StringUtils.equalsNullable("", vehicleDynamicModel)) {
            content = "" + this.reservationOrder.getStartEnergyPercent() + "%";
            p2 = (int) this.reservationOrder.getStartEnergyPercent();
        } else if (StringUtils.equalsNullable("", vehicleDynamicModel)) {
            content = "" + this.reservationOrder.getStartEnergyPercent() + "%";
            p2 = (int) this.reservationOrder.getStartEnergyPercent();
        }

        tvOil.setText(content);
        oilProgress.setProgress(p2);
        mileageProgress.setProgress(p2);

    }

    /**
     * Does nothing unless both a user and user info are present. Otherwise it gives the layout the
     * order's VIN and number, then routes its results: a started order forces a refresh and plays
     * a sound, while a failed start, a successful cancel or the end of the countdown all go to
     * onKeyTaken.
     */
    private void initReserveCar() {
        UserInfo userInfo_ = AppControl.getUserInfo();
        if (AppControl.getUser() == null || userInfo_ == null) {
            return;
        }
        reserveCarLayout.setParameter(this.reservationOrder.getVehicleVin(), this.reservationOrder.getNo());
        reserveCarLayout.setReserveCarCallback(new RL_ReserveCarLayout.ReserveCarCallback() {
            @Override
            public void reserveCarClickBegin() {
                // The loading dialog opened here is closed in beginOrderResult or
                // cancelOrderResult, whichever one arrives.
                showLoadingDialog();
                reserveCarLayout.reserveCarBeginOrder();
            }

            @Override
            public void beginOrderResult(boolean bResult, String msg) {
                hideLoadingDialog();
                if (bResult) {
                    //开始订单
                    notifyOrderStarted();
                    // Any exception from sound playback is printed and ignored. The refresh
                    // already triggered by notifyOrderStarted still stands.
                    try {
                        MainActivity mainActivity = getMainActivity();
                        if (mainActivity != null) {
                            mainActivity.playVoice(R.raw.b);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onKeyTaken();
                }
            }

            @Override
            public void cancelOrderResult(boolean bResult, String msg_result) {
                hideLoadingDialog();
                if (bResult) {
                    onKeyTaken();
                } else {
                    showToast(msg_result);
                }
            }

            @Override
            public void reserveCarTimeCountDown(boolean isEnd, long millisUntilFinished) {
                if (isEnd) {
                    //预定到期
                    onKeyTaken();
                }
            }
        });
    }

    /**
     * Keeps one decimal place. For example, 850 gives "850.0" and 2500 is divided to 2.5, giving
     * "2.5". Zero or a negative distance gives an empty string.
     */
    private String formatDistance(float distanceM) {
        DecimalFormat df = new DecimalFormat("##0.0");
        if (distanceM > 0) {
            if (distanceM < 1000) {
                return df.format(distanceM) + "";
            } else {
                return df.format(distanceM / 1000) + "";
            }
        } else {
            return "";
        }
    }

    /**
     * Returns null only when the fragment is detached. Otherwise the host is cast without a check,
     * so the fragment must be hosted by MainActivity.
     */
    public MainActivity getMainActivity() {
        MainActivity mainActivity = null;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            mainActivity = (MainActivity) fragmentActivity;
        }
        return mainActivity;
    }

    private void initMarker() {
    }

    private void initTimer() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes any loading dialog left open by a reserve-car request, so it does not stay on
        // screen after the fragment pauses.
        hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if restoreAndInit never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        setMainMask(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with LocationHelper.initLocation in restoreAndInit.
        LocationHelper.destroy();
        setMainMask(true);

    }

    /**
     * The refresh flag on MainActivity is cleared only here. Destroying the view or the fragment
     * and cancelling the order all set it back to true.
     */
    @Override
    public void onCarLocked() {
        setMainMask(false);
    }

    @Override
    public void onCarUnlocked() {

    }

    @Override
    public void onOrderCancelled() {
        setMainMask(true);
    }

    /**
     * Unlike setReservationOrder, this reloads at once. The order must not be null because its
     * number is read straight away.
     */
    public void updateOrder(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
        presenter.requestReservation(reservationOrder.getNo());
    }

    private void setMainMask(boolean need_mask) {
        // Does nothing while the fragment is detached.
        MainActivity mainActivity = this.getMainActivity();
        if (mainActivity != null) {
            mainActivity.setNeedRefresh(need_mask);
        }
    }

    private void notifyOrderStarted() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.forceRefresh();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_seek, R.id.iv_customer, R.id.ll_tack_key, R.id.btn_test_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel: {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setActions(new Action[]{() -> confirmDialog.dismiss(), () -> {
                    confirmDialog.dismiss();
                    presenter.showError(reservationOrder.getNo());
                }});
                confirmDialog.setMessageGravity(Gravity.CENTER);
                confirmDialog.setMessage("是否取消订单？");
                confirmDialog.setDismissible(false);
                confirmDialog.show();
            }
            break;
            case R.id.iv_seek:
                presenter.honkHorn(String.valueOf(reservationOrder.getId())
                        , reservationOrder.getLongitude()
                        , reservationOrder.getLatitude());
                break;
            case R.id.iv_customer: {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setActions(new Action[]{() -> confirmDialog.dismiss(), () -> {
                    confirmDialog.dismiss();
                    PhoneUtils.dial(getContext(), "");
                }});
                confirmDialog.setMessage(getString(R.string.customerservice_ask_phone_number));
                confirmDialog.setDismissible(false);
                confirmDialog.show();
            }
            break;
            case R.id.ll_tack_key:
                presenter.openDoor(String.valueOf(reservationOrder.getId())
                        , reservationOrder.getLongitude()
                        , reservationOrder.getLatitude());
                break;
            case R.id.btn_test_open: {
                String content = "";
                showNotice(content);
            }
            break;
        }
    }


    /**
     * Countdown for the pick-up window. Each tick writes the remaining minutes and seconds into
     * the mileage text. onFinish reports through the presenter and, when the text is hidden, shows
     * the time-out message and disables the key button.
     */
    class OrderCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The bound view is nulled by unbind, so a timer that finishes after the view is
            // destroyed returns here.
            if (tvSustainedMileage == null) {
                return;
            }
            if (tvSustainedMileage.getVisibility() == View.VISIBLE) {
                tvSustainedMileage.setVisibility(View.GONE);
                presenter.showError(reservationOrder.getNo());
            } else {
                presenter.showError(reservationOrder.getNo());
                tvSustainedMileage.setText(getString(R.string.take_car_time_out));
                //未成功开锁后 开锁按钮不可点击
                llTackKey.setBackgroundResource(R.drawable.btn_key_bg_pressed);
                llTackKey.setEnabled(false);
                llTackKey.setClickable(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() == null || tvSustainedMileage == null) {
                return;
            }
            // For example, 125400 ms remaining gives 125 seconds, which is split into m = 2 and s
            // = 5.
            long second = millisUntilFinished / 1000;
            long m = second / 60;
            long s = second % 60;
            tvSustainedMileage.setText("" + m + "" + s + "秒内未成功用车将自动取消");
        }
    }


    @Override
    public void showErrorMessage(String initMessage) {
        if (isVisible()) {
            StyledWheelPicker picker = new StyledWheelPicker(getContext());
            picker.setContent(initMessage);
            picker.setButtonTexts(new String[]{""});
            picker.setButtonCount(1);
            picker.setCanceledOnTouchOutside(false);
            picker.setButtonActions(new Action[]{() -> picker.dismiss()});
            picker.show();
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.resetOrderState();
        }
    }

    @Override
    public void onKeyTaken() {
        FragmentActivity activity = this.getActivity();
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.resetOrderState();
            mainActivity.clearTakeCarFragment();
        }
    }

    @Override
    public void showMessage(String message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReservationOrder", reservationOrder);
        openActivity(CheckingActivity.class, bundle);
    }
    @Override
    public void showNotice(String message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReservationOrder", reservationOrder);
        openActivity(CheckingActivity.class, bundle);
    }



    @Override
    public void showReservation(ReservationOrder reservationOrder) {
        // A null reservation keeps the current order and leaves the view unchanged.
        if (reservationOrder != null) {
            this.reservationOrder = reservationOrder;
            refreshView();
        }
    }

    @Override
    public void showLoading() {
        if (ClickThrottle.isFastClick()) {
            return;
        }

    }


}
