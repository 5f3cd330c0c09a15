/*
 * Runs the main map screen of a vehicle-booking app. It hosts TLDMapUiFragment in fay_content, a
 * side drawer with the signed-in user's details, and a bottom container (fl_use_card_contain) that
 * is swapped between RadarFragment, TakeCarFragment and ControlCarFragment. CarOrderPresenter
 * drives the screen through the MainContract.View2 callbacks, and showReservation picks the bottom
 * panel from the order status. Shared state lives in fields (needRefresh, hasOrder, currentOrder,
 * currentStation, currentCar, isPrivateMode) and in UserCache/PrefsUtils (picked city, cached car
 * types, chosen vehicle model), while EventBus events toggle the distance warning and trigger
 * resets. ButterKnife.bind must run before initViews, because initViews reads the bound views.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.brivotro.arealibrary.RL_SubApp;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.TimePickerView;
import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.BottomSheetAdapter;
import com.quarero.gac.areavehicle.adapter.CarTypeFilterAdapter;
import com.quarero.gac.areavehicle.api.PushBindApi;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.CarTypeList;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.CityInfo;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.Nearly;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.Station;
import com.quarero.gac.areavehicle.bean.StationPics;
import com.quarero.gac.areavehicle.bean.UpdateEntity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.WithPhoneRequestBody;
import com.quarero.gac.areavehicle.bean.response.BindMqttServerResponse;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.event.FlagHolder;
import com.quarero.gac.areavehicle.event.ReservedStateThree;
import com.quarero.gac.areavehicle.event.ReservedStateTwo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.SimpleAnimatorListener;
import com.quarero.gac.areavehicle.callback.SwipeGestureDetector;
import com.quarero.gac.areavehicle.callback.SwipeListener;
import com.quarero.gac.areavehicle.receiver.LocalReceiver;
import com.quarero.gac.areavehicle.ui.about.AgreeMentActivity;
import com.quarero.gac.areavehicle.ui.about.SettingActivity;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCaRequestHistoryActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCarAuthMoveActivity;
import com.quarero.gac.areavehicle.ui.main.city.SearchAddressActivity;
import com.quarero.gac.areavehicle.ui.main.confirmusecar.NewConfirmUserCarActivity;
import com.quarero.gac.areavehicle.ui.main.controlcar.ControlCarFragment;
import com.quarero.gac.areavehicle.ui.main.message.SystemMessageActivity;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.main.radar.RadarFragment;
import com.quarero.gac.areavehicle.ui.main.tack.TakeCarFragment;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.areavehicle.ui.stoprecord.StopRecordAddActivity;
import com.quarero.gac.areavehicle.ui.trip.TripActivity;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.areavehicle.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certification.DriversLicenseCertificationActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.AudioPlayer;
import com.quarero.gac.areavehicle.utils.GeoTransform;
import com.quarero.gac.areavehicle.ui.main.MapController;
import com.quarero.gac.areavehicle.utils.MapNavigator;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;
import com.quarero.gac.areavehicle.utils.RetrofitClient;
import com.quarero.gac.areavehicle.utils.SignUtils;
import com.quarero.gac.areavehicle.utils.UpdateChecker;
import com.quarero.gac.areavehicle.utils.VoiceSwitchPrefs;
import com.quarero.gac.areavehicle.view.AgreementNoticeDialog;
import com.quarero.gac.areavehicle.view.CircleImageView;
import com.quarero.gac.areavehicle.view.DragImageView;
import com.quarero.gac.areavehicle.view.NewGiftNoticeDialog;
import com.quarero.gac.areavehicle.view.ParkLocationDialog;
import com.quarero.gac.areavehicle.view.ProgressSeek;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import com.quarero.gac.areavehicle.view.SuspendButtonLayout;
import com.quarero.gac.areavehicle.view.TouchOutsideBottomDialog;
import com.quarero.gac.areavehicle.view.easypop.EasyPopup;
import com.elranex.android.push.mqtt.sdk.core.MqttController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.util.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.NoticeDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.DensityUtils;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.PhoneUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.utils.TipDialog;

/**
 * What each View2 callback shows is set by its body, not its name: showProgress opens a
 * holiday-approval dialog, dismissProgress the driving-licence review dialogs, updateMarkers a
 * face-check prompt, and showNetworkError the signed-in-elsewhere dialog.
 */
public class MainActivity extends TLDBaseActivity<MainContract.Presenter> implements MainContract.View2 {

    /**
     * Request code for NewConfirmUserCarActivity, started from showCarWithRules; onActivityResult
     * reads the attachOrder and msg extras of its OK reply. Because it is public, other classes
     * can start the confirm screen under the same code and still have the reply handled here.
     */
    public static final int REQUEST_CONFIRM_CAR = 1912;
    /**
     * Request codes compared in onActivityResult. The values must stay distinct, because a shared
     * value would run two result branches for one reply.
     */
    private static final int REQUEST_CHANGE_LOCATION = 2439;
    private static final int REQUEST_CHANGE_CITY = 1656;
    /**
     * Used when the drawer avatar opens UserDetailInfoActivity; an OK reply restarts locating
     * through the presenter.
     */
    private static final int REQUEST_UPDATE_USER = 1654;
    private static final int REQUEST_SEARCH = 2168;
    /**
     * Passed to SearchAddressActivity by the right title icon; an OK reply carries
     * Latitude/Longitude extras that re-centre the nearby search.
     */
    private static final int REQUEST_SLIDE_MAP = 2457;

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_icon)
    CircleImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.top_city_name)
    TextView cityName;
    /**
     * Looked up with findViewById in initViews rather than bound by ButterKnife, so they stay null
     * until initViews has run.
     */
    private LinearLayout carBottomLayout;
    private LinearLayout openCloseLayout;
    private ImageView openCloseIcon;
    private ImageView ivRadar;
    @BindView(R.id.lly_city_name)
    LinearLayout llyCityName;
    @BindView(R.id.tv_process)
    TextView tvProcess;

    /**
     * Station/car info card. setDistanceText only writes the distance while this card is visible,
     * and resetToMap hides it.
     */
    @BindView(R.id.ll_site_info)
    LinearLayout ll_site_info;
    @BindView(R.id.ll_card_info)
    LinearLayout llCardInfo;

    /**
     * Warning view toggled by FlagHolder events in onDistanceEvent; several order paths post a
     * false flag to hide it.
     */
    @BindView(R.id.distanceTooLong)
    View distanceTooLong;
    @BindView(R.id.tv_statuion_name)
    TextView tvStatuionName;
    @BindView(R.id.tv_site_info_fee)
    TextView tvSiteInfoFee;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_parkingLotCount)
    TextView tvParkingLotCount;
    @BindView(R.id.tv_vehicleCount)
    TextView tvVehicleCount;
    @BindView(R.id.ll_station_info)
    LinearLayout llStationInfo;

    @BindView(R.id.tv_card_last_time)
    TextView tvCardLastTime;

    //bottom
    @BindView(R.id.ll_bottom)
    LinearLayout llCardParent;

    @BindView(R.id.tv_station_details)
    TextView tvStationDetails;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    /**
     * Floating public-use menu. onCreate hides it, and only showPublicUserInfo shows it again,
     * when the first department has an approval status other than APPROVALNULL.
     */
    @BindView(R.id.btn_main_public_use_car)
    SuspendButtonLayout suspendButtonLayout;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Draggable gift icon; its suspend callback opens the gift popup, throttled by ClickThrottle.
     */
    @BindView(R.id.iv_new_gift)
    DragImageView ivNewGift;
    @BindView(R.id.fab_refresh)
    ImageView fabRefresh;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    /**
     * Dialogs kept in fields so each one is built once and reused; expiredDialog is also dismissed
     * by showLogin and by onDestroy.
     */
    ConfirmDialog expiredDialog;
    ConfirmDialog otherDeviceDialog;
    ConfirmDialog deviceIdDialog;
    @BindView(R.id.iconChange)
    ImageView iconChange;
    @BindView(R.id.iconMore)
    ImageView iconMore;
    @BindView(R.id.chooseGroup)
    View chooseGroup;
    @BindView(R.id.iconMarginSlide)
    View iconMarginSlide;
    @BindView(R.id.iconMarginSlideGroup)
    LinearLayout iconMarginSlideGroup;
    @BindView(R.id.changeGroup)
    View changeGroup;
    @BindView(R.id.addParkRecord)
    View addParkRecord;
    @BindView(R.id.recommandLocation)
    View recommandLocation;
    @BindView(R.id.btn_for_corporate)
    View btn_for_corporate;
    @BindView(R.id.btn_for_private)
    View btn_for_private;
    @BindView(R.id.btn_go)
    View btn_go;
    /**
     * Created lazily by playVoice and released in onDestroy. The voice button reads isPlaying to
     * decide between stopping playback and flipping the voice switch.
     */
    private AudioPlayer voicePlayer;
    /**
     * Snapshot of the stored voice switch, read only by initViews to pick the first icon; later
     * toggles go straight to VoiceSwitchPrefs.
     */
    private boolean voiceEnabled;
    private ConfirmDialog gpsPermissionDialog;
    private TLDMapUiFragment mapFragment;
    /**
     * True when showReservation last received a non-null order. checkLogin, resetOrderState and
     * showRetry clear it, and showTitle reads it through hasActiveOrder.
     */
    private boolean hasOrder = false;
    /**
     * Order number last recorded by the ALLOCATED or DROPPED_OFF branch of showReservation; the
     * DROPPED_OFF branch compares against it before opening the payment screen.
     */
    private String lastOrderNo;
    private ConfirmDialog notifyDialog;
    private NoticeDialog noticeDialog;

    /**
     * Setup runs in a fixed order. The layout must be inflated before ButterKnife.bind, and
     * binding must come before initViews and updateCityName, which touch bound views. The map
     * fragment is then added under the tag TLDMapUiFragment. The GPS service check, which may go
     * on to request location permission, and LocalReceiver registration run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter.onStart();
        ButterKnife.bind(this);
        initViews();
        initListeners();
        updateCityName();

        // The public-use menu starts hidden; showPublicUserInfo decides later whether to reveal
        // it.
        suspendButtonLayout.setVisibility(View.GONE);
        mapFragment = new TLDMapUiFragment();
        // replace() leaves a single fragment in fay_content, and the mapFragment field keeps the
        // instance that getMapFragment returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, mapFragment, "TLDMapUiFragment").commit();

        checkGpsService();
        LocalReceiver.register(this, false);
    }

    /**
     * Every return to the screen re-runs the refresh check. Without cached user info, checkLogin
     * puts the screen into its signed-out state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshIfNeeded();
        if (AppControl.getUserInfo() == null) {
            checkLogin();
        }
    }

    /**
     * hideLoading runs on pause so a loading indicator does not stay up while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPauseHook();
        hideLoading();
    }

    /**
     * Holds the foot panel's number views; built once in initViews from footView.
     */
    private PanelViews panelViews;

    /**
     * Clears the per-session vehicle model choice and the picked city, then dismisses every listed
     * dialog or popup that is still showing, because a dialog left open when its activity is
     * destroyed leaks its window. The voice player is released if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsUtils.removeUserValue(context, "KEY_USER_VEHICLE_MODEL_ID");
        UserCache.setPublicInfo("");
        if (expiredDialog != null && expiredDialog.isShowing()) {
            expiredDialog.dismiss();
        }
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
        if (overDistanceDialog != null && overDistanceDialog.isShowing()) {
            overDistanceDialog.dismiss();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }

        if (tipPopup != null) {
            if (tipPopup.isPopupShowing()) {
                tipPopup.dismissPopup();
            }
        }
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }

        if (notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
        }

        if (giftPopup != null) {
            if (giftPopup.isPopupShowing()) {
                giftPopup.dismissPopup();
            }
        }
    }

    /**
     * Creates the CarOrderPresenter used throughout this screen; onCreate dereferences presenter,
     * so it must be set by then.
     */
    @Override
    public void initPresenter() {
        presenter = new CarOrderPresenter(this, context);
    }

    /**
     * setIntent replaces the stored intent so getIntent returns the new extras; without it, the
     * original launch intent would still be read. A skip value of msg opens the message list, but
     * only when presenter.isBusy() is true, the same gate the drawer items use.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent currentIntent = getIntent();
        String skipCode = currentIntent.getStringExtra("skip");
        if (StringUtils.equalsNullable("msg", skipCode)) {
            if (presenter.isBusy()) {
                openActivity(SystemMessageActivity.class);
            }
        }
        // A caller passes showMenu=false to have an open drawer closed; the default of true leaves
        // the drawer as it is.
        if (!currentIntent.getBooleanExtra("showMenu", true)) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, true);
            }
        }
        if (AppControl.getUser() != null) {
            showUserInfo(AppControl.getUserInfo());
        }
        // isRegisterLast defaults to false; when it is true and a user is signed in, locating
        // restarts.
        boolean isRegisterLast = currentIntent.getBooleanExtra("isRegisterLast", false);
        if (AppControl.getUser() != null && isRegisterLast) {
            presenter.startLocating();
        }
    }

    /**
     * Back first closes an open drawer. Otherwise it asks for confirmation, and only the dialog's
     * right button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        } else {
            TipDialog dialog = new TipDialog();
            dialog.init(context, true);
            dialog.setMessage("");
            dialog.setRightOnclickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Popups created lazily and dismissed in onDestroy if they are still showing.
     */
    private AgreementNoticeDialog tipPopup;
    private NewGiftNoticeDialog giftPopup;
    /**
     * Shows the network-permission notice while UserCache.isFirstInstall is false. Its single
     * button stores setFirstInstall(true), the flag this guard reads, so the notice is skipped
     * once it has been acknowledged.
     */
    private void showNetworkDialog() {
        if (!UserCache.isFirstInstall(this)) {
            networkDialog = new ConfirmDialog(this);
            networkDialog.setTitle("");
            networkDialog.setCanceledOnTouchOutside(false);
            networkDialog.setContent(getString(R.string.str_network_permission_notice))
                    .setButtonCount(1).setButtonTexts(new String[]{""}).show();
            networkDialog.setButtonActions(new Action[]{
                    () -> {
                        networkDialog.dismiss();
                        UserCache.setFirstInstall(this, true);
                    }
            });
        }
    }
    /**
     * Reuses one NewGiftNoticeDialog. The callback result is cast to Boolean: true opens the gift
     * web page and false closes the popup.
     */
    private void showGiftDialog() {
        if (giftPopup == null) {
            giftPopup = new NewGiftNoticeDialog(this);
        }
        giftPopup.setOnResultCallback(new MapController.ResultCallback() {
            @Override
            public void onResult(Object result, Integer code) {
                if ((Boolean) result) {
                    // The gift URL ends with the user id, so without cached user info the page is
                    // not opened and a toast is shown instead; for user id 42, the URL is
                    // AppConstants.getNewGiftUrl() followed by 42.
                    if (AppControl.getUserInfo() == null) {
                        Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent newIntent = new Intent();
                    newIntent.setClass(MainActivity.this, WebViewActivity.class);
                    newIntent.putExtra("title", "");
                    newIntent.putExtra("url", AppConstants.getNewGiftUrl() + AppControl.getUserInfo().getId());
                    startActivity(newIntent);
                } else {
                    giftPopup.dismissPopup();
                }
            }
        });
        giftPopup.showPopup();
    }

    /**
     * EventBus subscriber run on the main thread; a ReservedStateTwo event restarts locating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ReservedStateTwo event) {
        presenter.startLocating();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores the map fragment in the state bundle with putFragment, so a later getFragment call
     * with the same key can return it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getSupportFragmentManager().putFragment(outState, "TLDMapUiFragmentkey", mapFragment);
    }

    /**
     * Asks UpdateChecker for the latest release. isFromUser controls feedback: an automatic check
     * stays silent when nothing is newer or the request fails, while a check the user started
     * shows the up-to-date toast or the failure message.
     */
    private void checkUpdate(boolean isFromUser) {
        new UpdateChecker().checkUpdate(new BaseCallback<UpdateEntity>() {
            @Override
            public void onResult(UpdateEntity entity) {
                if (entity == null) {
                    if (isFromUser) {
                        Toast.makeText(MainActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An update is offered only when the server's version number is strictly
                    // greater than the installed version code. With server 42 and installed 41 the
                    // dialog appears; with 41 and 41 it does not.
                    if (entity.getVersionNo() > AppControl.getTjUtils().getVersionCode()) {
                        NoticeDialog dialog = new NoticeDialog(MainActivity.this);
                        dialog.setButtonTexts(new String[]{entity.isForceUpdate() ? "" : "", ""});
                        dialog.setTitleText("");
                        dialog.setContent(entity.getDescription());
                        dialog.show();
                        // The dialog cannot be dismissed by an outside touch or by back, so one of
                        // its two buttons must be used.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setButtonActions(new Action[]{
                                () -> {
                                    // The first button closes the dialog and, for a forced update,
                                    // also finishes this activity.
                                    dialog.dismiss();
                                    if (entity.isForceUpdate()) {
                                        MainActivity.this.finish();
                                    }
                                },
                                () -> {
                                    // The second button opens the download URL with ACTION_VIEW
                                    // and leaves the dialog showing.
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(entity.getDownloadUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                        });
                    } else if (isFromUser) {
                        Toast.makeText(MainActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isFromUser) {
                    MainActivity.this.toast(msg);
                }
            }
        });
    }

    /**
     * Re-runs the push registration in bindPushServer.
     */
    private void rebindPush() {
        bindPushServer();
    }

    /**
     * Snaps the sliding bottom layout back to translation 0 if a swipe moved it, then hides the
     * foot panel; both branches end with footView hidden.
     */
    private void resetFootView() {
        if (carBottomLayout.getTranslationY() == 0) {
            footView.setVisibility(View.GONE);
        } else {
            carBottomLayout.setTranslationY(0);
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * Foot panel resolved in initViews. It is made visible while the radar or an order fragment is
     * shown, and resetFootView hides it.
     */
    private View footView;
    private FrameLayout useCardContainer;
    private BottomSheetAdapter bottomSheetAdapter;
    private TouchOutsideBottomDialog mapOverlay;
    private TouchOutsideBottomDialog carOverlay;
    private ConfirmDialog networkDialog;
    private StyledWheelPicker versionDialog;

    /**
     * View holder for the foot panel: four value/label text pairs and a progress view, resolved
     * once from footView by id.
     */
    class PanelViews {
        TextView num1;
        TextView num2;
        TextView num3;
        TextView num4;
        TextView numStr1;
        TextView numStr2;
        TextView numStr3;
        TextView numStr4;
        ProgressSeek progressSeek;

        public PanelViews(View view) {
            num1 = view.findViewById(R.id.tv_num1);
            num2 = view.findViewById(R.id.tv_num2);
            num3 = view.findViewById(R.id.tv_num3);
            num4 = view.findViewById(R.id.tv_num4);

            numStr1 = view.findViewById(R.id.tv_numstr1);
            numStr2 = view.findViewById(R.id.tv_numstr2);
            numStr3 = view.findViewById(R.id.tv_numstr3);
            numStr4 = view.findViewById(R.id.tv_numstr4);

            progressSeek = view.findViewById(R.id.mpro);
        }
    }

    /**
     * Must run after ButterKnife.bind. It applies the stored voice state, records the screen size,
     * resolves the unbound views, wires the gift icon, the public-use menu and the swipe gestures,
     * and then shows the cached user info.
     */
    private void initViews() {
        ivGo.setVisibility(View.GONE);
        voiceEnabled = VoiceSwitchPrefs.isVoiceSwitchOn(this);
        if (!voiceEnabled) {
            fabRefresh.setImageResource(R.mipmap.yuyin_no);
        } else {
            fabRefresh.setImageResource(R.mipmap.yuyin);
        }
        // The screen size goes into static fields of AppConstants, so other classes can read it
        // without querying a Display.
        Point screenSize = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(screenSize);
        AppConstants.SCREEN_WIDTH = screenSize.x;
        AppConstants.SCREEN_HEIGHT = screenSize.y;

        cityName.setVisibility(View.VISIBLE);
        llyCityName.setVisibility(View.VISIBLE);
        ivLeftIcon.setImageResource(R.drawable.img_userhead_32);
        ivRightIcon.setVisibility(View.GONE);
        ivTitle.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.GONE);

        footView = findViewById(R.id.mFootView);
        carBottomLayout = findViewById(R.id.ll_car_bottom);
        useCardContainer = findViewById(R.id.fl_use_card_contain);
        openCloseIcon = findViewById(R.id.iv_open_close);
        openCloseLayout = findViewById(R.id.ll_open_close);

        // ClickThrottle.isFastClick drops repeated triggers, so a quick double activation opens
        // the gift popup only once.
        ivNewGift.setOnSuspendListener(new DragImageView.SuspendListener() {
            @Override
            public void onSuspend(int suspend) {
                if(ClickThrottle.isFastClick()){
                    return;
                }

                showGiftDialog();
            }
        });

        suspendButtonLayout.setOnSuspendListener(new SuspendButtonLayout.OnSuspendListener() {
            @Override
            public void onChildButtonClick(int position) {
                // Child positions 1 to 3 open the approval list, the apply form and the
                // application history; any other position only collapses the menu.
                switch (position) {
                    case 1:
                        openActivity(ApprovalCarListActivity.class);
                        break;
                    case 2:
                        openActivity(ApplyCarActivity.class);
                        break;
                    case 3:
                        openActivity(HistoryApplyListActivity.class);
                        break;
                }
                suspendButtonLayout.hideSuspendChildButtons();
            }

            @Override
            public void onButtonStatusChanged(int status) {

            }
        });
        // Swipe gestures slide the bottom layout and resize the tvProcess hint together. Both
        // handlers ignore a gesture while bottomAnimator is running, so two animations never drive
        // translationY at once.
        new SwipeGestureDetector(this, new SwipeListener() {
            @Override
            public void onSwipeUp() {
                if (bottomAnimator != null && bottomAnimator.isRunning()) {
                    return;
                }
                // Swipe up only acts while the hint is visible, because it shrinks that hint away.
                if (tvProcess.getVisibility() == View.GONE) {
                    return;
                }
                float currentY = useCardContainer.getTranslationY();//获取已经位移的距离
                int maxUp = useCardContainer.getMeasuredHeight();//获取可显示区域的位移最大距离
                int maxDown = tvProcess.getMeasuredHeightAndState();//获取不可显示区域的距离
                // Animates the layout's translationY from the container's height to the
                // container's current offset over 500 ms. When that starts, a parallel
                // ValueAnimator shrinks the hint from its measured height to 0 and then hides it.
                // With a 600 px container at offset 0 and a 48 px hint, the layout goes from 600
                // to 0 and the hint from 48 to 0.
                bottomAnimator = ObjectAnimator.ofFloat(carBottomLayout, "translationY", new float[]{maxUp, currentY});
                bottomAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        ValueAnimator va = ValueAnimator.ofInt(maxDown, 0);
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                int height = (Integer) valueAnimator.getAnimatedValue();//获得当前的高度
                                tvProcess.getLayoutParams().height = height;
                                tvProcess.requestLayout();//刷新
                            }
                        });
                        va.addListener(new SimpleAnimatorListener(){
                            @Override
                            public void onAnimationEnd(Animator endAnimation) {
                                super.onAnimationEnd(endAnimation);
                                tvProcess.setVisibility(View.GONE);
                            }
                        });
                        va.setDuration(500);
                        va.start();
                    }
                });
                bottomAnimator.setDuration(500);
                bottomAnimator.start();
            }

            @Override
            public void onSwipeDown() {
                if (bottomAnimator != null && bottomAnimator.isRunning()) {
                    return;
                }
                // Swipe down only acts while the hint is hidden, so the two handlers alternate.
                if (tvProcess.getVisibility() == View.VISIBLE) {
                    return;
                }
                float currentY = useCardContainer.getTranslationY();
                int maxDown = useCardContainer.getMeasuredHeight();
                // measure(0, 0) passes an UNSPECIFIED spec, so the hidden hint reports its natural
                // height, which becomes the target of the grow animation.
                tvProcess.measure(0,0);
                int maxUp = tvProcess.getMeasuredHeight();
                // Moves the layout from the container's current offset down by the container's
                // height, while the hint is made visible and grows from 0 to its measured height.
                // With a 600 px container at offset 0 and a 48 px hint, translation goes from 0 to
                // 600 and the hint from 0 to 48.
                bottomAnimator = ObjectAnimator.ofFloat(carBottomLayout, "translationY", new float[]{currentY, maxDown});
                bottomAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        tvProcess.setVisibility(View.VISIBLE);
                        ValueAnimator va = ValueAnimator.ofInt(0, maxUp);
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                int height = (Integer) valueAnimator.getAnimatedValue();
                                tvProcess.getLayoutParams().height = height;
                                tvProcess.requestLayout();
                            }
                        });
                        va.setDuration(500);
                        va.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                bottomAnimator.setDuration(500);
                bottomAnimator.start();
            }
        });

        // Builds the panel holder, resets the panel to hidden, and forces its params to full width
        // and content height. The cast requires footView's parent to be a LinearLayout.
        panelViews = new PanelViews(footView);
        resetFootView();
        LinearLayout.LayoutParams footViewParams = (LinearLayout.LayoutParams) footView.getLayoutParams();
        footViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        footViewParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        footView.setLayoutParams(footViewParams);

        showUserInfo(AppControl.getUserInfo());
    }

    /**
     * Returns the bottom area to the plain map. Without an order fragment it clears the map
     * selection and collapses the icon margin, which also hides the distance warning and shows
     * changeGroup. The card list and the info card are hidden in every case.
     */
    public void resetToMap(){
        if(!hasOrderFragment()){
            mapFragment.clearSelection();
            setIconMarginHeight(0);
        }
        llCardParent.setVisibility(View.GONE);
        ll_site_info.setVisibility(View.GONE);
    }

    /**
     * An order counts as on screen when either order fragment tag is registered with the
     * FragmentManager, whether or not that fragment is visible.
     */
    private boolean hasOrderFragment(){
        Fragment takeCarFragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
        Fragment controlCarFragment = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");

        return takeCarFragment != null || controlCarFragment != null;
    }

    /**
     * Single click dispatcher for the listed view ids; the switch maps each id to its action, and
     * an id that reaches no case does nothing.
     */
    @OnClick({2131297140, 2131296728, 2131296767, 2131296743, 2131297670, 2131297580, 2131297672, 2131296610,
            2131296609, 2131296611, 2131297121, 2131297137, 2131297134, 2131297120, 2131296751, 2131296770, 2131296773,
            2131297374, 2131296949, 2131297758, 2131296384, 2131296385, 2131296386, 2131296673, 2131296670, 2131296332,
            2131297146})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_violation:
                // presenter.isBusy() gates the features that the radar branch below treats as
                // needing a login.
                if (presenter.isBusy()) {
                    if (AppControl.getUser() != null) {
                        startActivity(RL_SubApp.getViolationIntent(context));
                    }
                    onPauseHook();
                }
                break;
            case R.id.rb_message:
                if (presenter.isBusy()) {
                    openActivity(SystemMessageActivity.class);
                    onPauseHook();
                }
                break;
            case R.id.rb_about:
                startActivity(new Intent(this,AgreeMentActivity.class));
                break;
            case R.id.rb_about2:
                onPauseHook();
                openActivity(SettingActivity.class);
                break;
            case R.id.iv_left_icon:
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.iv_right_icon:
                SearchAddressActivity.start(this, REQUEST_SLIDE_MAP);
                break;
            case R.id.iv_user_icon:
                if (presenter.isBusy()) {
                    Intent detailIntent = new Intent(this, UserDetailInfoActivity.class);
                    startActivityForResult(detailIntent, REQUEST_UPDATE_USER);
                }
                break;
            case R.id.rb_trip:
                if (presenter.isBusy()) {
                    openActivity(TripActivity.class);
                }
                break;
            case R.id.fab_refresh:
                // If a voice prompt is playing, the tap only stops it and restores the normal
                // icon. Otherwise it flips the stored switch; for example, with the switch on, it
                // stops any player, stores off and shows the muted icon.
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    fabRefresh.setImageResource(R.mipmap.yuyin);
                    if (voicePlayer != null) {
                        voicePlayer.stop();
                    }
                } else {
                    if (VoiceSwitchPrefs.isVoiceSwitchOn(this)) {
                        if (voicePlayer != null) {
                            voicePlayer.stop();
                        }
                        fabRefresh.setImageResource(R.mipmap.yuyin_no);
                        VoiceSwitchPrefs.setVoiceSwitchOn(this, false);
                    } else {
                        fabRefresh.setImageResource(R.mipmap.yuyin);
                        VoiceSwitchPrefs.setVoiceSwitchOn(this, true);
                    }
                }
                break;
            case R.id.fab_location:
                checkGpsService();
                // A non-empty public-info value means a city was picked by hand. Going back to the
                // user's own location clears that choice, the cached car types and the chosen
                // model, and refreshes the city label.
                if (!TextUtils.isEmpty(UserCache.getPublicInfo())) {
                    UserCache.setPublicInfo("");
                    UserCache.setSelectCityCode(this, "", "", false);
                    PrefsUtils.removeUserValue(context, "KEY_USER_CAR_TYPE_LIST");
                    PrefsUtils.removeUserValue(context, "KEY_USER_VEHICLE_MODEL_ID");
                    updateCityName();
                }
                TLDMapUiFragment locationFragment = getMapFragment();
                if (locationFragment != null) {
                    locationFragment.moveToMyLocation(true);
                }
                break;
            case R.id.fab_service:
                PhoneUtils.call(this, "");
                break;
            case R.id.tv_navi:
                // A distance text of "--" marks an unusable destination, so navigation is refused.
                if ("--".equals(tvDistance.getText().toString())) {
                    toast("目的地址有误，无法导航！");
                    return;
                }
                // Lists the installed map apps and offers them in a popup. The picked position
                // indexes the same array, so the labels compared below must match the names
                // returned by getInstalledMapApps.
                List<String> list = MapController.getInstalledMapApps(this);
                if (list.size() != 0) {
                    final MapNavigator mapNavigator = new MapNavigator(this);
                    final String[] data = list.toArray(new String[list.size()]);
                    PayTypePopup mapPopup = new PayTypePopup(this, data, null);
                    mapPopup.setCancelVisible(false);

                    // A selected station is preferred as the destination. Otherwise the selected
                    // car's coordinates are used, with the reverse-geocoded address text as the
                    // name; with neither, no popup is shown.
                    if (currentStation != null) {
                        final double lat = currentStation.getLatitude();
                        final double lon = currentStation.getLongitude();
                        mapPopup.setOnItemClickListener(
                                (adapterView, itemView, position, itemId) -> {
                                    mapPopup.dismiss();
                                    String map = data[position];
                                    if (map.equals("高德")) {
                                        mapNavigator.navigateWithAmap(lat, lon, currentStation.getName());
                                    } else if (map.equals("百度")) {
                                        mapNavigator.navigateWithBaidu(lat, lon, lat, lon, currentStation.getName());
                                    }
                                });
                        mapPopup.show();
                    } else if (currentCar != null) {
                        final double lat = currentCar.getLatitudeDouble();
                        final double lon = currentCar.getLongitudeDouble();
                        mapPopup.setOnItemClickListener(
                                (adapterView, itemView, position, itemId) -> {
                                    mapPopup.dismiss();
                                    String map = data[position];
                                    if (map.equals("高德")) {
                                        mapNavigator.navigateWithAmap(lat, lon, tvAddress.getText().toString());
                                    } else if (map.equals("百度")) {
                                        mapNavigator.navigateWithBaidu(lat, lon, lat, lon, tvAddress.getText().toString());
                                    }
                                });
                        mapPopup.show();
                    } else {
                        return;
                    }
                } else {
                    toast("当前没有可用地图！");
                    return;
                }
                break;
            case R.id.iv_go:
                // Applies the same city reset as the location button, then selects the located
                // city. If UserCache.selectCity rejects it, the map still re-centres but no nearby
                // search runs.
                if (!TextUtils.isEmpty(UserCache.getPublicInfo())) {
                    UserCache.setPublicInfo("");
                    UserCache.setSelectCityCode(this, "", "", false);
                    PrefsUtils.removeUserValue(context, "KEY_USER_CAR_TYPE_LIST");
                    PrefsUtils.removeUserValue(context, "KEY_USER_VEHICLE_MODEL_ID");
                    updateCityName();
                }
                TLDMapUiFragment uiFragment = getMapFragment();
                if (!UserCache.selectCity(this, UserCache.getLocationCity(this))) {
                    toast(getResources().getString(R.string.str_city_no_support));
                    if (uiFragment != null) {
                        uiFragment.moveToMyLocation(true);
                    }
                    return;
                }
                if (uiFragment != null) {
                    uiFragment.moveToMyLocation(true);
                    uiFragment.searchNearby();
                }
                break;
            case R.id.iv_choice:
                showCarTypeSheet();
                break;
            case R.id.iv_radar:
                // The radar opens only for a signed-in user, with the foot panel hidden and no
                // radar already up. showRadar itself makes the foot panel visible, which is why
                // the order-in-progress toast is skipped while the radar is showing.
                if (presenter.isBusy()) {
                    if(footView.getVisibility() == View.GONE){
                        if (!isRadarShowing()) {
                            resetToMap();
                            openCloseIcon.setVisibility(View.GONE);
                            showRadar();
                            setRadarShowing(true);
                        }
                    }else{
                        if (!isRadarShowing()) {
                            toast("订单正在进行中，雷达功能暂不可用");
                        }
                    }
                } else {
                    toast("您还没有登录暂时无法使用雷达提醒");
                }
                break;
            case R.id.top_city_name:
            case R.id.lly_city_name:
                break;
            case R.id.user_bill:
                openActivity(InvoiceHistoryActivity.class);
                break;
            // The two scope buttons act as a radio pair and enable the go button; btn_go applies
            // personal mode when the private button is the selected one.
            case R.id.btn_for_corporate:
                btn_for_private.setSelected(false);
                btn_for_corporate.setSelected(true);
                btn_go.setEnabled(true);
                break;
            case R.id.btn_for_private:
                btn_for_private.setSelected(true);
                btn_for_corporate.setSelected(false);
                btn_go.setEnabled(true);
                break;
            case R.id.btn_go:
                setModeUi(btn_for_private.isSelected());
                break;
            case R.id.iconMore:
                // A new popup is built on every tap. Its rows are filtered by the user's rights
                // before click listeners are attached, which requires cached user info.
                morePopup = EasyPopup.create()
                        .setContext(this)
                        .setContentView(R.layout.pop_more)
                        .setOnViewListener(new EasyPopup.ViewListener() {
                            @Override
                            public void initViews(View popupView, EasyPopup popup) {
                                LinearLayout ll = (LinearLayout) popupView;
                                for (int i = 0; i < ll.getChildCount(); i++) {
                                    // The approval row is hidden without approval authority, and
                                    // the transfer row is hidden for non-leaders. Every row,
                                    // hidden or not, still gets the routing listener.
                                    if (!AppControl.getUserInfo().isIsApprovalAuthority()) {
                                        if (ll.getChildAt(i).getId() == R.id.usercarAuth) {
                                            ll.getChildAt(i).setVisibility(View.GONE);
                                        }

                                    }

                                    if (!AppControl.getUserInfo().isLeader()) {
                                        if (ll.getChildAt(i).getId() == R.id.usercarAuthMove) {
                                            ll.getChildAt(i).setVisibility(View.GONE);
                                        }

                                    }


                                    ll.getChildAt(i)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    morePopup.dismiss();
                                                    if (v.getId() == R.id.usercarRequest) {
                                                        UseCaRequestHistoryActivity.start(context, true);
                                                    } else if (v.getId() == R.id.usercarAuth) {
                                                        UseCaRequestHistoryActivity.start(context, false);
                                                    } else if (v.getId() == R.id.usercarAuthMove) {
                                                        UseCarAuthMoveActivity.start(context);
                                                    }

                                                }
                                            });
                                }
                            }
                        })
                        .setFocusAndOutsideEnable(true)
                        .setBackgroundDimEnable(true)
                        .setDimValue(0.5f)
                        .apply();
                morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iconMore.setImageResource(R.drawable.icon_map_moremenu);
                    }
                });
                if (!morePopup.isShowing()) {
                    // x shifts the popup left by 130 dp minus the icon width; with density 2 and a
                    // 40 px icon, x = -260 + 40 = -220 px.
                    int x = -DensityUtils.dp2px(context, 130.0F) + iconMore.getWidth();
                    int y = -DensityUtils.dp2px(context, 0.0F);
                    morePopup.showAsDropDown(iconMore, x, y);
                    iconMore.setImageResource(R.drawable.icon_map_close);
                } else {
                    morePopup.dismiss();
                }
                break;
            case R.id.iconChange:
                // Toggles between personal and business mode.
                setModeUi(!isPrivateMode);
                break;
            case R.id.addParkRecord:
                // A parking record needs the order kept by showReservation; showRetry clears that
                // order.
                if (currentOrder == null) {
                    toast("没有进行中的订单");
                } else {
                    StopRecordAddActivity.start(context, currentOrder);
                }
                break;
            case R.id.recommandLocation:
                // Uses the same conditions as showCarInfo: the dialog opens when the car has
                // recommended pictures or, failing that, a recommended address.
                if (currentCar == null) {
                    toast("没有用户推荐位置");
                } else if (currentCar.getRecommendPictureList() == null || currentCar.getRecommendPictureList().size() <= 0) {
                    if (currentCar.getRecommendAddress() == null) {
                        toast("没有用户推荐位置");
                    } else {
                        new ParkLocationDialog(this, currentCar.getRecommendAddress(), currentCar.getRecommendPictureList(), false, true).show();
                    }
                } else {
                    new ParkLocationDialog(this, currentCar.getRecommendAddress(), currentCar.getRecommendPictureList(), false, true).show();
                }
                break;
        }
    }

    /**
     * The last popup built by the more-menu tap, kept so its own row listeners can dismiss it.
     */
    private EasyPopup morePopup;
    /**
     * Set when the radar opens and cleared whenever the foot panel is reset; read by the radar
     * button.
     */
    private boolean radarShowing = false;
    private LatLonPoint currentPoint;
    /**
     * Current mode, set by setModeUi. It decides whether a car tap opens the confirm screen and is
     * passed to the presenter with each car.
     */
    private boolean isPrivateMode;
    /**
     * The last swipe animation; while it runs, new swipes are ignored.
     */
    private ObjectAnimator bottomAnimator;
    public void setRadarShowing(boolean showing) {
        radarShowing = showing;
    }

    public boolean isRadarShowing() {
        return radarShowing;
    }

    public void setCurrentPoint(LatLonPoint point) {
        currentPoint = point;
    }

    public LatLonPoint getCurrentPoint() {
        return currentPoint;
    }

    /**
     * Puts a new RadarFragment into the bottom container and shows the foot panel; if the
     * RadarFragment tag is already registered, showFragment leaves the existing one in place.
     */
    private void showRadar() {
        RadarFragment radarFragment = new RadarFragment();
        showFragment(radarFragment, "RadarFragment");
        if (footView != null) {
            footView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the bottom container's content only when no fragment with the tag is registered, so
     * calling it again for an existing tag keeps the current instance. commit() throws
     * IllegalStateException after the state has been saved; that case is caught and only logged,
     * and the fragment is not shown.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Views placed in the container directly are removed first, so only the new
                // fragment's view remains.
                useCardContainer.removeAllViews();
                transaction.replace(R.id.fl_use_card_contain, fragment, tag);
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe check that also works before initViews has resolved footView.
     */
    public boolean isFootViewShown() {
        if (footView != null) {
            return footView.getVisibility() == View.VISIBLE;
        } else {
            return false;
        }
    }

    /**
     * Closes the foot panel and marks the radar as not showing; does nothing before initViews has
     * run.
     */
    public void hideCarPanel() {
        if (footView != null) {
            setRadarShowing(false);
            resetFootView();
        }
    }

    private void initListeners() {
    }

    /**
     * A named city becomes the title, the public info and the selected city (no code, flag true);
     * an unnamed city only produces a toast.
     */
    public void setCityInfo(CityInfo cityInfo) {
        if (!TextUtils.isEmpty(cityInfo.getCityName())) {
            cityName.setText(cityInfo.getCityName());
            UserCache.setPublicInfo(cityInfo.getCityName());
            UserCache.setSelectCityCode(this, cityInfo.getCityName(), null, true);
        } else {
            toast("");
        }
    }


    @Override
    protected String getPageType() {
        return "";
    }

    @Override
    protected String getSourceType() {
        return "1";
    }

    /**
     * Stops the presenter from refreshing while a preload runs.
     */
    public void onPreload() {
        presenter.setCanRefresh(false);
    }

    public void refreshPresenterData() {
        presenter.refreshPage();
    }

    private void onPauseHook() {
    }

    /**
     * Each result goes first to the presenter and to every visible fragment, then through the
     * request-code branches below, so one reply can be handled in several places.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        presenter.onActivityResult(requestCode, resultCode, intent);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Hidden fragments are skipped, so a fragment that started a request must still be visible
        // when the reply arrives in order to receive it.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (requestCode == REQUEST_CHANGE_LOCATION && resultCode == RESULT_OK) {
            resetToMap();
            refreshIfNeeded();
        }

        if (requestCode == REQUEST_UPDATE_USER && resultCode == RESULT_OK) {
            presenter.startLocating();
        }
        // A resultCode of -1 is Activity.RESULT_OK. The chosen Station fills the info card and is
        // wrapped in a Nearly so the map can show it through showNearly.
        if ((requestCode == REQUEST_SEARCH) && resultCode == -1) {
            Parcelable parcelable = intent.getParcelableExtra("search");
            if (parcelable != null) {
                Station station = (Station) parcelable;
                showStationInfo(station);
                TLDMapUiFragment tldMapUiFragment = getMapFragment();
                if (tldMapUiFragment != null) {
                    Nearly nearly = new Nearly();
                    nearly.setLocationMDTO(station);
                    tldMapUiFragment.showNearly(nearly, false);
                }
            }
        }
        // The confirm screen reports attachOrder as success or fail. Success plays the start sound
        // and resets the selected distance to -1; fail passes msg to showTitle. Without an intent,
        // neither branch runs.
        if (requestCode == REQUEST_CONFIRM_CAR && resultCode == RESULT_OK) {
            String status = "";
            String msg = "";
            if (intent != null) {
                status = intent.getStringExtra("attachOrder");
                msg = intent.getStringExtra("msg");
            }

            if (StringUtils.equalsNullable("success", status)) {
                showMessage(msg);
                if (mapFragment != null) {
                    mapFragment.setSelectedDistance(-1.0F);
                }
            } else if (StringUtils.equalsNullable("fail", status)) {
                showTitle(msg);
            }
        }

        // A city change drops the cached car types and model choice so showCarTypeSheet loads them
        // again. It then moves the map to the returned coordinates (0.0 when absent) and, when
        // ShowSupportCity is set, checks that the picked city is supported.
        if (requestCode == REQUEST_CHANGE_CITY && resultCode == RESULT_OK) {
            PrefsUtils.removeUserValue(context, "KEY_USER_CAR_TYPE_LIST");
            PrefsUtils.removeUserValue(context, "KEY_USER_VEHICLE_MODEL_ID");
            updateCityName();
            TLDMapUiFragment cityMapFragment = getMapFragment();
            if (cityMapFragment != null && intent != null) {
                double mapLat = intent.getDoubleExtra("Latitude", 0.0d);
                double mapLng = intent.getDoubleExtra("Longitude", 0.0d);
                cityMapFragment.moveToLocation(mapLat, mapLng);
                boolean showCity = intent.getBooleanExtra("ShowSupportCity", false);
                if (showCity) {
                    if (!UserCache.selectCity(this, UserCache.getPublicInfo())) {
                        toast(getResources().getString(R.string.str_city_no_support));
                    }
                }
            }
        }

        // Re-runs the nearby search around the coordinates returned by SearchAddressActivity,
        // defaulting each to 0.0 when missing.
        if (requestCode == REQUEST_SLIDE_MAP && resultCode == RESULT_OK) {
            if (intent != null) {
                double lat = intent.getDoubleExtra("Latitude", 0.0d);
                double lng = intent.getDoubleExtra("Longitude", 0.0d);
                mapFragment.searchAround(lat, lng);
            }
        }
    }

    /**
     * Plays the start sound resource if voice is on, then returns to the plain map and re-runs the
     * refresh check; showMessage calls it after a successful confirm.
     */
    public void playStartSound() {
        playVoice(R.raw.a);
        resetToMap();
        refreshIfNeeded();
    }

    public ImageView getVoiceButton() {
        return fabRefresh;
    }

    /**
     * Does nothing while the voice switch is off. Otherwise the shared player plays the resource
     * and the button shows the speaking icon; the completion listener restores the normal icon.
     */
    public void playVoice(int rawID) {
        if (VoiceSwitchPrefs.isVoiceSwitchOn(this)) {
            if (voicePlayer == null) {
                voicePlayer = new AudioPlayer();
            }
            voicePlayer.play(this, rawID, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (fabRefresh != null) {
                        fabRefresh.setImageResource(R.mipmap.yuyin);
                    }
                }
            });
            if (fabRefresh != null) {
                fabRefresh.setImageResource(R.mipmap.yuyin_check);
            }
        }
    }

    public void refreshOrderState() {
        refreshIfNeeded();
    }

    /**
     * Flags the page for refresh even when userInfo is null. With user info, it registers the push
     * alias, fills the drawer and copies the id and phone into RL_SubApp's static fields.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        Logger2.d("attachUpdateUserInfo() : ");
        setNeedRefresh(true);
        if (userInfo == null) {
            return;
        }

        Logger2.d("JPushInterface.setAlias() : %s", userInfo.getNo());
        // setAlias takes a sequence number with each call. (random*9+1)*100000 truncates to a
        // value from 100000 to 999999; for example, a random value of 0.5 gives 550000.
        int key = (int) ((Math.random() * 9 + 1) * 100000);
        JPushInterface.setAlias(this, key, userInfo.getNo());
        //开启推送
        JPushInterface.resumePush(this);

        tvUserName.setText(userInfo.getName());
        if (userInfo.isStatusVerified()) {
            tvStatus.setText("");
        } else {
            tvStatus.setText("");
        }
        if (!StringUtils.isBlank(userInfo.getHeadPortraitId())) {
            ImageLoader.loadImage(userInfo.getHeadPortraitId(), ivUserIcon, context);
            ImageLoader.loadImage(userInfo.getHeadPortraitId(), ivLeftIcon, context);
        }
        String mobile = userInfo.getPhone();
        // Only an 11-character number is masked, keeping characters 0-2 and 7-10, so 12345678901
        // becomes 123****8901; other lengths are shown unchanged.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        phone.setText(mobile);
        RL_SubApp.userId = "" + userInfo.getId();
        RL_SubApp.mobile = userInfo.getPhone();
    }

    private StyledWheelPicker overDistanceDialog;

    /**
     * A version.low notice reuses one non-cancelable dialog whose single button opens the download
     * page in WebViewActivity; any other type is shown as a toast.
     */
    @Override
    public void showNoticeDialog(String type, String message) {
        if ("version.low".equals(type)) {
            if (versionDialog == null) {
                versionDialog = new StyledWheelPicker(this);
            }
            versionDialog.setTitleText("");
            versionDialog.setContent(message);
            versionDialog.setContentGravity(3);
            versionDialog.setCanceledOnTouchOutside(false);
            versionDialog.setCancelable(false);
            versionDialog.setContentColor(Color.parseColor(""));
            versionDialog.setButtonColors(new int[]{Color.parseColor("")});
            versionDialog.setButtonCount(1);
            versionDialog.setButtonTexts(new String[]{""});
            versionDialog.setButtonActions(new Action[]{
                    new Action() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", AppConstants.getDownloadUrl());
                            startActivity(intent);
                        }
                    }
            });
            versionDialog.show();
        } else {
            toast(message);
        }
    }

    /**
     * Puts the screen into the signed-out state. It clears the name and hint, restores the default
     * avatar, removes the ControlCarFragment, resets the foot panel, order flag and map, hides the
     * go and public-use buttons, and then asks the presenter to reload.
     */
    @Override
    public void checkLogin() {
        tvUserName.setText("");
        tvProcess.setVisibility(View.GONE);
        ImageLoader.loadDrawable(this, ivUserIcon, R.mipmap.head_icon);
        //reset order state
        ControlCarFragment orderFragment = (ControlCarFragment) getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
        if (orderFragment != null) {
            // commitAllowingStateLoss avoids the IllegalStateException that plain commit() throws
            // once the state has been saved.
            getSupportFragmentManager().beginTransaction().remove(orderFragment).commitAllowingStateLoss();
        }
        if (footView != null) {
            this.setRadarShowing(false);
            resetFootView();
        }
        hasOrder = false;
        clearMapState();
        ivGo.setVisibility(View.GONE);
        suspendButtonLayout.setVisibility(View.GONE);

        refreshPresenterData();
    }

    public boolean hasActiveOrder() {
        return hasOrder;
    }

    /**
     * Closes the drawer and shows the expired-login dialog; its second button dismisses the dialog
     * and reloads the page through the presenter.
     */
    @Override
    public void checkLogout() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        }

        if (expiredDialog == null) {
            expiredDialog = new ConfirmDialog(this);
        }
        expiredDialog.setTitle("");
        expiredDialog.setContent("当前登录已过期，是否重新登录?")
                .setButtonTexts(new String[]{"", ""}).show();
        expiredDialog.setButtonActions(new Action[]{
                () -> expiredDialog.dismiss(),
                () -> {
                    expiredDialog.dismiss();
                    presenter.refreshPage();
                }
        });
    }

    /**
     * Same shape as checkLogout, but with its own dialog telling the user the account is signed in
     * on another device.
     */
    @Override
    public void showNetworkError() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        }

        if (otherDeviceDialog == null) {
            otherDeviceDialog = new ConfirmDialog(this);
        }
        otherDeviceDialog.setTitle("");
        otherDeviceDialog.setContent("您的账号已在其他设备登录")
                .setButtonTexts(new String[]{"", ""}).show();
        otherDeviceDialog.setButtonActions(new Action[]{
                () -> otherDeviceDialog.dismiss(),
                () -> {
                    otherDeviceDialog.dismiss();
                    presenter.refreshPage();
                }
        });
    }

    /**
     * Closes the expired-login dialog if it is up.
     */
    @Override
    public void showLogin() {
        if (expiredDialog != null && expiredDialog.isShowing()) {
            expiredDialog.dismiss();
        }
    }

    /**
     * The last order passed to showReservation, kept for the parking record button; showRetry
     * clears it.
     */
    private ReservationOrder currentOrder;
    /**
     * 显示预约详情
     */
    @Override
    public void showReservation(ReservationOrder order) {
        // Map state is cleared first, so each call redraws from the given order. Without a
        // signed-in user nothing else happens; otherwise hasOrder follows whether an order was
        // given, and the order status then selects the bottom panel.
        clearMapState();
        if (AppControl.getUser() == null) {
        } else {
            if (order != null) {
                hasOrder = true;
            } else {
                hasOrder = false;
            }
            //open close
            openCloseIcon.setVisibility(View.VISIBLE);
            if (order == null) {
                return;
            }
            // The order's own mode sets the screen's mode. The parking record button shows only
            // for a business-mode order that has been picked up.
            setModeUi(order.modePrivate());
            if(!order.modePrivate() && "PICKED_UP".equals(order.getStatus())){
                addParkRecord.setVisibility(View.VISIBLE);
            }else{
                addParkRecord.setVisibility(View.GONE);
            }
            // PICKED_UP drops the stored CARD_INFOS value and reuses an existing
            // ControlCarFragment when present. setReservationOrder therefore updates the instance
            // already on screen, since showFragment will not replace a registered tag.
            if ("PICKED_UP".equals(order.getStatus())) {
                PrefsUtils.removeUserValue(this, "CARD_INFOS");
                ControlCarFragment orderFragment;
                Fragment orderFragmentTemp = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
                if (orderFragmentTemp == null) {
                    orderFragment = new ControlCarFragment();
                } else {
                    orderFragment = (ControlCarFragment) orderFragmentTemp;
                }
                ivGo.setVisibility(View.GONE);
                orderFragment.setReservationOrder(order);
                showFragment(orderFragment, "ControlCarFragment");
                if (footView != null) {
                    footView.setVisibility(View.VISIBLE);
                }
                tvProcess.setText("上滑可查看行驶中订单");
                Logger2.e("setIconMarginHeight..order PICKED_UP");
                // A 300 dp icon margin leaves room for the driving panel, and the
                // FlagHolder(false) post hides the distance warning.
                setIconMarginHeight(300);
                changeGroup.setVisibility(View.GONE);
                EventBus.getDefault().post(new FlagHolder(false));
                mapFragment.setOrderVin(order.getVehicleVin());
            } else if ("ALLOCATED".equals(order.getStatus())) {
                ivGo.setVisibility(View.GONE);
                //clear map
                double lat = order.getLatitude();
                double lng = order.getLongitude();
                LatLng latLng = new LatLng(lat, lng);
                UserCache.setCacheReady(true);
                UserCache.setLatLng(latLng);
                if (mapFragment != null) {
                    mapFragment.animateTo(lat, lng);
                    mapFragment.showCarMarker(latLng, order.getVehicleVin());
                }
                TakeCarFragment orderFragment;
                Fragment orderFragmentTemp = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
                if (orderFragmentTemp == null) {
                    orderFragment = new TakeCarFragment();
                } else {
                    orderFragment = (TakeCarFragment) orderFragmentTemp;
                }
                orderFragment.setReservationOrder(order);
                showFragment(orderFragment, "TakeCarFragment");
                if (footView != null) {
                    footView.setVisibility(View.VISIBLE);
                }
                if (mapFragment != null) {
                    mapFragment.clearRoute();
                }
                tvProcess.setText("上滑可查看预约中订单");
                Logger2.e("setIconMarginHeight..order ALLOCATED");
                setIconMarginHeight(230);
                changeGroup.setVisibility(View.GONE);
                mapFragment.setOrderVin(order.getVehicleVin());
                lastOrderNo = order.getNo();
            } else if ("DROPPED_OFF".equals(order.getStatus())) {
                ivGo.setVisibility(View.GONE);
                if (mapFragment != null) {
                    mapFragment.clearRoute();
                }
                if (lastOrderNo == null || !lastOrderNo.equals(order.getNo())) {
                    lastOrderNo = order.getNo();
                    PayConfirmActivity.start(context, order);
                }
                changeGroup.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new FlagHolder(false));
                mapFragment.refreshMarkers();
            } else {
                toast(order.getStatus());
                changeGroup.setVisibility(View.VISIBLE);
            }
            // Stored for every status, including those that are only shown in a toast.
            currentOrder = order;
        }
    }

    /**
     * Tells the user that business trips on holidays need an approved request; the second button
     * opens the request history with true.
     */
    @Override
    public void showProgress() {
        ConfirmDialog holidayDialog = new ConfirmDialog(this);
        holidayDialog.setTitle("");
        holidayDialog.setContent("节假日因公出行需要提交申请并审批通过，请完成后再试。")
                .setButtonTexts(new String[]{"", ""}).show();
        holidayDialog.setButtonActions(new Action[]{
                () -> holidayDialog.dismiss(),
                () -> {
                    holidayDialog.dismiss();
                    UseCaRequestHistoryActivity.start(context, true);
                }
        });
    }

    /**
     * Reads the licence review type from cached user info. REVIEWING shows a one-button notice;
     * REFUSED, UNCOMMITTED and EXPIRED offer a route to licence certification. Any other value, or
     * no user info, shows nothing.
     */
    @Override
    public void dismissProgress() {
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {

            String reviewStatus = userInfo.getReviewType();
            TipDialog dialog = new TipDialog();
            dialog.init(context, false);
            if (StringUtils.equalsNullable(reviewStatus, "REVIEWING")) {
                dialog.setMessage("您的驾驶证还在审核中，暂时无法用车。");
                dialog.setLeftText("");
                dialog.setSingleOnclickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (StringUtils.equalsNullable(reviewStatus, "REFUSED") ||
                    StringUtils.equalsNullable(reviewStatus, "UNCOMMITTED")) {
                dialog.setMessage("您未进行驾驶证认证，无法用车，请前往认证。");
                dialog.setLeftText("");
                dialog.setRightText("");
                dialog.setRightOnclickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        openActivity(DriversLicenseCertificationActivity.class);
                    }
                });
                dialog.show();
            } else if (StringUtils.equalsNullable(reviewStatus, "EXPIRED")) {
                dialog.setMessage("驾驶证审核信息已过期，无法用车，请前往认证。");
                dialog.setLeftText("");
                dialog.setRightText("");
                dialog.setRightOnclickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        openActivity(DriversLicenseCertificationActivity.class);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Animates to the car location cached by the ALLOCATED branch, but only while that cache is
     * marked ready; clearMapState unmarks it.
     */
    public void moveToSavedLocation() {
        if (UserCache.isCacheReady()) {
            if (mapFragment != null) {
                LatLng latLng = UserCache.getLatLng();
                if (latLng != null) {
                    mapFragment.animateTo(latLng.latitude, latLng.longitude);
                }
            }
        }
    }

    /**
     * Resets to the no-order state without removing fragments: it flags a refresh, resets the foot
     * panel and the radar flag, and clears the order flag and the map.
     */
    public void resetOrderState() {
        needRefresh = true;
        if (footView != null) {
            this.setRadarShowing(false);
            resetFootView();
        }
        hasOrder = false;
        clearMapState();
        ivGo.setVisibility(View.GONE);
    }

    /**
     * Clears markers, overlays, selection and route, and drops the cached car location; with no
     * map fragment, the cache is left untouched as well.
     */
    private void clearMapState() {
        if (mapFragment != null) {
            mapFragment.clearMarkers();
            mapFragment.clearOverlays();
            mapFragment.clearSelection();
            UserCache.setCacheReady(false);
            UserCache.setLatLng(null);
            mapFragment.clearRoute();
        }
    }

    /**
     * Removes the TakeCarFragment if present (errors are only logged), collapses the icon margin
     * and redraws the markers.
     */
    public void clearTakeCarFragment() {
        Fragment fragment = null;
        try {
            fragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Logger2.e("setIconMarginHeight..order clearTakeCarFragment");
        setIconMarginHeight(0);
        mapFragment.refreshMarkers();
    }

    /**
     * Puts the screen into the no-order state. It removes all three order-related fragments,
     * clears the order, the parking button, the map and the flags, shows the mode switch and hides
     * the distance warning.
     */
    @Override
    public void showRetry() {
        if (footView != null) {
            clearTakeCarFragment();
            this.setRadarShowing(false);
            tvProcess.setVisibility(View.GONE);
            resetFootView();
        }
        currentOrder = null;
        addParkRecord.setVisibility(View.GONE);
        //reset order state
        Fragment orderFragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
        Fragment controlFragment = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
        Fragment payFragment = getSupportFragmentManager().findFragmentByTag("OrderPayFragment");
        // Each removal is its own transaction and allows state loss, so it also goes through after
        // the state has been saved.
        if (orderFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(orderFragment).commitAllowingStateLoss();
        }
        if (controlFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(controlFragment).commitAllowingStateLoss();
        }
        if (payFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(payFragment).commitAllowingStateLoss();
        }
        hasOrder = false;
        ivGo.setVisibility(View.GONE);
        clearMapState();
        changeGroup.setVisibility(View.VISIBLE);
        Logger2.e("setIconMarginHeight..order attachNoOrder");
        setIconMarginHeight(0);
        EventBus.getDefault().post(new FlagHolder(false));
        mapFragment.refreshMarkers();
    }

    /**
     * The message text is not shown; this call only plays the start sound and returns to the map.
     */
    @Override
    public void showMessage(String msg) {
        playStartSound();
    }

    @Override
    public void showTitle(String msg) {
        if (msg.contains("")) {
            toast(msg);
            refreshOrderState();
        } else {
            // With an active order, a one-button notice says a new booking is not possible, and
            // its button re-runs the refresh check.
            if (hasActiveOrder()) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.setButtonTexts(new String[]{""});
                dialog.setButtonCount(1);
                dialog.setTitleVisible(false);
                dialog.setContent("您当前已有正在进行中的订单，暂时不能用车");
                dialog.show();
                dialog.setButtonActions(new Action[]{
                        new Action() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                refreshIfNeeded();
                            }
                        }
                });
            } else {
                toast(msg);
                refreshOrderState();
            }
        }
    }

    /**
     * Shows the reminder-created toast; msg is not used.
     */
    @Override
    public void showSubtitle(String msg) {
        toast("提醒创建成功");
    }

    /**
     * Opens the car type filter sheet, which asks the presenter to load types again if none are
     * cached.
     */
    @Override
    public void showSuccess() {
        showCarTypeSheet();
    }

    private boolean needRefresh = false;

    /**
     * Flags a refresh and restarts locating.
     */
    @Override
    public void clearMap() {
        needRefresh = true;

        presenter.startLocating();
    }

    /**
     * Asks whether to continue face verification: the first button signs the user out, and the
     * second starts the face check through the presenter.
     */
    @Override
    public void updateMarkers() {
        needRefresh = true;
        StyledWheelPicker faceDialog = new StyledWheelPicker(this);
        faceDialog.setTitleText("");
        faceDialog.setContent("是否继续进行人脸认证？");
        faceDialog.setContentGravity(3);
        faceDialog.setContentColor(Color.parseColor(""));
        faceDialog.setButtonTexts(new String[]{"", ""});
        faceDialog.setButtonCount(2);
        faceDialog.setCancelable(false);
        faceDialog.setCanceledOnTouchOutside(false);
        faceDialog.setButtonColors(new int[]{Color.parseColor(""), Color.parseColor("")});
        faceDialog.setCanceledOnTouchOutside(false);
        faceDialog.setButtonActions(new Action[]{
                () -> {
                    faceDialog.dismiss();

                    showLoading();
                    // Local sign-out runs on an io thread: stored user data is cleared,
                    // AppControl.logout(false) runs, and a one-second sleep comes before the
                    // result. The main-thread consumer then hides loading, shows a toast, sends
                    // the changuserinfo broadcast and reloads the page; an error only hides the
                    // loading indicator.
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                            PrefsUtils.clearUserData(context);
                            AppControl.logout(false);
                            Thread.sleep(1000L);
                            e.onNext(true);
                            e.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            hideLoading();
                            toast("退出登录成功");
                            // The broadcast names a receiver permission, so only receivers holding
                            // that permission get it.
                            sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
                            if (aBoolean) {
                                presenter.refreshPage();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoading();
                        }
                    });

                    //logout
                    AppControl.getAuthApi().logout(RequestBodyUtils.toJsonBody(new WithPhoneRequestBody(UserCache.getPhone(AppControl.getApplication()))))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver() {
                                // The server logout request, sent with the phone from UserCache,
                                // runs alongside the local sign-out; neither its success nor its
                                // error changes the screen.
                                @Override
                                protected void onAttachSuccess(Object result) {
                                    onLogoutSuccess((String) result);
                                }

                                protected void onLogoutSuccess(String result) {
                                }

                                @Override
                                protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                                }
                            });
                },
                () -> {
                    faceDialog.dismiss();
                    presenter.startFaceCheck();
                }
        });
        faceDialog.show();
    }

    /**
     * Clears the refresh flag, so refreshIfNeeded does nothing until something sets the flag
     * again.
     */
    @Override
    public void showPoints() {
        needRefresh = false;
    }

    /**
     * Flags a refresh without starting one.
     */
    @Override
    public void showCities() {
        needRefresh = true;
    }

    /**
     * Only the first department counts. APPROVALNULL, or a null or empty list, hides the
     * public-use menu. Otherwise child 1 (the approval list) is hidden for USER privilege and
     * shown for any other privilege, and the menu appears.
     */
    @Override
    public void showPublicUserInfo(UserInfoForPublic userInfo) {
        List<UserInfoForPublic.DepartmentBean> departmentBeanList = userInfo.getDepartment();
        if (departmentBeanList != null && departmentBeanList.size() > 0) {
            //取第一个
            String approvalStatus = departmentBeanList.get(0).getApprovalStatus();
            if (StringUtils.equalsNullable("APPROVALNULL", approvalStatus)) {
                suspendButtonLayout.setVisibility(View.GONE);
            } else {
                if (StringUtils.equalsNullable("USER", userInfo.getUserPrivileges())) {
                    suspendButtonLayout.setChildVisible(1, false);
                } else {
                    suspendButtonLayout.setChildVisible(1, true);
                }
                suspendButtonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            suspendButtonLayout.setVisibility(View.GONE);
        }
        StringUtils.isBlank(userInfo.getCompanyName()).booleanValue();
    }

    /**
     * Hides the public-use menu.
     */
    @Override
    public void showBanner() {
       suspendButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the first visible fragment in FragmentManager order, which may be the map fragment.
     */
    public Fragment getVisibleFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    public TLDMapUiFragment getMapFragment() {
        return mapFragment;
    }

    /**
     * Finds a visible RadarFragment; returns null when the radar is not on screen.
     */
    public RadarFragment getRadarFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment instanceof RadarFragment) {
                return ((RadarFragment) fragment);
            }
        }
        return null;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * A ReservedStateThree event flags a refresh and resets to the no-order state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReservedStateThree event) {
        setNeedRefresh(true);
        showRetry();
    }

    /**
     * FlagHolder(true) shows the distance warning, and false hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistanceEvent(FlagHolder event) {
        if (event.getFlag()) {
            distanceTooLong.setVisibility(View.VISIBLE);
        } else {
            distanceTooLong.setVisibility(View.GONE);
        }
    }

    /**
     * With the refresh flag set and both user and user info cached, asks the presenter to
     * stopLocating. The flag stays set; only showPoints or setNeedRefresh(false) clear it.
     */
    public void refreshIfNeeded() {
        if (needRefresh) {
            if (AppControl.getUser() != null && AppControl.getUserInfo() != null) {
                presenter.stopLocating();
            }
        }
    }

    /**
     * Sets the flag first, so the check always acts.
     */
    public void forceRefresh() {
        needRefresh = true;
        refreshIfNeeded();
    }

    /**
     * The title city comes from the hand-picked city, falling back to the located city.
     */
    public void updateCityName() {
        String cityNameString = UserCache.getPublicInfo();
        if (TextUtils.isEmpty(cityNameString)) {
            cityNameString = UserCache.getLocationCity(this);
        }
        if (TextUtils.isEmpty(cityNameString)) {
            cityNameString = "";
        }
        cityName.setText(cityNameString);
    }

    /**
     * Passes typed text to the presenter's vehicle selection.
     */
    public void onKeywordSearch(String text) {
        presenter.selectVehicle(text);
    }

    /**
     * Requests fine location. If granted, the reminder dialog closes. If denied, the dialog is
     * built once and shown unless it is already up; its second button opens the app settings.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        if (gpsPermissionDialog != null && gpsPermissionDialog.isShowing()) {
                            gpsPermissionDialog.dismiss();
                        }
                    } else {
                        if (gpsPermissionDialog == null) {
                            gpsPermissionDialog = new ConfirmDialog(this);
                            gpsPermissionDialog.setTitle("");
                            gpsPermissionDialog.setCanceledOnTouchOutside(false);
                            gpsPermissionDialog.setContent("检测到您未开启位置GPS权限，是否前往开启？")
                                    .setButtonTexts(new String[]{"", ""});
                            gpsPermissionDialog.setButtonActions(new Action[]{
                                    () -> gpsPermissionDialog.dismiss(),
                                    () -> {
                                        AppSettingsUtils.openAppSettings(this);
                                        gpsPermissionDialog.dismiss();
                                    }
                            });
                        }
                        if (!gpsPermissionDialog.isShowing()) {
                            gpsPermissionDialog.show();
                        }
                    }
                });
    }

    private ConfirmDialog gpsServiceDialog;

    /**
     * Permission is requested only once GPS is on. With GPS off, a dialog offers the location
     * settings screen, and the permission request waits for the next check, from onCreate or the
     * location button.
     */
    public void checkGpsService() {
        if (!GeoTransform.isGpsEnabled(this)) {
            if (gpsServiceDialog == null) {
                gpsServiceDialog = new ConfirmDialog(this);
            }
            gpsServiceDialog.setTitle("");
            gpsServiceDialog.setCanceledOnTouchOutside(false);
            gpsServiceDialog.setContent("检测到您未开启位置GPS服务，是否前往开启？")
                    .setButtonTexts(new String[]{"", ""}).show();
            gpsServiceDialog.setButtonActions(new Action[]{
                    () -> gpsServiceDialog.dismiss(),
                    () -> {
                        gpsServiceDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0x523);
                    }
            });
        } else {
            if (gpsServiceDialog != null && gpsServiceDialog.isShowing()) {
                gpsServiceDialog.dismiss();
            }
            requestLocationPermission();
        }
    }

    private BottomSheetDialog carTypeSheet;

    private BottomSheetDialog bottomSheet;

    private BottomSheetDialog menuSheet;

    /**
     * Shows the car type filter built from the JSON cached under KEY_USER_CAR_TYPE_LIST; the
     * chosen index is kept between openings in selectedCarTypeIndex.
     */
    private void showCarTypeSheet() {
        String carTypes = PrefsUtils.getUserString(context, "KEY_USER_CAR_TYPE_LIST", "");
        if (StringUtils.isBlank(carTypes)) {  //没有车型数据，就得重新加载
            presenter.setLoading(true);
        } else {
            // Any previous sheet is dismissed first; its dismiss listener runs and writes the
            // filter again.
            if (carTypeSheet != null) {
                carTypeSheet.dismiss();
                carTypeSheet = null;
            }
            List<CarTypeList.DataBean> data;
            try {
                data = new Gson().fromJson(carTypes, CarTypeList.class).getData();
            } catch (JsonSyntaxException ex) {
                PrefsUtils.removeUserValue(context, "KEY_USER_CAR_TYPE_LIST");
                return;
            }

            View view = LayoutInflater.from(this).inflate(R.layout.button_sheetdialog_car_type_filter, null);
            RecyclerView carTypeRecyclerView = view.findViewById(R.id.rv_car_type_filter);
            carTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            final CarTypeFilterAdapter adapter = new CarTypeFilterAdapter(context, data, selectedCarTypeIndex);
            carTypeRecyclerView.setAdapter(adapter);
            adapter.setOnCarTypeClickListener(new CarTypeFilterAdapter.OnCarTypeClickListener() {
                @Override
                public void onCarTypeClick(int index, boolean isCancelled) {
                    // Tapping the selected type again cancels it and sets -1 (no filter);
                    // otherwise the tapped index becomes the single selection.
                    if (isCancelled) {
                        adapter.setSelectedPosition(-1);
                        selectedCarTypeIndex = -1;
                    } else {
                        adapter.setSelectedPosition(index);
                        selectedCarTypeIndex = index;
                    }
                }
            });

            TextView okBtn = view.findViewById(R.id.tv_car_type_filter_ok);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carTypeSheet.dismiss();
                }
            });

            carTypeSheet = new BottomSheetDialog(this, 0);
            carTypeSheet.setCanceledOnTouchOutside(true);
            carTypeSheet.setContentView(view);
            carTypeSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On any dismissal, the choice is stored as the id with a trailing comma and
                    // applied to the map. Index 2 holding id 17 stores "17," and filters by [17];
                    // with no selection, the stored value and the filter list are both empty.
                    StringBuilder sb = new StringBuilder();
                    List<Integer> selectedCarTypes = new ArrayList<>();
                    if (selectedCarTypeIndex != -1) {
                        sb.append(data.get(selectedCarTypeIndex).getId() + ",");
                        selectedCarTypes.add(data.get(selectedCarTypeIndex).getId());
                    }
                    PrefsUtils.putUserString(context, "KEY_USER_VEHICLE_MODEL_ID", sb.toString());
                    TLDMapUiFragment tldMapUiFragment = getMapFragment();
                    if (tldMapUiFragment != null) {
                        tldMapUiFragment.filterByCarTypes(selectedCarTypes);
                    }
                }
            });
            carTypeSheet.show();
        }
    }

    /**
     * Index into the cached car type list; -1 means no filter.
     */
    private int selectedCarTypeIndex = -1;

    /**
     * Fills the info card for a station and makes it the navigation target. The fee badge colour
     * follows the PUBLIC or PRIVATE business type and keeps its previous colour for any other
     * value.
     */
    public void showStationInfo(Station station) {
        ll_site_info.setVisibility(View.VISIBLE);
        llCardInfo.setVisibility(View.GONE);
        llStationInfo.setVisibility(View.GONE);
        String businessType = station.getVehicleBusinessType();
        if (StringUtils.equalsNullable("PUBLIC", businessType)) {
            tvSiteInfoFee.setBackgroundColor(getResources().getColor(R.color.station_public_bg));
        } else if (StringUtils.equalsNullable("PRIVATE", businessType)) {
            tvSiteInfoFee.setBackgroundColor(getResources().getColor(R.color.station_private_bg));
        }

        double tjCost = station.getReservationCost();
        double rapiCost = station.getReturnCost();

        StringBuilder feeString = new StringBuilder();
        // The fee text is built from the reservation and return costs; both, either or neither may
        // be positive, and with neither the badge is hidden. Amounts are formatted to two decimals
        // rounding half up, so 3.5 becomes 3.50.
        if (tjCost > 0) {
            if (rapiCost > 0) {
                feeString.append("");
                feeString.append(NumberFormatUtils.formatTwoDecimalsHalfUp(tjCost));
                feeString.append("");
                feeString.append("");
                feeString.append(NumberFormatUtils.formatTwoDecimalsHalfUp(rapiCost));
                feeString.append("");
            } else {
                feeString.append("");
                feeString.append(NumberFormatUtils.formatTwoDecimalsHalfUp(tjCost));
                feeString.append("");
            }
        } else if (rapiCost > 0) {
            feeString.append("该网点还车收费");
            feeString.append(NumberFormatUtils.formatTwoDecimalsHalfUp(rapiCost));
            feeString.append("");
        }
        String stationFee = feeString.toString();
        if (stationFee.length() > 0) {
            tvSiteInfoFee.setText(stationFee);
            tvSiteInfoFee.setVisibility(View.VISIBLE);
        } else {
            tvSiteInfoFee.setVisibility(View.GONE);
        }

        tvStatuionName.setText(station.getName());
        tvAddress.setText(station.getAddress());
        tvParkingLotCount.setText(String.valueOf(station.getParkingLotTotal()));
        tvVehicleCount.setText(String.valueOf(station.getVehicleCount()));
        // The station is kept in the details button's tag, which showLocationPics reads back.
        tvStationDetails.setTag(station);
        tvStationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPics(v);
            }
        });

        currentStation = station;
    }

    /**
     * Navigation target: a selected station takes priority over currentCar, and showCarInfo clears
     * it.
     */
    private Station currentStation;
    private HomeCar currentCar;

    /**
     * Makes the car the navigation target, centres the map on it with a marker and fills the info
     * card; the name and address arrive later from reverseGeocode.
     */
    public void showCarInfo(HomeCar homeCar) {
        currentCar = homeCar;
        currentStation = null;
        if (mapFragment != null) {
            mapFragment.animateTo(homeCar.getLatitudeDouble(), homeCar.getLongitudeDouble());
            mapFragment.showCarMarker(new LatLng(homeCar.getLatitudeDouble(), homeCar.getLongitudeDouble()), homeCar.getVin());
        }
        ll_site_info.setVisibility(View.VISIBLE);
        tvSiteInfoFee.setVisibility(View.GONE);
        llCardInfo.setVisibility(View.GONE);
        llStationInfo.setVisibility(View.GONE);
        reverseGeocode(new LatLonPoint(homeCar.getLatitudeDouble(), homeCar.getLongitudeDouble()));

        tvCardLastTime.setText("");
        // The details button is tagged with the HomeCar; showLocationPics handles only Station and
        // Card tags and shows a toast for any other tag.
        tvStationDetails.setTag(homeCar);
        tvStationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPics(v);
            }
        });

        // The recommended-location button is shown when the car has recommended pictures or,
        // without them, a recommended address.
        if (currentCar == null) {
            recommandLocation.setVisibility(View.GONE);
        } else if (currentCar.getRecommendPictureList() == null || currentCar.getRecommendPictureList().size() <= 0) {
            if (currentCar.getRecommendAddress() == null) {
                recommandLocation.setVisibility(View.GONE);
            } else {
                recommandLocation.setVisibility(View.VISIBLE);
            }
        } else {
            recommandLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 逆地理编码
     */
    private void reverseGeocode(LatLonPoint point) {
        // Looks up the point's address asynchronously with AMap's GeocodeSearch within a 200 m
        // radius; the listener writes into the info card when the result arrives.
        if (point == null) {
            return;
        }
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                String regionText = "";
                String streetText = "";
                String poiName = "";
                // Only result code 1000 fills the text: the region is province + city + district,
                // and the address is township + street + number + the first AOI name. Any other
                // code shows the not-found text in both fields.
                if (i == 1000) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    regionText = regionText + regeocodeAddress.getProvince();
                    regionText = regionText + regeocodeAddress.getCity();
                    regionText = regionText + regeocodeAddress.getDistrict();
                    List<AoiItem> poiItems = regeocodeAddress.getAois();
                    if (poiItems != null && poiItems.size() > 0) {
                        AoiItem aoiItem = poiItems.get(0);
                        poiName = aoiItem.getAoiName();
                    }
                    streetText = streetText + regeocodeAddress.getTownship();
                    streetText = streetText + regeocodeAddress.getStreetNumber().getStreet();
                    streetText = streetText + regeocodeAddress.getStreetNumber().getNumber();
                    streetText = streetText + poiName;
                    tvStatuionName.setText(regionText);
                    tvAddress.setText(streetText);
                } else {
                    tvStatuionName.setText("未获取到位置");
                    tvAddress.setText("未获取到位置");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * Opens the parking location dialog from the view's tag. A Station passes its picture file ids
     * (null when it has none), and a Card passes its picture list and last station address; any
     * other tag, including null, gives a toast.
     */
    private void showLocationPics(View button) {
        Station station = null;
        Card card = null;
        Object tag = button.getTag();
        if (tag instanceof Station) {
            station = (Station) button.getTag();
        } else if (tag instanceof Card) {
            card = (Card) button.getTag();
        }

        if (station != null) {
            if (station.getLocationPics() == null || station.getLocationPics().size() == 0) {
                new ParkLocationDialog(this, station.getAddress(), null, true, true).show();
            } else {
                List<String> picList = new ArrayList<>();
                for (StationPics pics : station.getLocationPics()) {
                    picList.add(pics.getFileId());
                }
                new ParkLocationDialog(this, station.getAddress(), picList, true, true).show();
            }
        } else if (card != null) {
            if (card.getLocationPics() == null || card.getLocationPics().size() == 0) {
                new ParkLocationDialog(this, card.getLastStationAddress(), null, false, true).show();
            } else {
                List<String> picList = card.getLocationPics();
                new ParkLocationDialog(this, card.getLastStationAddress(), picList, false, true).show();
            }
        } else {
            toast("");
        }
    }

    /**
     * Only writes the distance while the info card is visible.
     */
    public void setDistanceText(String distanceText) {
        if (ll_site_info.getVisibility() == View.VISIBLE) {
            tvDistance.setText(distanceText);
        }
    }

    /**
     * Ignored while an order fragment exists. Without a selected car, the first car fills the info
     * card. The list is rebuilt with null entries dropped, and each submit goes to the presenter
     * with the distance and the current mode.
     */
    public void showCarList(List<HomeCar> cars, HomeCar selectedCar, String
            distanceText, float actualDistance, HomeCar firstCar) {
        if (hasOrderFragment()) {
            return;
        }
        if (selectedCar == null) {
            showCarInfo(firstCar);
        }
        setDistanceText(distanceText);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(200);
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (bottomSheetAdapter == null) {
            bottomSheetAdapter = new BottomSheetAdapter();
        }
        List<HomeCar> carList = new ArrayList<>();
        for (HomeCar car : cars) {
            if (car != null) {
                carList.add(car);
            }
        }
        bottomSheetAdapter.setCars(carList);
        bottomSheetAdapter.setOnSubmitListener(((car, isFullDisp) ->
                ((MainContract.Presenter) presenter).showCarDetailWithFlag(car, isFullDisp, actualDistance, isPrivateMode)));
        bottomSheetAdapter.setOnEmptyActionListener(new BottomSheetAdapter.OnEmptyActionListener() {
            @Override
            public void onEmptyAction() {
                // For an empty list, a signed-in user can pick an end time. The picker spans now
                // to now + 120 minutes, opens at now + 30 and shows only the hour and minute
                // wheels; at 10:00 it opens at 10:30 and allows up to 12:00.
                if (AppControl.getUser() == null) {  //未登录
                    refreshPresenterData();
                } else {
                    Calendar startDate = Calendar.getInstance();
                    startDate.add(Calendar.MINUTE, 30);
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.MINUTE, 120);
                    TimePickerView pvTime = new TimePickerView.Builder(MainActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View view) {
                            long startTimestamp = System.currentTimeMillis();
                            // A time no later than now is rejected; otherwise bindVehicle receives
                            // the user id, the selected car's VIN and the time in epoch
                            // milliseconds.
                            if (date.getTime() <= startTimestamp) {
                                toast("时间不能小于当前时间");
                                return;
                            }
                            ((MainContract.Presenter) presenter).bindVehicle(String.valueOf(AppControl.getUserInfo().getId()), selectedCar.getVin(), String.valueOf(date.getTime()));
                        }
                    }).setRangDate(Calendar.getInstance(), endDate)
                            .setTitleText("请选择结束时间")
                            .setType(new boolean[]{false, false, false, true, true, false}).build();
                    pvTime.setDate(startDate);
                    pvTime.show();
                }
            }
        });
        recyclerView.setAdapter(bottomSheetAdapter);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The list and a 250 dp icon margin are shown last.
        llCardParent.setVisibility(View.VISIBLE);
        setIconMarginHeight(250);
    }

    /**
     * True while the icon margin has any height.
     */
    private boolean isSlideExpanded() {
        if (iconMarginSlide.getLayoutParams().height != 0) {
            return true;
        }
        return false;
    }

    /**
     * Posted to the view so it runs after pending layout. A fresh LayoutParams copy with the
     * height converted from dp is applied; for example, 230 dp at density 3 gives 690 px. A height
     * of 0 also hides the distance warning and shows the mode switch group.
     */
    private void setIconMarginHeight(int dp) {
        Logger2.e("setIconMarginHeight.." + dp);
        iconMarginSlide.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconMarginSlide.getLayoutParams());
                params.height = dpToPx(context, dp);
                iconMarginSlideGroup.updateViewLayout(iconMarginSlide, params);
                if (dp == 0) {
                    EventBus.getDefault().post(new FlagHolder(false));
                    changeGroup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A null rule list gives a toast, and missing user info reloads the page. In personal mode the
     * confirm screen opens with the car, the full-display flag and the rules, and onActivityResult
     * handles its reply; business mode does nothing here.
     */
    @Override
    public void showCarWithRules(HomeCar homeCar, boolean isFullDisp, float distance, List<ChargingRulesBean> costList) {
        if (costList != null) {
            if (AppControl.getUserInfo() == null) {  //未登录
                refreshPresenterData();
            } else {
                if (isPrivateMode) {
                    Intent intent = new Intent(this, NewConfirmUserCarActivity.class);
                    intent.putExtra("card", homeCar);
                    intent.putExtra("disp", isFullDisp);
                    intent.putParcelableArrayListExtra("cost", new ArrayList<>(costList));
                    startActivityForResult(intent, REQUEST_CONFIRM_CAR);
                }
            }
        } else {
            toast("无车辆套餐信息");
        }
    }

    /**
     * Reused dialog that formats the distance into the text through %s, for example 50. Back
     * closes it; an outside touch does not.
     */
    private void showOverDistanceDialog(int distance) {
        if (overDistanceDialog == null) {
            overDistanceDialog = new StyledWheelPicker(this);
        }
        overDistanceDialog.setTitleText("");
        overDistanceDialog.setContent(String.format("您预约的车辆超过%s公里，请选择其他车辆", distance));
        overDistanceDialog.setContentGravity(3);
        overDistanceDialog.setCanceledOnTouchOutside(false);
        overDistanceDialog.setCancelable(true);
        overDistanceDialog.setContentColor(Color.parseColor(""));
        overDistanceDialog.setButtonColors(new int[]{Color.parseColor("")});
        overDistanceDialog.setButtonCount(1);
        overDistanceDialog.setButtonTexts(new String[]{""});
        overDistanceDialog.setButtonActions(new Action[]{
                new Action() {
                    @Override
                    public void run() {
                        overDistanceDialog.dismiss();
                    }
                }
        });
        overDistanceDialog.show();
    }

    /**
     * Shows a modal one-button dialog that only its button can close.
     */
    @Override
    public void showToast(String msg) {
        StyledWheelPicker messageDialog = new StyledWheelPicker(this);
        messageDialog.setTitleText("");
        messageDialog.setContent(msg);
        messageDialog.setContentColor(Color.parseColor("#FF000000"));
        messageDialog.setButtonTexts(new String[]{""});
        messageDialog.setButtonCount(1);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        messageDialog.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        messageDialog.setButtonActions(new Action[]{
                () -> {
                    messageDialog.dismiss();
                }
        });
        messageDialog.show();
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds: 250 dp at
     * density 2.75 is 687.5 + 0.5 = 688 px.
     */
    public int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Registers the device for push only when the network is available and the user's principal is
     * not blank. The device id is sent as the third-party user id; if reading it throws, the
     * settings dialog is shown instead.
     */
    private void bindPushServer() {
        if (!NetworkUtils.isAvailable(this)) {
            return;
        }
        User user = AppControl.getUser();
        if (user == null || StringUtils.isBlank(user.getPrincipal())) {
            return;
        }

        String deviceId;
        try {
            deviceId = DeviceUtils.getDeviceId(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            showDeviceIdDialog();
            return;
        }
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("thirdUserId", deviceId);
        bodyParams.put("", user.getPrincipal());
        bodyParams.put("pushType", "TIMA");
        bodyParams.put("deviceType", "ANDROID");
        bodyParams.put("appKey", "");
        bodyParams.put("applicationId", "YOUR_PUSH_APPLICATION_ID");
        // The signature is computed over the path and the headers before the sign header is added,
        // so the order of these two steps matters.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appkey", "");
        final String sign = SignUtils.sign("/commonpush/pushServer/bind", headers, "");
        headers.put("sign", sign);
        // Retrofit's enqueue runs the call in the background and delivers the callback on the main
        // thread. Only a SUCCEED status starts the MQTT client on port 1883 with the signed
        // register URL; anything else is logged.
        RetrofitClient.getInstance().create(PushBindApi.class)
                .bindPushServer(headers, bodyParams)
                .enqueue(new Callback<BindMqttServerResponse>() {
                    @Override
                    public void onResponse(Call<BindMqttServerResponse> call, Response<BindMqttServerResponse> response) {
                        BindMqttServerResponse body = response.body();
                        if (body != null && "SUCCEED".equals(body.status)) {
                            String host = "";
                            int port = 1883;
                            String registerServerUrl = buildPushUrl();
                            String clientId = "pushclient";
                            MqttController.start(MainActivity.this, host, port, "", registerServerUrl, clientId, true);
                        } else {
                            Logger2.warn("推送服务开启失败:%s", response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<BindMqttServerResponse> call, Throwable t) {
                        Logger2.warn("推送服务开启失败:%s", t.toString());
                    }
                });
    }

    /**
     * Returns the signed push-router bind path, used as the MQTT register URL.
     */
    private String buildPushUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "");
        return SignUtils.sign("/push-router/router/bind", params, "");
    }

    /**
     * Built once and shown only if it is not already showing; the second button opens the app
     * settings.
     */
    private void showDeviceIdDialog() {
        if (deviceIdDialog == null) {
            deviceIdDialog = new ConfirmDialog(this);
            deviceIdDialog.setTitle("");
            deviceIdDialog.setCanceledOnTouchOutside(false);
            deviceIdDialog.setContent("检测到您未开启获取设备标识权限，是否前往开启？")
                    .setButtonTexts(new String[]{"", ""});
            deviceIdDialog.setButtonActions(new Action[]{
                    () -> deviceIdDialog.dismiss(),
                    () -> {
                        AppSettingsUtils.openAppSettings(this);
                        deviceIdDialog.dismiss();
                    }
            });
        }
        if (!deviceIdDialog.isShowing()) {
            deviceIdDialog.show();
        }
    }

    /**
     * Personal mode shows the personal icon and hides the more menu; business mode shows the
     * business icon and the menu. Both modes hide the mode chooser and reset the title background,
     * and isPrivateMode records the choice for later car taps.
     */
    private void setModeUi(boolean personal) {
        if (personal) {
            iconChange.setImageResource(R.drawable.icon_map_change_personal);
            iconMore.setVisibility(View.GONE);
        } else {
            iconChange.setImageResource(R.drawable.icon_map_change_business);
            iconMore.setVisibility(View.VISIBLE);
        }
        chooseGroup.setVisibility(View.GONE);
        rlRoot.setBackgroundResource(R.drawable.main_title_bg);

        isPrivateMode = personal;
    }
}
