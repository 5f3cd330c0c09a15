/*
 * Runs the confirm-return dialog. The confirm button stays disabled through a short countdown;
 * after that, a tap reads the Bluetooth state from the shared control layout. When Bluetooth is
 * connected, it installs a car-status listener on that layout and waits behind a key-blocking
 * progress tip. Otherwise, or when the status request fails, it goes straight to the server
 * return-area check with no coordinates. The check result leads to an error toast, an optional fee
 * prompt, or the return-inspection tip built from the car status. The back button and the
 * inspection tip's callback both end in tipCloseAndReturn, and confirm is disabled while each step
 * is pending.
 */
package cn.brivotro.arealibrary.module.returncar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import cn.brivotro.arealibrary.network.result.RL_CheckDotResult;
import cn.brivotro.arealibrary.tip.RL_ProgressTip;
import cn.brivotro.arealibrary.util.NoDoubleClickUtils;
import cn.brivotro.arealibrary.util.RL_LogUtil;
import cn.brivotro.arealibrary.view.RDCountDownTextView;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认归还车辆阶段弹窗
 */
public class RL_ReturnCarSettingTip extends BaseTip implements View.OnClickListener {

    /**
     * Shared control-car layout: it supplies the Bluetooth connection state and car status, and it
     * holds the single status listener that this dialog installs and later clears.
     */
    private RL_ControlCarLayout btnViewLayout;
    private RDCountDownTextView confirm;//确认还车
    private TextView back;//返回继续用车
    private Context mContext;
    /**
     * These identifiers are passed unchanged to the inspection tip; vin is also sent to the
     * return-area check, as an empty string when null.
     */
    private String aid;
    private String vin;
    private String orderNumber;
    /**
     * The Bluetooth waiting tip currently on screen, kept so it can be closed when a new one
     * replaces it or when car data arrives.
     */
    private RL_BlueBackCarTip backcarTip;

    public RL_ReturnCarSettingTip(Context context, String aid, String vin, String orderNumber, RL_ControlCarLayout btnViewLayout) {
        // The superclass builds the dialog from this layout, so the findViewById lookups and casts
        // below depend on these views existing in it.
        super(context, R.layout.rl_activity_return_car, 158);
        this.btnViewLayout = btnViewLayout;
        this.mContext = context;
        this.aid = aid;
        this.vin = vin;
        this.orderNumber = orderNumber;

        confirm = (RDCountDownTextView) dialog.findViewById(R.id.confirm);
        back = (TextView) dialog.findViewById(R.id.back);
        confirm.setOnClickListener(this);
        back.setOnClickListener(this);

        // Starts a 4-second countdown with the button disabled and greyed out; no tap can reach
        // confimBackCar until countDownFinished restores the active style and returns the label.
        confirm.beginCountDown(4);
        confirm.setEnabled(false);
        confirm.setBackgroundResource(R.drawable.rl_cancel_order_button_bg_new);
        confirm.setTextColor(context.getResources().getColor(R.color.rl_gray_line_cancel_order));
        confirm.setOnCountDownEvent(new RDCountDownTextView.OnCountDownEvent() {
            @Override
            public String countDownFinished() {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg_new);
                confirm.setTextColor(mContext.getResources().getColor(R.color.rl_white));
                return "确认还车";
            }

            @Override
            public String countDownChanging(long millisUntilFinished) {
                // The tick label inserts whatever value the countdown view passes, padded with
                // spaces; a value of 3 shows " 3s ".
                return " " + millisUntilFinished + "s ";
            }
        });


        RL_LogUtil.newInstance().setLog("还车确认弹窗:初始化,aid:" + aid + "vin:" + vin, 32768);
    }


    @Override
    public void configDialog(Dialog dialog) {
    }


    @Override
    public void onClick(View v) {
        if (v == confirm) {
            confimBackCar();

        } else if (v == back) {
            // Debounced back taps return here before sendLog runs, so nothing of that tap's log is
            // flushed until a later click.
            if (NoDoubleClickUtils.isFastClickForNext()) {
                RL_LogUtil.newInstance().setLog("连续点击确认还车返回return", 32768);
                return;
            }

            RL_LogUtil.newInstance().setLog("还车确认弹窗:点击返回继续用车 回调控车页开始", 32768);
            if (getCallback() == null) {
                RL_LogUtil.newInstance().setLog("还车确认弹窗:getCallback 等于null", 32768);
            } else {
                RL_LogUtil.newInstance().setLog("还车确认弹窗:getCallback 不等于null", 32768);
            }

            // returnCar false marks the user's choice to keep driving; the same tipCloseAndReturn
            // path is used with the inspection tip's data in beginBackCar.
            RL_ReturnCarResultEntity returnCarResultEntity = new RL_ReturnCarResultEntity();
            returnCarResultEntity.setReturnCar(false);
            tipCloseAndReturn(returnCarResultEntity);

            RL_LogUtil.newInstance().setLog("还车确认弹窗:点击返回继续用车 回调控车页结束,参数" + JSON.toJSONString(returnCarResultEntity), 32768);
        }

        // Reached after every confirm tap, including debounced ones, because confimBackCar returns
        // normally in all cases.
        RL_LogUtil.newInstance().sendLog();
    }

    /**
     * 确认还车
     *
     * @Title: confimBackCar
     */
    private void confimBackCar() {

        // A rapid repeat only shows a toast and leaves the button's enabled state as it was.
        if (NoDoubleClickUtils.isFastClickForNext()) {
            RL_LogUtil.newInstance().setLog("连续点击确认还车return", 32768);
            Toast.makeText(mContext, "您的操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button stays disabled until a later step re-enables it: the Bluetooth timeout
        // handler, or the response or failure of the return-area check.
        confirm.setEnabled(false);
        RoiBLEResult roiBLEResult = btnViewLayout.getStatus();

        boolean bluetoothIsConnect = false;
        // Bluetooth counts as connected only when the message equals this exact text; a null
        // result or any other message falls through to the network-only check without coordinates.
        if (roiBLEResult != null && roiBLEResult.getMsg().equals("已连接")) {
            bluetoothIsConnect = true;
        }

        if (bluetoothIsConnect) {
            //下发获取数据指令,监听数据，
            continueBlueBackCar();
        } else {
            RL_LogUtil.newInstance().setLog("还车确认弹窗:蓝牙未链接 网络网点检查", 32768);

            netPointCheck(null);
        }

    }

    /**
     * 继续蓝牙还车
     *
     * @Title: continueBlueBackCar
     */
    private void continueBlueBackCar() {

        RL_LogUtil.newInstance().setLog("还车确认弹窗:蓝牙已链接,下发蓝牙数据获取指令", 32768);

        // The listener is installed before getCarStatus is called, so any status delivered through
        // it is routed to netPointCheck.
        setBluetoothDataCallback();

        boolean isResult = btnViewLayout.getCarStatus().isResult();

        // On request failure the check runs without car data; netPointCheck also removes the
        // listener that was just installed.
        if (!isResult) {
            RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙数据指令失败 网络网点检查", 32768);

            netPointCheck(null);
        } else {

            // Any earlier waiting tip is closed first, so only one of them is ever referenced and
            // shown from here.
            if (backcarTip != null) {
                backcarTip.tipClose();
            }

            backcarTip = new RL_BlueBackCarTip(mContext, "蓝牙还车中", true);
            backcarTip.tipShow();
            // 拦截所有按键，防止等待蓝牙数据时关闭弹窗
            backcarTip.getDialog().setOnKeyListener(new Dialog.OnKeyListener() {

                // The back-key test has an empty body, so every key event gets the same consumed
                // result.
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    }
                    return true;
                }
            });

            // Timeout path: clearing the listener stops late data from starting a check, and
            // re-enabling confirm lets the user retry or fall back to the network path.
            backcarTip.setBluetoothGetDataFailed(new RL_BlueBackCarTip.BluetoothGetDataFailed() {

                @Override
                public void failed() {

                    RL_LogUtil.newInstance().setLog("20s,BluetoothGetDataFailed", 32768);

                    Toast.makeText(mContext, "蓝牙还车超时", Toast.LENGTH_SHORT).show();
                    btnViewLayout.setBleStatusListener(null);
                    confirm.setEnabled(true);

                }
            });
            RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙数据指令成功等待回调数据", 32768);
        }

    }


    /**
     * 设置获取数据接口回调
     */
    private void setBluetoothDataCallback() {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:设置蓝牙还车数据回调", 32768);

        btnViewLayout.setBleStatusListener(new RL_ControlCarLayout.RL_BLEStatusListener() {

            @Override
            public void onCarStatusRecived(RoiCarStatus data) {
                //拿到数据
                RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙还车数据RoiCarStatus:" + JSON.toJSONString(data), 32768);

                // The waiting tip is closed before netPointCheck shows its own progress tip, so
                // the two are not stacked.
                if(backcarTip!=null) {
                    backcarTip.tipClose();
                }

                // netPointCheck clears this listener at once, so only the first status reading
                // starts a check.
                netPointCheck(data);
                Log.d("getBluetoothData", "getBluetoothData");

            }

            @Override
            public void onConnectStatusChanged(int status) {

            }
        });

    }

    /**
     * 网络网点检查
     */
    private void netPointCheck(RoiCarStatus data) {


        // Clearing the listener first means no Bluetooth data arriving during the request can
        // start a second check.
        btnViewLayout.setBleStatusListener(null);

        String latitude = "";
        String longitude = "";

        if (data == null) {
            RL_LogUtil.newInstance().setLog("蓝牙还车数据RoiCarStatus为空", 32768);
        } else {
            double lat = data.getLat();
            double lng = data.getLng();
            // Coordinates are sent only when both are positive: lat 31.2 and lng 121.5 give "31.2"
            // and "121.5", while lat 0 or any negative value leaves both empty.
            if (lat > 0 && lng > 0) {
                longitude = lng + "";
                latitude = lat + "";
            }
        }

        //接口返回数据//网点检查
        Map params = new HashMap<String, Object>();

        params.put("vin", vin == null ? "" : vin);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("from", "android_0.0.10");

        RL_LogUtil.newInstance().setLog("网点检查:" + JSON.toJSONString(params), 32768);

        //签名
        String signCheckContentV1 = RL_SubApp.getSignCheckContentV1(params, "/interfaces/checkDot", RL_SubApp.getPassword());
        // The signature is computed over the four parameters before sign is added, so sign itself
        // is not part of the signed content.
        params.put("sign", signCheckContentV1);


        final RL_ProgressTip loadingTip = new RL_ProgressTip(mContext, "可还区域检查中", true);
        loadingTip.tipShow();

        // The record is built from the same data, which is null on the network-only path; it is
        // captured here for both the free and the fee branch.
        final RLCardataRecord record = RLCardataRecord.fromRoiCarStatus(data);

        confirm.setEnabled(false);
        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).checkDot(params).enqueue(new Callback<RL_CheckDotResult>() {
            @Override
            public void onResponse(Call<RL_CheckDotResult> call, Response<RL_CheckDotResult> response) {

                RL_CheckDotResult body = response.body();
                // Confirm is re-enabled and the progress tip closed before the body is inspected,
                // so every outcome leaves the button usable; onFailure does the same.
                confirm.setEnabled(true);
                loadingTip.tipClose();

                // Retrofit yields a null body for non-2xx responses, as well as for an empty one.
                if (body == null) {
                    Toast.makeText(mContext, "可还区域检查失败,请重试", Toast.LENGTH_SHORT).show();
                    RL_LogUtil.newInstance().setLog("可还区域检查失败result=null", 32768);
                    return;
                }

                RL_LogUtil.newInstance().setLog("可还区域检查result" + JSON.toJSONString(body), 32768);

                String status = body.getStatus();

                if ("SUCCEED".equals(status)) {

                    // Only the exact string true accepts the location; any other value shows the
                    // server message or the default hint.
                    if (body.getResult().equals("true")) {

                        String returnCost = body.getReturnCost();
                        // The fee prompt appears only for a positive cost: "5.00" shows the
                        // dialog, while "0" or a null value goes straight to beginBackCar.
                        if (returnCost != null && Double.parseDouble(returnCost) > 0) {
                            RL_LogUtil.newInstance().setLog("网点有费用:" + body.getReturnCost(), 32768);

                            // The prompt cannot be dismissed by touching outside it or pressing
                            // back; Cancel only logs, leaving this dialog open to try again.
                            new AlertDialog.Builder(mContext)
                                    .setTitle(R.string.notifyTitle)
                                    .setMessage("该网点为收费网点，还车费用为" + body.getReturnCost() + "元")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            RL_LogUtil.newInstance().setLog("网点有费用取消还车", 32768);

                                        }
                                    })
                                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            RL_LogUtil.newInstance().setLog("网点有费用确认还车", 32768);

                                            beginBackCar(record);
                                        }
                                    }).setCancelable(false).show();

                        } else {
                            RL_LogUtil.newInstance().setLog("网点无费用", 32768);
                            beginBackCar(record);
                        }
                    } else {//网点检查结果错误处理
                        // A non-empty server message is shown as is; otherwise a fixed hint asks
                        // the user to move into a return area.
                        String text = body.getMessage();
                        if (text != null && text.length() > 0) {
                            RL_LogUtil.newInstance().setLog(text, 32768);
                            Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
                        } else {
                            RL_LogUtil.newInstance().setLog("请到可还区域进行还车操作", 32768);
                            Toast.makeText(mContext, "请到可还区域进行还车操作", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    //接口网点检查失败
                    String text = body.getMessage();
                    // Same fallback rule for a non-SUCCEED status, with a generic retry message as
                    // the default.
                    if (text != null && text.length() > 0) {
                        RL_LogUtil.newInstance().setLog(text, 32768);
                        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
                    } else {
                        RL_LogUtil.newInstance().setLog("可还区域检查失败FAILED", 32768);
                        Toast.makeText(mContext, "可还区域检查失败,请重试", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_CheckDotResult> call, Throwable t) {
                //网点检查接口超时
                confirm.setEnabled(true);
                // Network errors and timeouts land here; the progress tip is closed so the user is
                // not stuck behind it.
                loadingTip.tipClose();
                RL_LogUtil.newInstance().setLog("可还区域检查失败onFailure" + t.getMessage(), 32768);
                Toast.makeText(mContext, "可还区域检查超时,请重试", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * 开始确认还车
     */
    public void beginBackCar(RLCardataRecord record) {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:弹还车检查页", 32768);
        // Confirm is disabled only while the inspection tip is being built; it is re-enabled at
        // the end of this method.
        confirm.setEnabled(false);

        // The record carries the car data gathered here, or whatever fromRoiCarStatus built from
        // null when Bluetooth was skipped.
        RL_ReturnTheCarTip carTip = new RL_ReturnTheCarTip(mContext, aid, vin, orderNumber, btnViewLayout, record);
        carTip.tipShow();
        carTip.setTipCallback(new TipCallback() {

            @Override
            public void tipCallBack(Object data, Integer flag) {

                // When the inspection tip reports back, confirm becomes usable again and the
                // reported data is forwarded unchanged through tipCloseAndReturn.
                confirm.setEnabled(true);

                RL_LogUtil.newInstance().setLog("还车确认弹窗:还车检查页已经回调还车确认页,回调控车页开始" + JSON.toJSONString(data), 32768);

                if (getCallback() == null) {
                    RL_LogUtil.newInstance().setLog("还车确认弹窗:getCallback 等于null", 32768);
                } else {
                    RL_LogUtil.newInstance().setLog("还车确认弹窗:getCallback 不等于null", 32768);
                }

                tipCloseAndReturn(data);

                RL_LogUtil.newInstance().setLog("还车确认弹窗:还车检查页已经回调还车确认页,回调控车页结束" + JSON.toJSONString(data), 32768);
            }
        });

        // Every key event on the inspection tip is consumed and logged, so back cannot dismiss it
        // and leave this flow half-finished.
        carTip.getDialog().setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                RL_LogUtil.newInstance().setLog("还车确认弹窗:点击虚拟按钮", 32768);

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    RL_LogUtil.newInstance().setLog("还车确认弹窗:点击虚拟返回按钮", 32768);
                }
                return true;
            }
        });
        // Re-enabled synchronously, right after the inspection tip is shown and wired up.
        confirm.setEnabled(true);
    }
}
