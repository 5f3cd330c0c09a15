/*
 * Displays the current rental order and hosts the vehicle control layout. The order arrives either
 * through setReservationOrder before initView, or through loadReservationOrder, which asks the
 * presenter to fetch it. The presenter answers with showReservationOrder, and updateOrderViews
 * then redraws fees, picture, plate, energy and the map marker. While the screen is resumed, a
 * 10-second timer asks the presenter to refresh the order. A confirmed return from the control
 * layout is stored in a static field and leads to either the payment screen or the return-location
 * confirmation.
 */
package com.quarero.gac.areavehicle.ui.main.controlcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brivotro.arealibrary.entity.RL_ReturnCarResultEntity;
import cn.brivotro.arealibrary.module.controlcar.RL_ControlCarLayout;

import com.amap.api.maps.model.LatLng;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.TLDMapUiFragment;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.utils.RxTimer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.ToastDialog;

public class ControlCarFragment extends BaseFragment<ControlCarContract.ControlCarPresenter>
        implements RL_ControlCarLayout.ReturnCarResultCallback, ControlCarContract.ControlCarView  {

    /**
     * Loaded only when the picture id is not blank, with car_loading as placeholder and
     * car_loaderr shown on error.
     */
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    /**
     * 预估续航
     */
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    /**
     * 品牌名称
     */
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    /**
     * 车牌
     */
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    /**
     * 车剩余电量/油量
     */
    @BindView(R.id.tv_oil)
    TextView tvOil;
    /**
     * Both bars receive the same start energy percentage in updateOrderViews, or 0 when the power
     * type is not recognised.
     */
    @BindView(R.id.oilProgress)
    ProgressBar oilProgress;
    @BindView(R.id.mileageProgress)
    ProgressBar mileageProgress;

    /**
     * Given the VIN, the order number and this fragment as return callback, but only while a user
     * is logged in.
     */
    @BindView(R.id.controlLayout)
    RL_ControlCarLayout rlControlLayout;

    /**
     * 当前订单总价
     */
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    /**
     * 用车时长
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_odometer)
    TextView tvOdometer;
    @BindView(R.id.tv_duration_fee)
    TextView tvDurationFee;
    @BindView(R.id.tv_mileage_fee)
    TextView tvMileageFee;
    @BindView(R.id.tv_exculuding_fee)
    TextView tvExculudingFee;

    /**
     * Most methods dereference this without a null check, so it must be set before the timer ticks
     * or any control callback arrives.
     */
    private ReservationOrder reservationOrder;
    private boolean initialized = false;
    private ConfirmDialog loadingDialog;
    private RxTimer refreshTimer;
    /**
     * One toast is reused for loading text and result messages, and showToast creates it on first
     * use.
     */
    private ToastDialog loadingToast;

    Unbinder unbinder;
    /**
     * Shared with other classes. It is reset to null in initView and set when the control layout
     * reports a completed return.
     */
    public static RL_ReturnCarResultEntity returnCarResult;
    public static String returnedOrderNo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_car;
    }

    @Override
    public void initPresenter() {
        presenter = new ControlCarPresenterImpl(this, context);
    }


    /**
     * Only stores the order; views are drawn from it when initView runs.
     */
    public void setReservationOrder(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        if (reservationOrder != null) {
            updateOrderViews();
            startRefreshTimer();
            setupViews();
            // Clearing the static result before recording this order's number keeps a return
            // stored for an earlier order from being read as belonging to this one.
            returnCarResult = null;
            returnedOrderNo = reservationOrder.getNo();
        }
    }

    /**
     * Schedules a refresh every 10000 ms. Ticks do nothing while no user is logged in, and any
     * exception from the refresh call is caught and dropped.
     */
    private void startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = new RxTimer();
        }
        refreshTimer.scheduleRepeating(10000L, new RxTimer.TickListener() {
            @Override
            public void onTick(long millis) {
                if (AppControl.getUser() != null) {
                    try {
                        presenter.refreshOrder(reservationOrder.getNo());
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    /**
     * Replaces the order and requests a fresh copy by its number. The views update only when the
     * presenter calls showReservationOrder, and model must not be null.
     */
    public void loadReservationOrder(ReservationOrder model) {
        this.reservationOrder = model;
        presenter.loadOrder(reservationOrder.getNo());
    }

    private void setupViews() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(refreshTimer !=null) {
            refreshTimer.cancel();
        }
        if (loadingToast != null) {
            loadingToast.dismiss();
        }
    }


    /**
     * Redraws every order-dependent view from reservationOrder. It runs from initView and from
     * showReservationOrder, so each presenter refresh repaints the whole panel.
     */
    private void updateOrderViews() {
        //费用信息
        showFees(reservationOrder);
        //车辆图片
        if (!StringUtils.isBlank(reservationOrder.getVehiclePicUrlId())) {
            ImageLoader.load(reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, getContext());
        }

        //车牌
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());
        // getStatus must not be null here. For a dropped-off order the handler is called with
        // false, which skips navigation and only refreshes the map.
        if (reservationOrder.getStatus().equals("DROPPED_OFF")) {
            //已还车
            this.onReturnCarHandled(false);
        }
        //车型
        String brand = reservationOrder.getVehicleSeriesName() + reservationOrder.getVehicleModelName();
        tvBrandName.setText(brand);
        // The int cast drops any fraction, so a range of 123.9 shows as 续航123km.
        tvSustainedMileage.setText("续航" + (int) reservationOrder.getSustainedMileage() + "km");
        String strEnergy = "";
        int pro = 0;
        String power = reservationOrder.getVehicleDynamicModel();
        // The power type picks the label: 电 with a start percent of 80 gives 电量80% and bars at 80.
        // Any value other than 油 or 电 leaves the label empty and both bars at 0.
        if (StringUtils.equalsNullable("油", power)) {
            strEnergy = "油量" + reservationOrder.getStartEnergyPercent() + "%";
            pro = reservationOrder.getStartEnergyPercent();
        } else if (StringUtils.equalsNullable("电", power)) {
            strEnergy = "电量" + reservationOrder.getStartEnergyPercent() + "%";
            pro = reservationOrder.getStartEnergyPercent();
        }
        tvOil.setText(strEnergy);
        //剩余电量/油量 电量/油量 进度
        oilProgress.setProgress(pro);
        mileageProgress.setProgress(pro);
        // Without a logged-in user, the control layout is left without the VIN, order number and
        // return callback in this pass.
        if (AppControl.getUser() != null) {
            rlControlLayout.setParameter(reservationOrder.getVehicleVin(), reservationOrder.getNo());
            rlControlLayout.setReturnCarResultCallBack(this);
        }
        TLDMapUiFragment mTLDMap;
        // LatLng takes latitude first. The marker is centred on the order's coordinates at zoom
        // level 10, and only when both the host activity and its map fragment exist.
        double lng = reservationOrder.getLongitude();
        double lat = reservationOrder.getLatitude();
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(lat, lng));
        points.add(new LatLng(lat, lng));
        MainActivity activity = getMainActivity();
        if (activity != null) {
            mTLDMap = activity.getMapFragment();
            int defaultZoomLevel = 10;
            if (mTLDMap != null) {
                mTLDMap.showOrderLocation(new LatLng(lat, lng), defaultZoomLevel, reservationOrder);
            }
        }

    }


    /**
     * The pattern ######0.00 always prints at least one integer digit and exactly two decimals, so
     * 12.5 becomes 12.50元 and 0.456 becomes 0.46元.
     */
    private void showFees(ReservationOrder order) {
        double estimates = order.getEstimates();
        int time = order.getTime();
        DecimalFormat df = new DecimalFormat("######0.00");
        tvOrderMoney.setText(String.format("%s元", df.format(estimates)));

        String phraseTime = DateUtils.formatMinutesDuration(time);
        tvTime.setText(phraseTime);
        tvOdometer.setText(String.format(Locale.CHINA,"%dkm", order.getOdometer()));

        tvDurationFee.setText(String.format("%s元", df.format(order.getEstimateTimeCost())));
        tvMileageFee.setText(String.format("%s元", df.format(order.getEstimateDistanceCost())));
        tvExculudingFee.setText(String.format("%s元", df.format(order.getDisregardCost())));

    }


    /**
     * Callback from RL_ControlCarLayout carrying a return result.
     */
    @Override
    public void returnCarResultCallBack(RL_ReturnCarResultEntity entity, Integer fromEnum) {
        if ("dev".equals("pro")) {
            //特殊处理
            showMessage("dev环境还车中...");
            presenter.returnCar(reservationOrder.getNo(), entity.getLongitude(), entity.getLatitude());
            return;
        }
        // A non-null entity counts only when isReturnCar is true; it is then stored in
        // returnCarResult and navigation starts. A non-null entity with isReturnCar false is
        // ignored, and a null entity shows a message.
        if (entity != null) {
            if (entity.isReturnCar()) {
                returnCarResult = entity;
                Logger2.e("returnedOrderNo set。。。" + returnCarResult.getLatitude() + "  " + returnCarResult.getLongitude());
                onReturnCarHandled(true);
            }
        } else {
            showMessage("小摩暂时无法为您还车");
        }
    }

    /**
     * Clears the bound view fields. A second unbind throws, and no view may be touched after this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(refreshTimer !=null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Returns null when the fragment is detached. The cast throws ClassCastException if the host
     * is any other activity.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return (MainActivity) activity;
        }
        return null;
    }

    /**
     * With handled true and an attached activity, this shows retry, plays a sound, stops the timer
     * and toast, clears IS_PLAY_ONCE, then navigates. Failures in showRetry or playVoice are
     * printed and skipped, so navigation still happens. The map refresh at the end runs for both
     * true and false whenever the activity exists.
     */
    @Override
    public void onReturnCarHandled(boolean handled) {
        MainActivity activity = getMainActivity();
        Logger2.e("ConfirmReturnLocationActivity... atttchCardReturn  " + activity + "...." + handled);
        if (handled && activity != null) {
            try {
                activity.showRetry();
                activity.playVoice(R.raw.e);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            if (loadingToast != null) {
                loadingToast.dismiss();
            }
            PrefsUtils.putUserObject(context, "IS_PLAY_ONCE", false);
            String useType = reservationOrder.getUseType();

            Logger2.e("ConfirmReturnLocationActivity... " + activity + " .. " + reservationOrder.getUseType());

            // TO_PUBLIC orders go to the return-location confirmation with the order and a message
            // that the enterprise card paid. Other use types open PayConfirmActivity.
            if (StringUtils.equalsNullable("TO_PUBLIC", useType)) {
                Intent intent = new Intent(activity, ConfirmReturnLocationActivity.class);
                intent.putExtra("reservationOrder", reservationOrder);
                intent.putExtra("msg", "还车成功,您已使用企业卡支付");

                startActivity(intent);
                activity.showRetry();
            } else {
                //跳转支付页面
                PayConfirmActivity.start(context, reservationOrder);
            }
        }
        if (activity != null) {
            TLDMapUiFragment mapFragment = activity.getMapFragment();
            if (mapFragment != null) {
                mapFragment.refreshMap();
            }
        }
    }

    /**
     * msg must not be null. Errors containing 断线 are ignored; any other error asks MainActivity to
     * refresh if needed.
     */
    @Override
    public void handleError(String msg) {
        if (!msg.contains("断线")) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshIfNeeded();
            }
        }
    }

    /**
     * A null order is ignored, leaving the current order and views unchanged.
     */
    @Override
    public void showReservationOrder(ReservationOrder order) {
        Logger2.e("attachReservationOrder: ");
        if (order != null) {
            Logger2.e("attachReservationOrder: reservationOrder!=null");
            this.reservationOrder = order;
            updateOrderViews();
        }
    }

    /**
     * Keeps one toast. The first call builds and shows it, a call while it is visible only swaps
     * the text, and a call after it was hidden sets the text and shows it again.
     */
    @Override
    public void showToast(String msg) {
        if (loadingToast == null) {
            loadingToast = new ToastDialog();
            loadingToast.init(getContext(), R.layout.toast_layout, true);
            ((TextView) (loadingToast.getContentView().findViewById(R.id.message))).setText(msg);
            loadingToast.show();
        } else if (loadingToast.getDialog().isShowing()) {
            ((TextView) (loadingToast.getContentView().findViewById(R.id.message))).setText(msg);
        } else {
            ((TextView) (loadingToast.getContentView().findViewById(R.id.message))).setText(msg);
            loadingToast.show();
        }
    }

    @Override
    public void showLoading(String msg) {
        showToast(msg);
    }

    @Override
    public void showToastDelayed(String msg) {
        showToast(msg);
        if (loadingToast != null) {
            loadingToast.dismissDelayed(1500L);
        }
    }

    /**
     * A null station makes the presenter load one for the order. A non-null station only shows a
     * message when no user is logged in, and otherwise does nothing here.
     */
    @Override
    public void onStationSelected(Station defaultStation) {
        if (defaultStation != null) {
            if (AppControl.getUser() == null) {
                showMessage("用户信息为空,暂时无法还车");
                return;
            }
        } else {
            presenter.loadStation(reservationOrder.getNo());
        }
    }

    /**
     * Both hints close by themselves after 1500 ms through showToastDelayed.
     */
    @Override
    public void showStationHint(Station station) {
        if (station == null) {
            showToastDelayed("当前不在场站范围之内");
        } else {
            showToastDelayed("建议到" + station.getName() + "还车");
        }
    }

}
