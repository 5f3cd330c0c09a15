/*
 * Shows a reserved car's remaining hold time and lets the user begin the order, cancel it, or make
 * the car whistle or flash its lights. The host must call setParameter first: it stores the
 * request fields, sets isHasParameter and calls getTime, whose CountDownTimer updates the time
 * label and reports each tick through ReserveCarCallback. The begin button only notifies the host;
 * the host later calls reserveCarBeginOrder, which chains auth and then requestOrder and reports
 * through beginOrderResult. Cancel asks for confirmation before sending its request, and whistle
 * or flash first compare the car's reported position with the phone's GPS position before
 * getMapPosition calls controlCar. Every request is signed with RL_SubApp.getSignCheckContentV1
 * over its parameter map and endpoint path, sent with Retrofit enqueue, and its outcome goes to
 * toasts, prompt tips and the host callback.
 */
package cn.brivotro.arealibrary.module.reservecar;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.RL_SubApp;
import cn.brivotro.arealibrary.base.BaseTip;
import cn.brivotro.arealibrary.entity.RL_LngLat;
import cn.brivotro.arealibrary.entity.RL_PositionEntity;
import cn.brivotro.arealibrary.module.controlcar.RL_ControlCarTip;
import cn.brivotro.arealibrary.network.RL_AllService;
import cn.brivotro.arealibrary.network.RL_RequestClient;
import cn.brivotro.arealibrary.network.result.RL_HttpResult;
import cn.brivotro.arealibrary.network.result.RL_NoResultHttpResult;
import cn.brivotro.arealibrary.tip.RL_ProgressTip;
import cn.brivotro.arealibrary.tip.RL_PromptTip;
import cn.brivotro.arealibrary.util.NoDoubleClickUtils;
import cn.brivotro.arealibrary.util.RL_AMapUtils;
import cn.brivotro.arealibrary.util.RL_GPS;
import cn.brivotro.arealibrary.util.RL_LogUtil;
import cn.brivotro.arealibrary.util.RL_TimeUtil;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 保留车布局
 */
public class RL_ReserveCarLayout extends LinearLayout {

    /**
     * Context from the constructor, used for inflating, toasts, prompt tips and the GPS lookup
     * inside network callbacks.
     */
    private Context context;
    /**
     * Toast text shared by all four buttons when NoDoubleClickUtils.isFastClick reports a repeated
     * tap.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";
    /**
     * Request fields filled only by setParameter: aid and phone come from RL_SubApp, vin and
     * order_numbers from the caller. They stay null until then, which is why the button handlers
     * check isHasParameter before using them.
     */
    private String aid, vin, order_numbers, phone;
    /**
     * Host listener set through setReserveCarCallback. It may be null, and every call site checks
     * it first, so results that arrive while it is unset are dropped.
     */
    private ReserveCarCallback reserveCarCallback;

    /**
     * Becomes true in setParameter and is never reset, so from then on the buttons accept taps.
     */
    private boolean isHasParameter = false;

    /**
     * Remaining hold time shown as minutes:seconds. cancleTimer and onFinish reset it to "00:00".
     */
    private TextView time;
    private ImageView whistleBtn;
    private ImageView flashBtn;
    /**
     * Sent as datafrom by the position and cancel requests. controlCar sends "app" instead.
     */
    public static final String DATA_FROM = "brivotro";


    /**
     * Begin and cancel buttons are looked up on the inflated child view, not on this layout.
     */
    private TextView beginOrderButton;
    private TextView cancelBtn;


    /**
     * Each constructor chains to the three-argument one, so init runs exactly once per instance.
     */
    public RL_ReserveCarLayout(Context context) {
        this(context, null);
    }

    public RL_ReserveCarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     *  车控界面
     *
     */
    RL_ControlCarTip tip ;

    /**
     * 保留定时
     */
    CountDownTimer countDownTimer = null;

    /**
     * context is stored before init because init inflates the layout and builds toasts with it.
     */
    public RL_ReserveCarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Stops the countdown. A CountDownTimer keeps firing until cancelled, so without this onTick
     * would keep writing the label and calling the host after the screen is left.
     */
    public void exitInterface() {

        cancleTimer();

    }

    /**
     * 取消定时
     */
    public void cancleTimer() {

        // Guards against the label not having been found, so this method can run at any point.
        if (null != time) {
            time.setText("00:00");
        }
        // countDownTimer stays null until the first successful getTime response. Cancelling stops
        // further onTick and onFinish calls, but the field keeps the stopped timer.
        if (null != countDownTimer) {

            countDownTimer.cancel();

        }
    }

    private void init() {
        // Inflated with attachToRoot false and then added with addView, so the layout's root
        // LinearLayout becomes this view's single child.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_view_layout_reserve_car_new, this, false);
        addView(view);
        beginOrderButton = view.findViewById(R.id.open_door_text_btn);
        cancelBtn = view.findViewById(R.id.cancel_text_btn);

        beginOrderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("OpenDoorLayout 点击开始订单", 32768);
                // Each button first checks isFastClick. On a repeated tap it logs, shows
                // doubleClickMsg and returns without acting.
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点开始订单", 32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The begin tap does not start the order. It only calls reserveCarClickBegin, and
                // the host runs its own step before calling reserveCarBeginOrder, which logs that
                // step as face recognition succeeding.
                if (isHasParameter && null != reserveCarCallback) {
                    RL_LogUtil.newInstance().setLog("时间:" + System.currentTimeMillis() + ",点击开始订单 faceRecognitionClick", 32768);
                    reserveCarCallback.reserveCarClickBegin();
                }
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("OpenDoorLayout 点击取消订单", 32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点取消订单", 32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without parameters a cancel tap does nothing, with no toast, unlike the whistle
                // and flash buttons.
                if (isHasParameter) {
                    showCanlceDialog("5", "5");
                }
            }
        });


        // Found through this layout's findViewById, which also searches the child added above.
        whistleBtn = findViewById(R.id.whistle_text_btn);
        flashBtn = findViewById(R.id.flash_text_btn);
        time = findViewById(R.id.time_text1);

        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("WhistleLightViewLayout 点击鸣笛", 32768);

                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("WhistleLightViewLayout 连点鸣笛", 32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }


                // Type 1 marks a whistle request and 2 a flash request. getMapPosition turns them
                // into control codes only after the distance check passes.
                if (isHasParameter) {
                    getMapPosition(aid, vin, 1);

                } else {

                    Toast.makeText(context, "请传入参数", Toast.LENGTH_SHORT).show();
                }

            }
        });

        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("WhistleLightViewLayout 点击闪灯", 32768);

                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("WhistleLightViewLayout 连点闪灯", 32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }


                if (isHasParameter) {
                    getMapPosition(aid, vin, 2);

                } else {
                    Toast.makeText(context, "请传入参数", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * 设置参数
     */
    public void setParameter(String vin, String order_numbers) {

        // aid and phone are read from RL_SubApp at this moment, so a later change there is not
        // seen until setParameter runs again.
        this.aid = RL_SubApp.getUserId();
        this.vin = vin;
        this.order_numbers = order_numbers;
        this.phone = RL_SubApp.getMobile();
        isHasParameter = true;

        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout setParameter:" + "order_numbers:" + order_numbers + "vin:" + vin, 32768);
        RL_LogUtil.newInstance().sendLog();

        // Each call restarts the countdown, because getTime cancels any running timer before it
        // asks the server for the remaining time.
        getTime();
    }

    /**
     * 开始订单
     */
    public void reserveCarBeginOrder() {

        // Public entry the host calls after its own step; it runs auth and then requestOrder.
        // setParameter must have been called first, because the requests read the fields it sets.
        RL_LogUtil.newInstance().setLog("时间:" + System.currentTimeMillis() + ",人脸识别成功 faceRecognitionSuccess", 32768);

        auth();
    }


    /**
     * 获取车位置
     *
     * @param type 请求类型,1=鸣笛，2=闪灯
     */
    private void getMapPosition(final String aid, final String vin, final int type) {


        // The sign covers exactly this map plus the endpoint path and password, and the service
        // call sends the same values as separate arguments. Any field added to one must also be
        // added to the other.
        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("vin", vin);
        params.put("datafrom", DATA_FROM);
        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/drivingData", RL_SubApp.getPassword());

        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.getPosition(sign, DATA_FROM, aid, vin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {

                RL_HttpResult result = response.body();
                if (null != result && "SUCCEED".equals(result.getStatus())) {


                    JSONObject jsonObject;
                    try {
                        // The result string is parsed as JSON into RL_PositionEntity. A parse
                        // error only prints the stack trace and shows the user nothing.
                        jsonObject = new JSONObject(response.body().getResult());
                        final RL_PositionEntity positionEntity = new RL_PositionEntity();
                        positionEntity.analyseJson(jsonObject);

                        // A zero longitude or latitude counts as no position, so a car reported at
                        // 0 leads to the "车辆位置获取失败" prompt.
                        if (positionEntity.getLongitude() != 0 && positionEntity.getLatitude() != 0) {

                            RL_GPS gps = new RL_GPS();
                            // Index 0 of the phone fix is passed as longitude and index 1 as
                            // latitude, the same order used for the car's position on the next
                            // lines.
                            double[] incomes = gps.getLngAndLat(context);
                            if (incomes[0] != 0 && incomes[1] != 0) {

                                RL_LngLat latLngStart = new RL_LngLat(incomes[0], incomes[1]);
                                RL_LngLat latLngEnd = new RL_LngLat(positionEntity.getLongitude(), positionEntity.getLatitude());
                                // Straight-line distance between the phone and the car. A value of
                                // exactly 50 still sends the command, while 50.1 shows the too-far
                                // prompt.
                                double distance = RL_AMapUtils.calculateLineDistance(latLngStart, latLngEnd);

                                if (distance <= 50) {

                                    // Click type 1 (whistle) sends "02" and type 2 (flash) sends
                                    // "01", and controlCar shows a tip labelled to match each
                                    // code. Any other type matches no case and sends nothing.
                                    switch (type) {

                                        case 1:

                                            controlCar("02");
                                            break;
                                        case 2:
                                            controlCar("01");

                                            break;


                                    }
                                } else {
                                    new RL_PromptTip(context, 1091, "距离太远请离近再试！").tipShow();
                                }
                            } else {
                                new RL_PromptTip(context, 1091, "当前位置获取失败！请打开手机GPS定位并重试！").tipShow();
                            }

                        } else {
                            new RL_PromptTip(context, 1091, "车辆位置获取失败！").tipShow();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached for a null body, which Retrofit gives for a non-2xx response, and
                    // for any status other than SUCCEED.
                    Toast.makeText(context, "位置获取请求失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 开始订单,所有参数得从参数里面传
     */
    private void requestOrder() {

        // This request uses the key "order_numbers", while cancel and controlCar use
        // "orderNumbers". Because the keys are part of the signed content, each must stay as its
        // request has it.
        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("vin", vin);
        params.put("order_numbers", order_numbers);
        params.put("phone", phone);

        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout openDoor" + JSON.toJSONString(params), 32768);

        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/beginvehiclereservations", RL_SubApp.getPassword());

        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.openDoor(sign, aid, vin, order_numbers, phone);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {


                RL_HttpResult result = response.body();
                // A null body is reported to the host as a failed door opening, with no tip shown.
                if (null == result) {
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout openDoor result null", 32768);
                    if (reserveCarCallback != null) {
                        reserveCarCallback.beginOrderResult(false, "开门失败");

                    }
                    return;
                }

                // On SUCCEED only the host is told. The failure branch also shows the server
                // message in a prompt tip and passes it to the callback, using "开门失败" when the
                // message is null.
                if (result.getStatus().equals("SUCCEED")) {
                    if (reserveCarCallback != null) {

                        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout openDoor SUCCESS and callback", 32768);
                        reserveCarCallback.beginOrderResult(true, "开门成功");
                    }
                } else {

                    RL_PromptTip openTip = new RL_PromptTip(context, 1, result.getMessage());
                    openTip.tipShow();
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout openDoor failed", 32768);
                    if (reserveCarCallback != null) {
                        reserveCarCallback.beginOrderResult(false, (null != result.getMessage()) ? result.getMessage() : "开门失败");

                    }

                }

            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {

                // A network failure shows a retry prompt and reports failure to the host.
                RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout openDoor onFailure" + t.getMessage(), 32768);
                RL_PromptTip openTip = new RL_PromptTip(context, 1, "网络连接失败,请重试!");
                openTip.tipShow();

                if (reserveCarCallback != null) {
                    reserveCarCallback.beginOrderResult(false, "开门网络请求失败");

                }
            }
        });
    }

    //保留车调取校验列
    private void auth() {


        // Auth signs only aid and vin. order_numbers and phone are first sent by requestOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("vin", vin);
        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout auth:" + JSON.toJSONString(params), 32768);

        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/auth", RL_SubApp.getPassword());

        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_NoResultHttpResult> call = allService.getAuth(sign, aid, vin);
        // Only a SUCCEED auth goes on to requestOrder. A null body or a network failure is logged
        // and reported to the host through beginOrderResult with false.
        call.enqueue(new Callback<RL_NoResultHttpResult>() {
            @Override
            public void onResponse(Call<RL_NoResultHttpResult> call, Response<RL_NoResultHttpResult> response) {
                RL_NoResultHttpResult result = response.body();
                if (null == result) {
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout auth result null", 32768);
                    if (reserveCarCallback != null) {
                        reserveCarCallback.beginOrderResult(false, "开门失败");
                    }
                    return;
                }


                if ("SUCCEED".equals(result.getStatus())) {
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout auth success open door", 32768);
                    requestOrder();
                } else {
                    // A non-SUCCEED auth only logs and toasts the server message. beginOrderResult
                    // is not called on this branch.
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout auth failed" + result.getMessage(), 32768);

                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RL_NoResultHttpResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout auth onFailure" + t.getMessage(), 32768);
                if (reserveCarCallback != null) {
                    reserveCarCallback.beginOrderResult(false, "开门网络请求失败");
                }

            }
        });

    }

    private void cancel() {

        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("vin", vin);
        params.put("orderNumbers", order_numbers);
        params.put("phone", phone);
        params.put("datafrom", DATA_FROM);
        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout cancel:" + JSON.toJSONString(params), 32768);
        // The progress tip opens before the request and is closed first thing in both onResponse
        // and onFailure, so it stays up until the call ends either way.
        final RL_ProgressTip loadingTip = new RL_ProgressTip(context, "结束订单中", true);
        loadingTip.tipShow();


        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/cancelVehicleReservations", RL_SubApp.getPassword());

        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.cancelOrder(sign, aid, vin, order_numbers, phone, DATA_FROM);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                loadingTip.tipClose();
                if (null == result) {
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout cancelOrder result null", 32768);
                    if (reserveCarCallback != null) {
                        reserveCarCallback.cancelOrderResult(false, "取消订单失败");

                    }
                    return;
                }
                // On success the countdown is stopped and the label reset to "00:00" before the
                // host is told.
                if (result.getStatus().equals("SUCCEED")) {
                    cancleTimer();
                    if (reserveCarCallback != null) {
                        RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout cancelOrder success callback", 32768);

                        reserveCarCallback.cancelOrderResult(true, "取消订单成功");

                    }


                } else {
                    // The server message is shown in the prompt tip, but the host always gets the
                    // fixed "取消订单失败" text.
                    RL_PromptTip openTip = new RL_PromptTip(context, 2, result.getMessage());
                    openTip.tipShow();
                    RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout cancelOrder failed", 32768);
                    if (reserveCarCallback != null) {
                        reserveCarCallback.cancelOrderResult(false, "取消订单失败");

                    }

                }

            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                loadingTip.tipClose();
                // A network failure shows a timeout toast and reports failure through
                // cancelOrderResult.
                Toast.makeText(context, "结束订单超时,请重试", Toast.LENGTH_SHORT).show();
                if (reserveCarCallback != null) {
                    reserveCarCallback.cancelOrderResult(false, "取消订单网络请求失败");

                }
                RL_LogUtil.newInstance().setLog("RL_ReserveCarLayout cancelOrder onFailure" + t.getMessage(), 32768);

            }
        });

    }

    /**
     * 取消订单  dialog 提醒
     */
    private void showCanlceDialog(String reserveUid, String bottomTag) {
        // Only onConfirm acts; dismissing the prompt leaves the order as it is.
        RL_PromptTip tip = new RL_PromptTip(context, 3, "您正在取消订单，确认是否继续进行取消订单的操作");
        tip.setProptTipListener(new RL_PromptTip.ProptTipListener() {
            @Override
            public void onConfirm(BaseTip baseTip) {

                // isHasParameter is checked again when the user confirms, before any request is
                // built.
                if (isHasParameter) {
                    cancel();
                }
            }

            @Override
            public void onCancle(BaseTip baseTip) {

            }
        });
        tip.tipShow();
        tip.setLeftTitle("确认");
        tip.setRightTitle("暂不");
    }

    /**
     * 查询保留时间
     */
    private void getTime() {
        // Stops any old timer and shows "00:00" before the request, so a failed or empty reply
        // leaves the label at "00:00".
        cancleTimer();

        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("vin", vin);
        params.put("order_numbers", order_numbers);
        params.put("phone", phone);
        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/getVehicleReservationsTime", RL_SubApp.getPassword());

        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.getTime(sign, aid, vin, order_numbers, phone);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                if (null != result && "SUCCEED".equals(result.getStatus())) {
                    String retime = response.body().getResult();

                    // A null, empty or "0" result means no hold time is left. The expiry toast is
                    // shown and no timer starts.
                    if (null != retime && !retime.equals("0") && !retime.equals("")) {
                        // conversionTime turns the server string into the length given to
                        // CountDownTimer, which counts it in milliseconds.
                        long time1 = RL_TimeUtil.conversionTime(retime);

                        // Cancels any timer started by an earlier response that arrived after the
                        // cancel at the top of getTime. This way only the newest timer drives the
                        // label when setParameter runs twice in quick succession.
                        if (null != countDownTimer) {
                            countDownTimer.cancel();
                        }
                        // Ticks every 1000 ms, and CountDownTimer's first onTick arrives right
                        // after start.
                        countDownTimer = new CountDownTimer(time1, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Minutes are ms / 60000 and seconds are the remainder / 1000,
                                // with no zero padding. For example 125000 ms shows "2:5" and
                                // 59000 shows "0:59".
                                time.setText((millisUntilFinished / 60000) + ":" + (millisUntilFinished % 60000) / 1000);

                                if (reserveCarCallback != null) {
                                    // The host gets false with the remaining milliseconds on each
                                    // tick, and true with 0 from onFinish.
                                    reserveCarCallback.reserveCarTimeCountDown(false, millisUntilFinished);
                                }
                            }

                            @Override
                            public void onFinish() {

                                // At the end the label is enabled and reset to "00:00" before the
                                // host is told the hold time is over.
                                time.setEnabled(true);
                                time.setText("00:00");

                                RL_LogUtil.newInstance().setLog("15分钟倒计时结束 onTimeOver", 32768);

                                if (reserveCarCallback != null) {
                                    reserveCarCallback.reserveCarTimeCountDown(true, 0);
                                }
                            }
                        };

                        countDownTimer.start();
                    } else {
                        Toast.makeText(context, "15分钟到期！", Toast.LENGTH_LONG).show();

                    }

                } else {

                    Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "获取保留时间失败！", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Called only from getMapPosition after the distance check. The user id is sent under the key
     * "userid" and datafrom is "app" rather than DATA_FROM. The type parameter is read inside the
     * anonymous callback, which Java allows because it is never reassigned.
     */
    private void controlCar(String type) {

        Map<String, Object> params = new HashMap<>();

        params.put("userid", RL_SubApp.getUserId());
        params.put("vin", vin);
        params.put("orderNumbers", order_numbers);
        params.put("datafrom", "app");
        params.put("type", type);

        String sign = RL_SubApp.getSignCheckContentV1(params, "/interfaces/controlCar", RL_SubApp.getPassword());
        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.controlCar(sign, RL_SubApp.getUserId(), vin, "app", type, order_numbers);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();

                if (null != result && "SUCCEED".equals(result.getStatus())) {

                    // Only "01" and "02" show a tip, and each new RL_ControlCarTip replaces the
                    // one held in the tip field. Any other code succeeds silently.
                    if (type.equals("01")) {
                        tip = new RL_ControlCarTip(context, "闪灯", true);
                        tip.tipShow();
                    }
                    if (type.equals("02")) {
                        tip = new RL_ControlCarTip(context, "鸣笛", true);
                        tip.tipShow();
                    }

                } else {

                    Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();


                }

            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Can be set before or after setParameter. Results that arrive while it is still null are
     * dropped.
     */
    public void setReserveCarCallback(ReserveCarCallback reserveCarCallback) {
        this.reserveCarCallback = reserveCarCallback;
    }

    /**
     * Host-facing events. The begin tap, door opening result, each countdown tick and the cancel
     * result all pass through here.
     */
    public interface ReserveCarCallback {

        //开始订单
        void reserveCarClickBegin();

        //开门接口返回值   flag 标记  msg 开门提示信息

        void beginOrderResult(boolean flag, String msg);

        //保留车倒计时
        void reserveCarTimeCountDown(boolean isTimeFinish, long time);

        // 取消订单
        void cancelOrderResult(boolean flag, String msg);

    }

    /**
     * Only calls super. The children are added by init in the constructor, not here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
}
