/*
 * Runs the vehicle return check inside a full-screen dialog and reports the outcome to the tip's
 * callback. Construction picks one of two paths. With a Bluetooth data record, it posts that
 * record to the server once. Without one, it sends a check command, waits three seconds, then
 * polls for the check result with timed retries. A passing result clears the stored share token
 * and settles the order. A failing result marks each checklist row and the progress bar. Every
 * path ends in delayExecuteBack, whose three-second countdown on the shared handler closes the
 * dialog and returns rEntity, unless the confirm button closes it first.
 */
package cn.brivotro.arealibrary.module.returncar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.RL_SubApp;
import cn.brivotro.arealibrary.base.BaseTip;
import cn.brivotro.arealibrary.entity.RLCardataRecord;
import cn.brivotro.arealibrary.entity.RL_ReturnCarResultEntity;
import cn.brivotro.arealibrary.module.controlcar.RL_ControlCarLayout;
import cn.brivotro.arealibrary.network.RL_AllService;
import cn.brivotro.arealibrary.network.RL_RequestClient;
import cn.brivotro.arealibrary.network.result.RL_CostFinishOrderResult;
import cn.brivotro.arealibrary.network.result.RL_GetCheckCarCodeResult;
import cn.brivotro.arealibrary.network.result.RL_NoResultHttpResult;
import cn.brivotro.arealibrary.util.RL_LogUtil;
import cn.brivotro.arealibrary.util.RL_Preferences;
import cn.brivotro.arealibrary.util.RL_TimeUtil;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Return-check dialog built on BaseTip, whose constructor supplies the dialog and context fields
 * used throughout. Its outcome flags, retry counter and countdown are instance state, so one
 * instance serves a single return attempt.
 */
public class RL_ReturnTheCarTip extends BaseTip {
    private ImageView flameOutImg;
    private ImageView carWindowImg;
    private ImageView carLightingImg;
    private ImageView carWindowsImg;
    private ImageView car_back_fee_img;
    private LinearLayout returnableAreaResult;
    private LinearLayout P_FileResult ;
    private LinearLayout doorLockResult;
    private LinearLayout carWindowsLockResult ;
    private LinearLayout lightCloseResult;
    private ImageView returnableAreaResultIcon ;
    private ImageView P_FileResultIcon;
    private ImageView doorLockResultIcon ;
    private ImageView carWindowsLockResultIcon ;
    private ImageView lightCloseResultIcon ;
    private TextView returnableAreaResultText;
    private TextView P_FileResultText;
    private TextView doorLockResultText;
    private TextView carWindowsLockResultText ;
    private TextView lightCloseResultText ;
    private RelativeLayout progressLineLayout ;
    private TextView progressLine ;
    private TextView promptText;
    private TextView confirmBtn;
    private TextView speedProgress;
    private String aid;
    private String vin;
    private String orderNumber;
    /**
     * True only after finishOrder reports code "0" or a check reports status "order".
     * checkcarNoPass sets it back to false. It is copied into rEntity before the dialog closes and
     * decides which branch delayExecuteBack takes.
     */
    private boolean isSuccess = false;
    /**
     * Set only when a check request answers with status "order". It reaches rEntity only through
     * the success branch of delayExecuteBack.
     */
    private boolean isOrder = false;
    /**
     * Created on the thread that constructs the tip, so the retry polls and the countdown ticks
     * posted here run on that thread's Looper.
     */
    private Handler handler = new Handler();
    /**
     * Pass flags for the checklist rows. They start true, and a code in the server's no-pass list
     * clears one. Codes "01", "02", "03", "04" and "07" drive indices 0, 1, 2, 3 and 5, and each
     * index drives one result row.
     */
    private boolean[] bCheck = {true,true,true,true,true,true};
    private Context mContext;
    /**
     * Number of delayed getCheckCarCode polls already scheduled by checkCarNoResult. It runs from
     * 0 to 4 and returns to 0 when the retries run out.
     */
    private int requestTime = 0;
    /**
     * Result object handed to the callback when the dialog closes. It collects latitude,
     * longitude, the return flag and the order flag.
     */
    private RL_ReturnCarResultEntity rEntity = new RL_ReturnCarResultEntity();
    private RLCardataRecord rlCardataRecord;
    private RL_Preferences preferences;
    /**
     * Prompt shown when a check fails, a result never arrives, or the order cannot be settled.
     */
    private String returnCarErrorMsg = "还车失败，操作未完成，请重新尝试";
    /**
     * Prompt shown only when the check-command request itself fails at the network level.
     */
    private String returnCarApiErrorMsg = "还车网络请求失败，请重新尝试";
    /**
     * 版本号
     */
    private String version = "20191028";
    /**
     * The base constructor inflates the layout and creates the dialog, so every findViewById below
     * depends on super running first. The last line starts a network request at once, so building
     * the tip is enough to begin the return check.
     */
    public RL_ReturnTheCarTip(Context context , String aid, String vin, String orderNumber, RL_ControlCarLayout controlCarLayout, RLCardataRecord rlCardataRecord) {
        super(context, R.layout.rl_tip_return_the_car_new, 110);
        this.aid = aid;
        this.vin = vin;
        mContext = context;
        this.rlCardataRecord = rlCardataRecord;
        this.orderNumber = orderNumber;
        // Kept so that checkCarSuccess can clear the stored share token once every check item
        // passes.
        preferences = new RL_Preferences(mContext);
        RL_LogUtil.newInstance().setLog("还车检查弹窗:初始化aid:"+aid+"vin:vincardataRecord:"+ JSON.toJSONString(rlCardataRecord),32768);
        flameOutImg = (ImageView)dialog.findViewById(R.id.flame_out_img);
        flameOutImg.setVisibility(View.VISIBLE);
        carWindowImg = (ImageView)dialog.findViewById(R.id.car_window_img);
        carWindowImg.setVisibility(View.VISIBLE);
        carLightingImg = (ImageView)dialog.findViewById(R.id.car_lighting_img);
        carLightingImg.setVisibility(View.VISIBLE);
        carWindowsImg = (ImageView)dialog.findViewById(R.id.car_windows_img);
        carWindowsImg.setVisibility(View.VISIBLE);
        car_back_fee_img = (ImageView)dialog.findViewById(R.id.car_back_fee_img);
        car_back_fee_img.setVisibility(View.VISIBLE);
        returnableAreaResult = (LinearLayout) dialog.findViewById(R.id.returnableAreaResult);
        // The result rows stay hidden until a check result arrives. Only the placeholder icons
        // show while waiting.
        returnableAreaResult.setVisibility(View.GONE);
        P_FileResult = (LinearLayout) dialog.findViewById(R.id.P_FileResult);
        P_FileResult.setVisibility(View.GONE);
        doorLockResult = (LinearLayout) dialog.findViewById(R.id.doorLockResult);
        doorLockResult.setVisibility(View.GONE);
        carWindowsLockResult = (LinearLayout) dialog.findViewById(R.id.carWindowsLockResult);
        carWindowsLockResult.setVisibility(View.GONE);
        lightCloseResult = (LinearLayout) dialog.findViewById(R.id.lightCloseResult);
        lightCloseResult.setVisibility(View.GONE);
        returnableAreaResultIcon = (ImageView) dialog.findViewById(R.id.returnableAreaResultIcon);
        P_FileResultIcon = (ImageView) dialog.findViewById(R.id.P_FileResultIcon);
        doorLockResultIcon = (ImageView) dialog.findViewById(R.id.doorLockResultIcon);
        carWindowsLockResultIcon = (ImageView) dialog.findViewById(R.id.carWindowsLockResultIcon);
        lightCloseResultIcon = (ImageView) dialog.findViewById(R.id.lightCloseResultIcon);
        returnableAreaResultText = (TextView) dialog.findViewById(R.id.returnableAreaResultText);
        P_FileResultText = (TextView) dialog.findViewById(R.id.P_FileResultText);
        doorLockResultText = (TextView) dialog.findViewById(R.id.doorLockResultText);
        carWindowsLockResultText = (TextView) dialog.findViewById(R.id.carWindowsLockResultText);
        lightCloseResultText = (TextView) dialog.findViewById(R.id.lightCloseResultText);
        progressLineLayout = (RelativeLayout) dialog.findViewById(R.id.progressLineLayout);
        progressLine = (TextView) dialog.findViewById(R.id.progressLine);
        isShowLoading(true);
        promptText = (TextView) dialog.findViewById(R.id.prompt_text);
        confirmBtn = (TextView) dialog.findViewById(R.id.confirm_text_btn);
        speedProgress =  (TextView) dialog.findViewById(R.id.speedProgress);
        // The confirm button stays hidden and inert until a failure path, through checkcarNoPass,
        // reveals it and makes it clickable.
        confirmBtn.setClickable(false);
        confirmBtn.setVisibility(View.INVISIBLE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("还车检查弹窗:点击confirm按钮 还车检查弹窗关闭 回调开始",32768);
                if (getCallback() == null ){
                    RL_LogUtil.newInstance().setLog("还车检查弹窗:getCallback 等于null",32768);
                }else {
                    RL_LogUtil.newInstance().setLog("还车检查弹窗:getCallback 不等于null",32768);
                }
                // Closing by hand skips the countdown. The button writes the current isSuccess
                // into rEntity first so the callback still sees the real outcome.
                rEntity.setReturnCar(isSuccess);
                tipCloseAndReturn(rEntity);
                RL_LogUtil.newInstance().setLog("还车检查弹窗:点击confirm按钮 还车检查弹窗关闭 回调结束",32768);
            }
        });
        // A record means the car was read over Bluetooth, so one server check decides the result.
        // Without a record, the command-and-poll path runs instead.
        if (rlCardataRecord != null){
            RL_LogUtil.newInstance().setLog("还车检查弹窗:蓝牙还车数据不为空",32768);
            exeBLEReturnCar(rlCardataRecord);
        } else {
            RL_LogUtil.newInstance().setLog("还车检查弹窗:蓝牙还车数据为空",32768);
            exeReturnCarCommand();
        }
    }

    @Override
    public void configDialog(Dialog dialog) {
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void tipCloseAndReturn(Object returnResult) {
        RL_LogUtil.newInstance().sendLog();
        super.tipCloseAndReturn(returnResult);
    }
    /**
     * 通过蓝牙还车检查结果后调用服务器还车检查
     */
    private void exeBLEReturnCar(RLCardataRecord rlCardataRecord){
        rlCardataRecord.setVersion(version);
        rlCardataRecord.setTime(RL_TimeUtil.getYMDHMS());
        rlCardataRecord.setOrderNumber(orderNumber);
        rlCardataRecord.setVin(vin);
        rlCardataRecord.setAid(aid);
        Map map = rlCardataRecord.toMap();
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/checkCarBluetooth", RL_SubApp.getPassword());
        RL_LogUtil.newInstance().setLog("蓝牙还车检查:"+ JSON.toJSONString(rlCardataRecord),32768);
        // The signature is computed first and added afterwards, so the sign key is not part of the
        // content it signs.
        map.put("sign",sign);
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).checkCarBluetooth(map).enqueue(new Callback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onResponse(Call<RL_GetCheckCarCodeResult> call, Response<RL_GetCheckCarCodeResult> response) {
                RL_GetCheckCarCodeResult rl_getCheckCarCodeResult = response.body();
                // Retrofit gives a null body for responses it could not read as a success body, so
                // that case counts as a failed check.
                if (rl_getCheckCarCodeResult == null ){
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查result null",32768);
                    checkCarNoResult(true,false);
                    return;
                }
                String status = rl_getCheckCarCodeResult.getStatus();
                RL_LogUtil.newInstance().setLog("蓝牙还车检查result "+ JSON.toJSONString(rl_getCheckCarCodeResult),32768);
                if ("SUCCEED".equals(status)) {
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查 checkCarSuccess",32768);
                    // Passing true makes checkCarSuccess route any later retry request back to the
                    // immediate-failure branch of checkCarNoResult.
                    checkCarSuccess(rl_getCheckCarCodeResult,true);
                } else if ("order".equals(status)) {
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查 order delayExecuteBack",32768);
                    // Status "order" skips the checklist entirely and counts as a successful
                    // return, so the countdown closes with returnCar and order both true.
                    isSuccess = true;
                    isOrder = true;
                    delayExecuteBack();
                } else {
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查失败 checkCarNoResult",32768);
                    checkCarNoResult(true,false);
                }
            }
            @Override
            public void onFailure(Call<RL_GetCheckCarCodeResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("蓝牙还车检查失败 onFailure"+t.getMessage(),32768);
                checkCarNoResult(true,false);
            }
        });

    }

    /**
     * Converts density-independent pixels to pixels for the current display. At density 3.0, 40 dp
     * becomes 120 px.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
    //进度条实现 完成步骤/总步骤
    private void progressLine(int completedStep) {
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        // The window is resized to the display here as well, and lp.width then serves as the
        // screen width for the bar calculation.
        dialog.getWindow().setAttributes(lp);
        int width = lp.width-dp2px(context,40);
        final RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) progressLine.getLayoutParams();
        lp2.width = width*completedStep / 5;
        progressLine.setLayoutParams(lp2);
        final Handler handler = new Handler();
        // The two zero-delay posts move the width read into later looper messages, after the new
        // layout params are applied.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int initWidth = progressLine.getWidth();
                        // A single 1.5 s animator fades the line's alpha from 0 to 1. Its update
                        // listener reuses the same fraction to grow the width from 0 to initWidth,
                        // so the bar fades and grows together.
                        final ObjectAnimator anim = ObjectAnimator.ofFloat(progressLine, "alpha",
                                0f, 1.0f).setDuration(1500);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Float value = (Float) anim.getAnimatedValue();
                                lp2.width = (int) (initWidth * value);
                                progressLine.setLayoutParams(lp2);
                            }
                        });
                        anim.start();
                    }
                }, 0);
            }
        }, 0);
    }

    /**
     * 通过网络api还车检查
     */
    private void exeReturnCarCommand(){

        Map<String, Object> map = new HashMap<>();
        map.put("aid", aid);
        map.put("vin" , vin);
        map.put("orderNumber" , orderNumber);
        map.put("version", version);
        map.put("from" , "android_0.0.10");
        RL_LogUtil.newInstance().setLog("还车检查弹窗:下发还车指令"+JSON.toJSONString(map),32768);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/checkCar", RL_SubApp.getPassword());
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).checkCar(sign,aid,vin,orderNumber,version, "android_0.0.10").enqueue(new Callback<RL_NoResultHttpResult>() {
            @Override
            public void onResponse(Call<RL_NoResultHttpResult> call, Response<RL_NoResultHttpResult> response) {
                RL_NoResultHttpResult result = response.body();
                if (result == null) {
                    checkcarNoPass(returnCarErrorMsg);
                    RL_LogUtil.newInstance().setLog("checkCar result null",32768);
                }else {
                    RL_LogUtil.newInstance().setLog("checkCar result:"+JSON.toJSONString(result),32768);
                    String status = result.getStatus();
                    if ("SUCCEED".equals(status)) {
                        // The timer's onFinish triggers the first poll. From then on, failed polls
                        // are rescheduled by checkCarNoResult.
                        threeSeconedTimer.start();
                        RL_LogUtil.newInstance().setLog("下发还车指令成功  倒计时获取检车码",32768);
                    } else if ("order".equals(status)) {
                        RL_LogUtil.newInstance().setLog("下发还车指令 order直接返回成功",32768);
                        isSuccess = true;
                        isOrder = true;
                        delayExecuteBack();
                    } else {
                        RL_LogUtil.newInstance().setLog("下发还车指令失败直接反回",32768);
                        checkcarNoPass(returnCarErrorMsg);
                        // Besides the generic prompt, the server's own message is shown briefly as
                        // a toast.
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<RL_NoResultHttpResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("还车检查弹窗:下发还车指令网络请求失败 "+t.getMessage(),32768);
                checkcarNoPass(returnCarApiErrorMsg);
            }
        });
    }

    /**
     * Polls the server for the result of the command sent by exeReturnCarCommand. SUCCEED hands
     * the result to checkCarSuccess on the non-Bluetooth path. A null body, another status or a
     * transport failure calls checkCarNoResult(false,false), which schedules the next poll until
     * the retries run out.
     */
    private void getCheckCarCode(){
        Map<String, Object> map = new HashMap<>();
        map.put("aid", aid);
        map.put("vin" , vin);
        map.put("version", version);
        map.put("from" , "android_0.0.10");
        RL_LogUtil.newInstance().setLog("还车检查弹窗:获取网络还车结果"+JSON.toJSONString(map),32768);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/getCheckCarCode", RL_SubApp.getPassword());
        map.put("sign",sign);
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).getCheckCarCode(sign,aid,vin,version, "android_0.0.10").enqueue(new Callback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onResponse(Call<RL_GetCheckCarCodeResult> call, Response<RL_GetCheckCarCodeResult> response) {
                RL_GetCheckCarCodeResult result = response.body();
                if (result == null) {
                    RL_LogUtil.newInstance().setLog("getCheckCarCode result null checkCarNoResult",32768);
                    checkCarNoResult(false,false);
                }else {
                    RL_LogUtil.newInstance().setLog("getCheckCarCode result:"+JSON.toJSONString(result),32768);
                    String status = result.getStatus();
                    if ("SUCCEED".equals(status)){
                        RL_LogUtil.newInstance().setLog("getCheckCarCode  SUCCESS checkCarSuccess",32768);
                        checkCarSuccess(result ,false);
                    }else {
                        RL_LogUtil.newInstance().setLog("getCheckCarCode  FAILED checkCarNoResult",32768);
                        checkCarNoResult(false,false);
                    }
                }

            }
            @Override
            public void onFailure(Call<RL_GetCheckCarCodeResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("getCheckCarCode onFailure checkCarNoResult"+t.getMessage(),32768);
                checkCarNoResult(false,false);
            }
        });
    }
    /**
     * Settles the order after every check item has passed. Null aid or vin is replaced by an empty
     * string so the signed map holds strings. Code "0" sets isSuccess and starts the closing
     * countdown with returnCar true. A null body, another code or a transport failure calls
     * checkCarNoResult with isFinishOrder true, which fails at once without retrying.
     */
    private void finishOrder(final boolean isBluetooth){
        Map<String , Object> map = new HashMap<>();
        String mAid = aid != null ? aid : "";
        String mVin = vin != null ? vin : "";
        map.put("aid", mAid);
        map.put("vin" ,  mVin);
        map.put("version",  version);
        map.put("from", "android_0.0.10");
        map.put("orderNumber",orderNumber);
        RL_LogUtil.newInstance().setLog("还车检查弹窗:调用结束订单"+JSON.toJSONString(map),32768);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/reckonCostFinishOrder", RL_SubApp.getPassword());
        map.put("sign",sign);
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).reckonCostFinishOrder(map).enqueue(new Callback<RL_CostFinishOrderResult>() {
            @Override
            public void onResponse(Call<RL_CostFinishOrderResult> call, Response<RL_CostFinishOrderResult> response) {
                final RL_CostFinishOrderResult result = response.body();
                if (result ==null){
                    RL_LogUtil.newInstance().setLog("finishOrder result null",32768);
                    checkCarNoResult(false,true);
                }else {
                    RL_LogUtil.newInstance().setLog("reckonCostFinishOrder result:"+JSON.toJSONString(result),32768);
                    if ("0".equals(result.getCode())){
                        RL_LogUtil.newInstance().setLog("结束订单成功,设置成功状态码",32768);
                        Log.d("finishOrder" , "结束订单成功");
                        isSuccess = true;
                        delayExecuteBack();
                    } else {
                        // A rejected settlement shows the server's msg as a toast before the
                        // generic failure prompt appears.
                        Toast.makeText(context,result.getMsg(),Toast.LENGTH_SHORT).show();
                        RL_LogUtil.newInstance().setLog("结束订单失败:"+result.getMsg(),32768);
                        Log.d("finishOrder" , result.getMsg());
                        checkCarNoResult(false,true);
                    }
                }

            }
            @Override
            public void onFailure(Call<RL_CostFinishOrderResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("结束订单失败:"+t.getMessage(),32768);
                Log.d("finishOrder" , "结束订单请求失败");
                checkCarNoResult(false,true);
            }
        });
    }
    /**
     * Applies a check result to the dialog. Coordinates are stored only when the strings are
     * present, non-empty and not the text "null". Result code "1" marks every row as passed,
     * clears the share token and settles the order. Code "0" with codes in the no-pass list marks
     * each row and fails the return. Code "0" with an empty or missing list is treated as no
     * result and retried through checkCarNoResult.
     */
    private void checkCarSuccess(RL_GetCheckCarCodeResult result,boolean isBluetooth){
        if (result.getLatitude() != null  && !"".equals(result.getLatitude()) && !"null".equals(result.getLatitude())){
            rEntity.setLatitude(Double.parseDouble(result.getLatitude()));
        }
        if (result.getLongitude() != null  && !"".equals(result.getLongitude()) && !"null".equals(result.getLongitude())){
            rEntity.setLongitude(Double.parseDouble(result.getLongitude()));
        }
        // The result has arrived, so the placeholder icons are hidden before the result rows are
        // shown.
        isShowLoading(false);
        if (result.getNoPassCode() != null ){
            // Each no-pass code removes one of five steps. Two codes give a bar and label of 3/5,
            // and a missing list gives 5/5.
            progressLine(5 - result.getNoPassCode().size());
            speedProgress.setText(5 - result.getNoPassCode().size()+"/5");
        }else {
            progressLine(5);
            speedProgress.setText("5/5");
        }

        // Code "1" means a full pass. Each of the five rows is switched from its placeholder to
        // the green passed state.
        if ("1".equals(result.getResultCode())){
            flameOutImg.setImageResource(R.mipmap.rl_icon_tick);
            flameOutImg.setVisibility(View.GONE);
            returnableAreaResult.setVisibility(View.VISIBLE);
            returnableAreaResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
            returnableAreaResultText.setText("已完成");
            returnableAreaResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
            carWindowImg.setImageResource(R.mipmap.rl_icon_tick);
            carWindowImg.setVisibility(View.GONE);
            P_FileResult.setVisibility(View.VISIBLE);
            P_FileResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
            P_FileResultText.setText("已上锁");
            P_FileResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
            carLightingImg.setImageResource(R.mipmap.rl_icon_tick);
            carLightingImg.setVisibility(View.GONE);
            doorLockResult.setVisibility(View.VISIBLE);
            doorLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
            doorLockResultText.setText("已关闭");
            doorLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
            carWindowsImg.setImageResource(R.mipmap.rl_icon_tick);
            carWindowsImg.setVisibility(View.GONE);
            carWindowsLockResult.setVisibility(View.VISIBLE);
            carWindowsLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
            carWindowsLockResultText.setText("已关闭");
            carWindowsLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
            car_back_fee_img.setImageResource(R.mipmap.rl_icon_tick);
            car_back_fee_img.setVisibility(View.GONE);
            lightCloseResult.setVisibility(View.VISIBLE);
            lightCloseResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
            lightCloseResultText.setText("已清算");
            lightCloseResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
            RL_LogUtil.newInstance().setLog("checkCarSuccess getResultCode 1 finishOrder",32768);
            /*完成还车后需要清除authkey*/
            if (preferences != null){
                Log.d("checkCarSuccess" , "清除authkey");
                RL_LogUtil.newInstance().setLog("checkCarSuccess 清除authkey",32768);
                if (preferences.clearShareTokenAndDisconnect()) {
                    RL_LogUtil.newInstance().setLog("SDK清除authkey成功",32768);
                }else {
                    RL_LogUtil.newInstance().setLog("SDK清除authkey失败",32768);
                }
            }
            // Success is not declared here. isSuccess becomes true only when finishOrder gets code
            // "0" back.
            finishOrder(isBluetooth);
        }else if ("0".equals(result.getResultCode())){
            // Marks each reported no-pass code in bCheck. Codes not in the mapping leave every
            // flag as it is.
            if (result.getNoPassCode() != null  && result.getNoPassCode().size() > 0 ){
                for (int i = 0; i < result.getNoPassCode().size(); i++) {
                    if ("01".equals(result.getNoPassCode().get(i))) {
                        bCheck[0] = false;
                    } else if ("02".equals(result.getNoPassCode().get(i))) {
                        bCheck[1] = false;
                    } else if ("03".equals(result.getNoPassCode().get(i))) {
                        bCheck[2] = false;
                    } else if ("04".equals(result.getNoPassCode().get(i))) {
                        bCheck[3] = false;
                    } else if ("05".equals(result.getNoPassCode().get(i))) {
                        bCheck[4] = false;
                    } else if ("07".equals(result.getNoPassCode().get(i))) {
                        bCheck[5] = false;
                    }
                }
                // Counts the rows whose flag is still true, from 0 to 5, and uses that count to
                // redraw the progress bar below. For codes "02" and "07", rows 1 and 5 turn pink
                // and the count is 3.
                int completedStep = 0;
                // Flag 0 drives the doorLockResult row and the carLightingImg icon, not the row
                // its field names suggest.
                if (bCheck[0]) {
                    completedStep++;
                    carLightingImg.setVisibility(View.GONE);
                    doorLockResult.setVisibility(View.VISIBLE);
                    doorLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
                    doorLockResultText.setText("已关闭");
                    doorLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
                    carLightingImg.setImageResource(R.mipmap.rl_icon_tick);
                } else {
                    carLightingImg.setVisibility(View.GONE);
                    doorLockResult.setVisibility(View.VISIBLE);
                    doorLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.no_icon));
                    doorLockResultText.setText("未关闭");
                    doorLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_pink_text));
                    carLightingImg.setImageResource(R.mipmap.rl_icon_cross);
                }

                // Flag 1 drives the P_FileResult row and the carWindowImg icon.
                if (bCheck[1]) {
                    completedStep++;
                    carWindowImg.setVisibility(View.GONE);
                    P_FileResult.setVisibility(View.VISIBLE);
                    P_FileResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
                    P_FileResultText.setText("已上锁");
                    P_FileResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
                    carWindowImg.setImageResource(R.mipmap.rl_icon_tick);
                } else {
                    carWindowImg.setVisibility(View.GONE);
                    P_FileResult.setVisibility(View.VISIBLE);
                    P_FileResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.no_icon));
                    P_FileResultText.setText("未上锁");
                    P_FileResultText.setTextColor(this.context.getResources().getColor(R.color.rl_pink_text));
                    carWindowImg.setImageResource(R.mipmap.rl_icon_cross);
                }
                // Flag 2 drives the returnableAreaResult row and the flameOutImg icon.
                if (bCheck[2]) {
                    completedStep++;
                    flameOutImg.setVisibility(View.GONE);
                    returnableAreaResult.setVisibility(View.VISIBLE);
                    returnableAreaResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
                    returnableAreaResultText.setText("已完成");
                    returnableAreaResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
                    flameOutImg.setImageResource(R.mipmap.rl_icon_tick);
                } else {
                    flameOutImg.setVisibility(View.GONE);
                    returnableAreaResult.setVisibility(View.VISIBLE);
                    returnableAreaResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.no_icon));
                    returnableAreaResultText.setText("未完成");
                    returnableAreaResultText.setTextColor(this.context.getResources().getColor(R.color.rl_pink_text));
                    flameOutImg.setImageResource(R.mipmap.rl_icon_cross);
                }
                // Flag 3 drives the carWindowsLockResult row and the carWindowsImg icon.
                if (bCheck[3]) {
                    completedStep++;
                    carWindowsImg.setVisibility(View.GONE);
                    carWindowsLockResult.setVisibility(View.VISIBLE);
                    carWindowsLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
                    carWindowsLockResultText.setText("已关闭");
                    carWindowsLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
                    carWindowsImg.setImageResource(R.mipmap.rl_icon_tick);
                } else {
                    carWindowsImg.setVisibility(View.GONE);
                    carWindowsLockResult.setVisibility(View.VISIBLE);
                    carWindowsLockResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.no_icon));
                    carWindowsLockResultText.setText("未关闭");
                    carWindowsLockResultText.setTextColor(this.context.getResources().getColor(R.color.rl_pink_text));
                    carWindowsImg.setImageResource(R.mipmap.rl_icon_cross);
                }
                // Flag 5 drives the lightCloseResult row and the car_back_fee_img icon.
                if (bCheck[5]) {
                    completedStep++;
                    car_back_fee_img.setVisibility(View.GONE);
                    lightCloseResult.setVisibility(View.VISIBLE);
                    lightCloseResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.yes_icon));
                    lightCloseResultText.setText("已清算");
                    lightCloseResultText.setTextColor(this.context.getResources().getColor(R.color.rl_green_text));
                    car_back_fee_img.setImageResource(R.mipmap.rl_icon_tick);
                } else {
                    car_back_fee_img.setVisibility(View.GONE);
                    lightCloseResult.setVisibility(View.VISIBLE);
                    lightCloseResultIcon.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.no_icon));
                    lightCloseResultText.setText("未清算");
                    lightCloseResultText.setTextColor(this.context.getResources().getColor(R.color.rl_pink_text));
                    car_back_fee_img.setImageResource(R.mipmap.rl_icon_cross);
                }
                // Redraws the bar with the count taken from the flags, replacing the width set
                // earlier from the list size.
                progressLine(completedStep);
                RL_LogUtil.newInstance().setLog("已经得到了车辆检查状态，getNoPassCode不为0 结果未通过，还车失败 checkcarNoPass",32768);
                checkcarNoPass(returnCarErrorMsg);
            }else {
                RL_LogUtil.newInstance().setLog("如果没有getNoPassCode 未通过检查项 重新获取数据",32768);
                checkCarNoResult(isBluetooth,false);
            }
        }
    }
    /**
     * Handles a missing or unusable result. The Bluetooth path and a failed settlement both fail
     * the return at once. On the polling path, each call schedules one more getCheckCarCode after
     * a delay chosen by requestTime: 4 s, 3 s, 3 s, then 4 s. The fifth call finds requestTime at
     * 4, resets it to 0 and fails the return. After the first poll that means up to four more
     * polls, with about 14 s of added waiting.
     */
    private void checkCarNoResult(boolean isBluetooth,boolean isFinishOrder){
        if (isBluetooth){
            RL_LogUtil.newInstance().setLog("蓝牙还车未返回结果 直接检车未通过checkcarNoPass ",32768);
            checkcarNoPass(returnCarErrorMsg);
            return;
        }
        if (isFinishOrder){
            RL_LogUtil.newInstance().setLog("结束订单失败 直接检车未通过checkcarNoPass ",32768);
            checkcarNoPass(returnCarErrorMsg);
            return;
        }
        /*检车码获取*/
        if (requestTime == 0 ){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The counter goes up inside the delayed task, just before the poll, so a
                    // poll's failure callback already sees the new value.
                    requestTime++;
                    getCheckCarCode();
                }
            }, 4000);
        }else if (requestTime == 1){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 3000);
        }else if (requestTime == 2 ){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 3000);
        }else if (requestTime == 3){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 4000);
        }else {
            RL_LogUtil.newInstance().setLog("倒计时时间到后还未返回结果 直接检车未通过",32768);
            requestTime = 0;
            checkcarNoPass(returnCarErrorMsg);
        }
    }
    /*还车检查未通过,还车失败 设置未通过提示信息*/
    private void checkcarNoPass(String message){
        isSuccess = false;
        confirmBtn.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.VISIBLE);
        if (message != null){
            promptText.setText(message);
        }
        confirmBtn.setClickable(true);
        delayExecuteBack();
    }
    /**
     * 3秒后执行返回
     * 如果没有成功 按钮倒计时
     * 如果成功发送成功反馈需要执行的数据
     */
    private int timeNow;
    /**
     * Starts the three-second close. On failure, the button label shows the seconds left. On
     * success, isSuccess and isOrder are copied into rEntity for the callback. The first tick is
     * posted one second later, and threeSecondCountDown takes over from there.
     */
    private void delayExecuteBack(){
        timeNow = 3;
        if (!isSuccess) {
            confirmBtn.setText("(" + timeNow + "s) 返回");
            RL_LogUtil.newInstance().setLog("delayExecuteBack  ("+timeNow+"s) 返回",32768);
        }else {
            rEntity.setReturnCar(isSuccess);
            rEntity.setOrder(isOrder);
            RL_LogUtil.newInstance().setLog("delayExecuteBack success "+ JSON.toJSONString(rEntity),32768);
        }
        handler.postDelayed(threeSecondCountDown,1000);
    }

    /**
     * Ticks once a second on the shared handler. The count goes 3 to 2 after the first second, 2
     * to 1 after the second, and 1 to 0 after the third, which closes the dialog and returns
     * rEntity. Until then each tick updates the button label, keeps it clickable and reposts
     * itself.
     */
    private Runnable threeSecondCountDown = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            if (timeNow <1 ){
                RL_LogUtil.newInstance().setLog("还车检查弹窗:倒计时结束自动关闭还车检查弹窗 回调开始",32768);
                if (getCallback() == null ){
                    RL_LogUtil.newInstance().setLog("还车检查弹窗:getCallback 等于null",32768);
                }else {
                    RL_LogUtil.newInstance().setLog("还车检查弹窗:getCallback 不等于null",32768);
                }
                tipCloseAndReturn(rEntity);
                RL_LogUtil.newInstance().setLog("还车检查弹窗:倒计时结束自动关闭还车检查弹窗 回调结束",32768);
                RL_LogUtil.newInstance().sendLog();
            } else {
                RL_LogUtil.newInstance().setLog("倒计时返回:"+timeNow,32768);
                confirmBtn.setText("("+timeNow+"s) 返回");
                confirmBtn.setClickable(true);
                handler.postDelayed(threeSecondCountDown,1000);
            }
        }
    };

    /**
     * Three-second delay, in one-second ticks, between a successful check command and the first
     * result poll. Only onFinish does any work.
     */
    private CountDownTimer threeSeconedTimer = new CountDownTimer(3000,1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            RL_LogUtil.newInstance().setLog("3秒 后执行 获取检车码",32768);
            // A failed poll from here enters the checkCarNoResult retry schedule with requestTime
            // still at 0.
            getCheckCarCode();//获取检车码请求
            threeSeconedTimer.cancel();
        }
    };

    /**
     * 显示或不显示进度界面
     * */
    private void isShowLoading(boolean isShow) {
        if (isShow) {
            flameOutImg.setVisibility(View.VISIBLE);
            carWindowImg.setVisibility(View.VISIBLE);
            carLightingImg.setVisibility(View.VISIBLE);
            carWindowsImg.setVisibility(View.VISIBLE);
            car_back_fee_img.setVisibility(View.VISIBLE);
        } else {
            flameOutImg.setVisibility(View.GONE);
            carWindowImg.setVisibility(View.GONE);
            carLightingImg.setVisibility(View.GONE);
            carWindowsImg.setVisibility(View.GONE);
            car_back_fee_img.setVisibility(View.GONE);
        }
    }
}
