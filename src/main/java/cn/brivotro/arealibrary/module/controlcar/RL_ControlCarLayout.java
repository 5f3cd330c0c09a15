/*
 * A ConstraintLayout panel that sends car commands (horn, unlock, ignition, flash, lock, engine
 * off) and opens the return-car dialog. Each command goes over a Bluetooth link through
 * RoiBLEHelper, or through signed Retrofit calls when that link can't be used. No button is wired
 * until setParameter gets a user id, VIN and new order number; that call then checks Bluetooth and
 * fetches an auth key, which getAuthKey stores in RL_Preferences before connectBLE builds the
 * helper and a background loop starts checking every 5 seconds for a lost link. Each button tries
 * Bluetooth when isCanUseBel holds and falls back to the network when the link is connecting,
 * disconnected or rejects the command; horn, flash and unlock over the network first need the
 * phone within 50 of the car by the distance helper. bleStateChange draws the status badge from
 * helper callbacks, the system Bluetooth broadcast and each Bluetooth command, and the badge text
 * decides what a tap on it does.
 */
package cn.brivotro.arealibrary.module.controlcar;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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
import cn.brivotro.arealibrary.entity.RL_ReturnCarResultEntity;
import cn.brivotro.arealibrary.module.returncar.RL_ReturnCarSettingTip;
import cn.brivotro.arealibrary.network.RL_AllService;
import cn.brivotro.arealibrary.network.RL_RequestClient;
import cn.brivotro.arealibrary.network.result.RL_HttpResult;
import cn.brivotro.arealibrary.tip.RL_PromptTip;
import cn.brivotro.arealibrary.util.NoDoubleClickUtils;
import cn.brivotro.arealibrary.util.RL_AMapUtils;
import cn.brivotro.arealibrary.util.RL_BluetoothUtil;
import cn.brivotro.arealibrary.util.RL_GPS;
import cn.brivotro.arealibrary.util.RL_LogUtil;
import cn.brivotro.arealibrary.util.RL_Preferences;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiBLEHandler;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Attach and detach bound the Bluetooth receiver, the retry thread and both handlers; every other
 * piece of state below lives per instance and is set up by setParameter.
 */
public class RL_ControlCarLayout extends ConstraintLayout {
    private LinearLayout whistleBtn;
    private LinearLayout unlockBtn;
    private LinearLayout ignitionBtn;
    private LinearLayout flashBtn;
    private LinearLayout lockBtn;
    private LinearLayout flameBtn;
    private TextView returnCarBtn;
    private ImageView bluetooth_icon;
    private TextView bluetooth_status;
    private LinearLayout bluetooth_layout;

    /**
     * Mask over the controls: setParameter hides it for a new order, showReturnCar shows it once a
     * return succeeds, and a tap on it only shows a toast and writes a log line.
     */
    private View disbaleButton;
    private clickItemCallback clickItemCallback;
    private ReturnCarResultCallback callback;
    /**
     * Holds the raw BluetoothAdapter state, where 10 and 12 match STATE_OFF and STATE_ON. The
     * receiver copies EXTRA_STATE here and setBluetoothEnable writes 10 or 12. The retry loop
     * reconnects only while it equals 12, so any other state, such as turning off, pauses
     * reconnects.
     */
    private int device_ble_state=10;//10 关闭 12打开
    /**
     * Bound to the looper of the thread that builds the view; the retry thread posts its connect
     * calls through it so the helper and the views are used on that thread. Cleared on detach.
     */
    private Handler handler = new Handler();
    /**
     * Carries only the delayed auth-key retry from regetAuth, so clearing it on detach drops a
     * pending retry without touching other posted work.
     */
    private Handler handlerAuth = new Handler();
    /**
     * Set true by the first valid order and never reset; each network command method returns
     * without doing anything while it is false.
     */
    private boolean isHasParameter = false;
    private String userid = "";
    private String vin = "";
    /**
     * Starts empty, and setParameter rejects empty orders, so the first valid call always differs
     * from it and wires the buttons.
     */
    private String orderNumbers = "";
    /**
     * Null until connectBLE finds a stored auth key; isCanUseBel, getStatus, getCarStatus and the
     * retry loop each treat null as Bluetooth unavailable.
     */
    private RoiBLEHelper bleHelper;
    private RL_Preferences preferences;
    private Context context;
    /**
     * Replaced by each command result, so only the latest tip is referenced.
     */
    private  RL_ControlCarTip loadingTip;
    /**
     * Sent as the datafrom value by controlCar; getMapPosition sends a different fixed value.
     */
    public static final String APP = "app";
    private RL_BLEStatusListener bleStatusListener;
    /**
     * Key the current helper was built with; connectBLE compares the stored key against it to
     * decide whether to rebuild.
     */
    private String bleAuthKey;
    /**
     * At most one live retry loop: autoRetryConnectBLE returns while this thread is alive, and
     * detach interrupts it and clears the field.
     */
    private Thread autoRetryThread;
    /**
     * While false, no retry thread is started and no auth retry is posted; onAttachedToWindow sets
     * it and resumes both.
     */
    private boolean isAttached = false;
    /**
     * True from the moment an auth retry is requested until the delayed retry runs. Detach does
     * not clear it, so the next attach calls regetAuth again.
     */
    private boolean isAuthPending = false;

    /**
     * Toast text shared by each debounced click handler.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";

    /**
     * UI states for the badge. BLE_STATE_VELSABEX_INIT is only a placeholder passed to
     * bleStateChange along with a status message. It has no branch of its own, so with a null
     * message it changes nothing on screen.
     */
    public static final int BLE_STATE_DEVICE_CLOSED=1;//手机蓝牙关闭（不可用）
    public static final int BLE_STATE_VELSABEX_INIT=5;//博瑞蓝牙初始化
    public static final int BLE_STATE_VELSABEX_DISCONNENT=6;//博瑞蓝牙未连接
    public static final int BLE_STATE_VELSABEX_CONNENTING=7;//博瑞蓝牙连接中
    public static final int BLE_STATE_VELSABEX_CONNENTED=8;//博瑞蓝牙已连接（可用）
    /**
     * Last drawn badge state; bleStateChange keeps it when a message matches none of the three
     * known texts and redraws from it.
     */
    private int ble_state;
    public interface clickItemCallback {
        void whistleOnClick();
        void unlockOnClick();
        void ignitionOnClick();
        void flashOnClick();
        void lockOnClick();
        void flameOnClick();
    }
    /**
     * Lets a host receive car status and the raw connection status from the helper; connectBLE's
     * handler delivers both on the main looper, the connection status only after the badge is
     * updated.
     */
    public interface RL_BLEStatusListener{
        void onCarStatusRecived(RoiCarStatus froiCarStatus);
        void onConnectStatusChanged(int status);
    }

    public RL_BLEStatusListener getBleStatusListener(){return bleStatusListener;}
    public void setBleStatusListener(RL_BLEStatusListener bleStatusListener){this.bleStatusListener=bleStatusListener;}
    public RL_ControlCarLayout(Context context) {
        this(context,null);
    }

    public RL_ControlCarLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here; init runs after super so the inflated children exist
     * before any view lookup.
     */
    public RL_ControlCarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this layout itself, so the findViewById calls below find the children
        // directly.
        inflater.inflate(R.layout.rl_view_control_car_new, this);
        RL_LogUtil.newInstance().setLog("RL_BottomBtnViewLayout:"+"初始化",32768);
        preferences=new RL_Preferences(context);
        whistleBtn = (LinearLayout) findViewById(R.id.whistle_btn);
        unlockBtn = (LinearLayout) findViewById(R.id.unlock_btn);
        ignitionBtn = (LinearLayout) findViewById(R.id.ignition_btn);
        flashBtn = (LinearLayout) findViewById(R.id.flash_btn);
        lockBtn = (LinearLayout) findViewById(R.id.lock_btn);
        flameBtn = (LinearLayout) findViewById(R.id.flame_out_btn);
        returnCarBtn = (TextView) findViewById(R.id.return_car_text_btn);

        bluetooth_icon=(ImageView)findViewById(R.id.bluetooth_icon);
        bluetooth_status=(TextView)findViewById(R.id.bluetooth_status);


        disbaleButton=findViewById(R.id.disbaleButton);
        disbaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "还车成功，请到历史订单中进行查看和支付", Toast.LENGTH_SHORT).show();
                Log.d("RL_BottomBtnViewLayout", "点击蒙版");
                RL_LogUtil.newInstance().setLog("点击蒙版",32768);
            }
        });
        bluetooth_layout=(LinearLayout)findViewById(R.id.bluetooth_layout);
        bluetooth_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce shared through NoDoubleClickUtils; a fast repeat tap only shows a
                // toast.
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连续点击蓝牙图标return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The action comes from the badge text set by bleStateChange: the not-enabled text
                // tries to switch Bluetooth on, the not-connected or connecting text calls
                // connectBLE, and the connected text does nothing.
                String ble_status=bluetooth_status.getText().toString();
                RL_LogUtil.newInstance().setLog("手动点击蓝牙连接图标",32768);
                if(ble_status.equals("未开启")){
                    Toast.makeText(context, "尝试自动打开蓝牙！", Toast.LENGTH_SHORT).show();
                    setBluetoothEnable();
                }else if(ble_status.equals("未连接")||ble_status.equals("连接中")){
                    connectBLE();
                }
            }
        });

    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before regetAuth and autoRetryConnectBLE run, since both return early while
        // detached.
        isAttached = true;
        // Registered on each attach. The matching unregister is in onDetachedFromWindow.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(mStatusReceive,filter);
        // Resumes an auth retry that was requested while detached or cancelled by the last detach.
        if(isAuthPending){
            regetAuth();
        }
        // Restarts the reconnect loop that the last detach interrupted; with no helper yet,
        // getAuthKey starts the loop once a key arrives.
        if(bleHelper!=null){
            autoRetryConnectBLE();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // Drops pending auth retries and posted connect calls; isAuthPending keeps its value so
        // the next attach can resume the auth retry.
        handlerAuth.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if(autoRetryThread!=null){
            // The interrupt ends the loop either at its while check or through the
            // InterruptedException thrown by its sleep.
            autoRetryThread.interrupt();
            autoRetryThread=null;
        }

        // Pairs with the registerReceiver in onAttachedToWindow().
        getContext().unregisterReceiver(mStatusReceive);
    }


    /**
     * 设置参数
     * @param vin
     * @param order_numbers
     */
    public void setParameter(String vin,String order_numbers) {
        // All three values must be non-empty; otherwise the call is logged and ignored, leaving
        // earlier parameters in place.
        if (TextUtils.isEmpty(RL_SubApp.getUserId()) || TextUtils.isEmpty(vin)||TextUtils.isEmpty(order_numbers)){
            RL_LogUtil.newInstance().setLog("setParameter return", 32768);
            return;
        }
        this.userid = RL_SubApp.getUserId();
        this.vin = vin;
        // The same order again only logs, so repeated calls for one order don't request the key
        // again or reset the mask; userid and vin have already been updated above.
        if(orderNumbers.equals(order_numbers)){
            Log.d("RL_BottomBtnViewLayout", "setParameter订单信息传入重复");
        }else{
            RL_LogUtil.newInstance().setLog("setParameter订单信息不同"+"oldOrderNumber:" + orderNumbers+"newOrderNumber"+order_numbers+"vin:" + vin+"userid:" + userid, 32768);
            this.orderNumbers=order_numbers;
            isHasParameter = true;
            // A new order hides the return mask and re-enables the return button before the
            // listeners are wired.
            disbaleButton.setVisibility(GONE);
            returnCarBtn.setEnabled(true);
            // Rewires every button listener, checks Bluetooth and requests a fresh auth key for
            // this user and VIN.
            initListener();
            RL_LogUtil.newInstance().sendLog();
        }


    }




    public interface ReturnCarResultCallback {
        void returnCarResultCallBack(RL_ReturnCarResultEntity returnCarResultEntity, Integer carOrderCode);
    }

    /**
     * 获取btBLEResult
     * @return
     */
    public RoiBLEResult getStatus() {
        // Has a side effect first: if the badge reads not connected or connecting, a connect is
        // issued before the status is read. Without a helper, a false result with the disconnected
        // message is returned.
        RL_LogUtil.newInstance().setLog("获取蓝牙连接状态如果未连接进行连接", 32768);
        String ble_status=bluetooth_status.getText().toString();
        if(ble_status.equals("未连接")||ble_status.equals("连接中")){
            connectBLE();
        }
        if (bleHelper!=null){
            return bleHelper.status();
        }else{
            return new RoiBLEResult(false,"连接断开");
        }
    }

    /**
     * 发起获取数据指令
     * @return
     */
    public RoiBLEResult getCarStatus() {
        // Without a helper a default RoiBLEResult is returned, not null.
        if(bleHelper==null) {
            RL_LogUtil.newInstance().setLog("getCarStatus bleHelper null", 32768);
            return new RoiBLEResult();
        }
        else{
            RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令", 32768);
            // The helper's answer is returned as it is, possibly null; the null check here only
            // chooses which log line is written.
            RoiBLEResult frotcarStructBLEResult= bleHelper.getCarStatus();
            if(frotcarStructBLEResult!=null&&frotcarStructBLEResult.isResult()) {
                RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令成功", 32768);
            }
            else {
                RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令失败", 32768);
            }
            return frotcarStructBLEResult;
        }


    }

    /**
     * 发起蓝牙连接(连接时初始化)
     * @return
     */
    public RoiBLEResult connectBLE() {
        RL_LogUtil.newInstance().setLog("connectBLE",32768);
        // Location permission is only logged; the connect goes ahead either way.
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED){
            RL_LogUtil.newInstance().setLog("有定位权限",32768);
        }else{
            RL_LogUtil.newInstance().setLog("没有定位权限",32768);
        }
        // This default result is returned when no key is stored or an exception is caught.
        RoiBLEResult result = new RoiBLEResult();
        try{
            // Reads the key saved by getAuthKey; when none is stored, the whole connect is
            // skipped.
            String auth_key=preferences.read();
        if(!preferences.isNull(auth_key)){
            // The helper is built with the key that is current at that time and reused while
            // that key stays the same. A different key saved later rebuilds it.
            if(bleHelper==null||!auth_key.equals(bleAuthKey)){
                RL_LogUtil.newInstance().setLog("bleHelper为null initSDK and setRoiBLEHandler",32768);
                bleHelper = RoiBLEHelper.build(context, auth_key);
                bleAuthKey = auth_key;
                bleHelper.setRoiBLEHandler(new RoiBLEHandler() {
                    @Override
                    public void onCarStatusRecived(final RoiCarStatus froiCarStatus) {
                        RL_LogUtil.newInstance().setLog("onCarStatusRecived:" + JSON.toJSONString(froiCarStatus),32768);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                RL_LogUtil.newInstance().setLog("connectBLE onCarStatusRecived:" + JSON.toJSONString(froiCarStatus),32768);
                                if(bleStatusListener!=null){
                                    RL_LogUtil.newInstance().setLog("connectBLE bleStatusListener onCarStatusRecived", 32768);
                                    bleStatusListener.onCarStatusRecived(froiCarStatus);
                                }else{
                                    RL_LogUtil.newInstance().setLog("connectBLE bleStatusListener null",32768);
                                }

                            }

                        });
                    }

                    @Override
                    public void onConnectStatusChanged(final int status) {
                        RL_LogUtil.newInstance().setLog("connectBLE onConnectStatusChanged:" + status,32768);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                // Status 1 draws the connected badge and any other value the
                                // disconnected one, before the host listener gets the raw status.
                                if(status==1){
                                    bleStateChange(BLE_STATE_VELSABEX_CONNENTED,null);
                                }else{
                                    bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
                                }
                                if(bleStatusListener!=null){
                                    bleStatusListener.onConnectStatusChanged(status);
                                }

                            }

                        });
                    }
                });
            }else{
                RL_LogUtil.newInstance().setLog("bleHelper 不为null",32768);
            }

            if(bleHelper!=null){
                // connect runs on every call, whether or not the helper was just built, and its
                // result is what this method returns.
                result = bleHelper.connect();
                RL_LogUtil.newInstance().setLog("connectBLE 发链接指令" + bleHelper.status().getMsg(),32768);
                // The status text decides the badge here. BLE_STATE_VELSABEX_INIT only fills the
                // int argument.
                bleStateChange(BLE_STATE_VELSABEX_INIT,bleHelper.status().getMsg());
            }
        }else{
            RL_LogUtil.newInstance().setLog("auth key null",32768);
        }
        }catch (Exception e){
            RL_LogUtil.newInstance().setLog("connectBLE exception"+e.getMessage(),32768);
            e.printStackTrace();
        }

        return result;
    }
    private void initListener() {
        // Bluetooth is checked and the key requested before listeners are set; the key arrives
        // asynchronously, so early taps can still take the network path.
        setBluetoothEnable();
        getAuthKey();
        // Each button follows one pattern: log whether a key is stored, drop fast repeat taps,
        // then use Bluetooth when isCanUseBel holds, else the network. Horn goes to bleFindCar or
        // findCar.
        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("鸣笛---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点鸣笛按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleFindCar();
                } else {
                    findCar();
                }
            }
        });
        // Unlock goes to bleUnLock or unLock, the latter after the position check.
        unlockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("解锁---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点解锁按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleUnLock();
                } else {
                    unLock();
                }
            }
        });
        // Ignition goes to bleStart or start, which sends code 03 with no position check.
        ignitionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("点火---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点点火按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleStart();
                } else {
                    start();
                }
            }
        });
        // Flash goes to bleFindCarOnlyFlash or findCarOnlyFlash, the latter after the position
        // check.
        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("闪灯---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点闪灯按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleFindCarOnlyFlash();
                } else {
                    findCarOnlyFlash();
                }
            }
        });
        // Lock goes to bleLock or lock, which sends code 05 with no position check.
        lockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("锁车---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点锁车按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleLock();
                } else {
                    lock();
                }
            }
        });
        // Engine off goes to bleStop or stop, which sends code 04 with no position check.
        flameBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("熄火---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点熄火按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCanUseBel()) {
                    bleStop();
                } else {
                    stop();
                }
            }
        });
        // The return-car tap skips the Bluetooth check and only debounces before opening the
        // dialog.
        returnCarBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isFastClick()){
                    RL_LogUtil.newInstance().setLog("连点还车按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                showReturnCar();
            }
        });
    }

    private void showReturnCar() {
        RL_LogUtil.newInstance().setLog("开始弹出还车检查---hasAuthKey:"+!preferences.isNull(preferences.read()),32768);
        // The dialog gets the user id, VIN, order and this layout; its result comes back through
        // the tip callback set below.
        RL_ReturnCarSettingTip tip = new RL_ReturnCarSettingTip(context, userid, vin, orderNumbers,RL_ControlCarLayout.this);
        tip.tipShow();
        tip.setTipCallback(new BaseTip.TipCallback() {
            @Override
            public void tipCallBack(Object result, Integer code) {
                // Without a host callback only a log line is written and the mask is left as it
                // is.
                if (callback != null) {
                    RL_ReturnCarResultEntity resultEntity = (RL_ReturnCarResultEntity) result;
                    // A completed return shows the mask over the controls; any other result hides
                    // the mask and re-enables the return button.
                    if (resultEntity != null && resultEntity.isReturnCar()) {
                        disbaleButton.setVisibility(VISIBLE);
                        RL_LogUtil.newInstance().setLog("显示禁止操作蒙版",32768);
                    } else {
                        RL_LogUtil.newInstance().setLog("隐藏禁止操作蒙版",32768);
                        disbaleButton.setVisibility(RL_ControlCarLayout.GONE);
                        returnCarBtn.setEnabled(true);
                    }
                    // The host callback is skipped when the entity reports isOrder true, and
                    // otherwise fires with the dialog's code.
                    if(!resultEntity.isOrder()) {
                        RL_LogUtil.newInstance().setLog("还车检查关闭回调开始---"+context.getClass().toString(), 32768);
                        callback.returnCarResultCallBack(resultEntity, code);
                        RL_LogUtil.newInstance().setLog("还车检查关闭回调returnCarResultCallBack结束---ResultEntity:" + resultEntity, 32768);
                    }else{
                        RL_LogUtil.newInstance().setLog("还车检查关闭回调结束,order true不回调tm---ResultEntity:" + resultEntity, 32768);
                    }
                } else {
                    RL_LogUtil.newInstance().setLog("未设置还车检查关闭回调returnCarResultCallBack为null---ResultEntity:" + result, 32768);
                }
            }
        });
    }

    /**
     * 连接博瑞获取状态
     * @param ble_state
     * @param msg
     */
    private void bleStateChange(int ble_state,String msg){
        // A helper status message wins over the int argument: the three known texts set
        // disconnected, connecting or connected, and any other text keeps the previous state.
        // Example: (5, connected text) sets ble_state to 8 and draws the connected badge; (6,
        // null) stores 6 and draws the not-connected badge.
        if(msg!=null){
            if(msg.equals("连接断开")){
                this.ble_state=BLE_STATE_VELSABEX_DISCONNENT;
            }
            if(msg.equals("连接中")){
                this.ble_state=BLE_STATE_VELSABEX_CONNENTING;
            }
            if(msg.equals("已连接")){
                this.ble_state=BLE_STATE_VELSABEX_CONNENTED;
            }
        }else{
            this.ble_state=ble_state;
        }

        // Four states have drawing: closed, connecting, connected and disconnected. Each sets
        // icon, text and colour, and these texts are what the badge click and getStatus compare
        // against.
        if(this.ble_state==BLE_STATE_DEVICE_CLOSED){
            bluetooth_icon.setImageResource(R.drawable.rl_control_unconnent_bluetooth);
            bluetooth_status.setText("未开启");
            bluetooth_status.setTextColor(getResources().getColor(R.color.rl_control_gray));
        }else if(this.ble_state==BLE_STATE_VELSABEX_CONNENTING) {
            bluetooth_icon.setImageResource(R.drawable.rl_control_connenting_velsabex);
            bluetooth_status.setText("连接中");
            bluetooth_status.setTextColor(getResources().getColor(R.color.rl_dark_blue_text));
        }else if (this.ble_state==BLE_STATE_VELSABEX_CONNENTED){
            bluetooth_icon.setImageResource(R.drawable.rl_control_connented_velsabex);
            bluetooth_status.setText("已连接");
            bluetooth_status.setTextColor(getResources().getColor(R.color.rl_dark_blue_text));
        }else if(this.ble_state==BLE_STATE_VELSABEX_DISCONNENT){
            bluetooth_icon.setImageResource(R.drawable.rl_control_unconnent_velsabex);
            bluetooth_status.setTextColor(getResources().getColor(R.color.rl_control_gray));
            bluetooth_status.setText("未连接");
        }

    }
    /**
     * 蓝牙状态改变监听器
     */
    private BroadcastReceiver  mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_STATE_CHANGED is registered, so the outer switch has one case.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 if the extra is missing; the raw value is stored before the
                    // inner switch, so the retry loop also sees turning-on and turning-off states.
                    int state = intent.getIntExtra( BluetoothAdapter.EXTRA_STATE, 0);
                    device_ble_state=state;
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            RL_LogUtil.newInstance().setLog("蓝牙开启",32768);
                            // Bluetooth is on but no link exists yet, so the badge moves to not
                            // connected; the retry loop reconnects on its next pass if a helper
                            // and key exist.
                            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
                            break;

                        // Only logged; the badge waits for STATE_ON.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            RL_LogUtil.newInstance().setLog("蓝牙开启中",32768);
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            RL_LogUtil.newInstance().setLog("蓝牙关闭",32768);
                            // The badge shows the not-enabled text, which makes the next badge tap
                            // call setBluetoothEnable.
                            bleStateChange(BLE_STATE_DEVICE_CLOSED,null);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * All three must hold: adapter enabled, helper built, key stored. The link itself is not
     * checked here; each ble method reads the link status on its own.
     */
    public boolean isCanUseBel() {
        return RL_BluetoothUtil.isBluetoothEnabled(context) &&bleHelper != null && !preferences.isNull(preferences.read());
    }
    private void findCar(){
        // The network path does nothing until setParameter has run; type 1 makes getMapPosition
        // send horn code 02 when the phone is near.
        if (isHasParameter) {
            getMapPosition(userid, vin, 1);
        }
    }

    /**
     * 鸣笛
     */
    private void bleFindCar() {
            // Called only after isCanUseBel, so bleHelper is non-null. The status is read once:
            // the badge is updated from its message, then the message picks the path. Connecting
            // goes straight to the network; disconnected issues a connect and also goes to the
            // network, so this tap is not retried over Bluetooth; connected sends the Bluetooth
            // command.
            RoiBLEResult result = bleHelper.status();
            if(result!=null){
                bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
                RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
                switch (result.getMsg()){
                    case "连接中":
                        findCar();
                        break;
                    case "连接断开":
                        result = bleHelper.connect();
                        RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态" + result.getMsg(), 32768);
                        findCar();
                        break;
                    case "已连接":
                        RoiBLEResult findCarResult = bleHelper.findCar();
                        // A rejected Bluetooth command shows the failure tip and then also tries
                        // the network path.
                        if (findCarResult.isResult()) {
                            loadingTip = new RL_ControlCarTip(context, "蓝牙鸣笛中", true);
                            loadingTip.tipShow();
                            RL_LogUtil.newInstance().setLog("蓝牙鸣笛成功", 32768);
                        } else {
                            loadingTip = new RL_ControlCarTip(context, "蓝牙鸣笛失败", false);
                            loadingTip.tipShow();
                            RL_LogUtil.newInstance().setLog("蓝牙鸣笛失败", 32768);
                            findCar();
                        }
                        break;
                }
            }else{
                bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
                findCar();

            }
    }

    /**
     * 解锁
     */
    private void unLock(){
        // Type 3 makes getMapPosition send unlock code 06 after the distance check.
        if (isHasParameter) {
            getMapPosition(userid, vin, 3);////3解锁
        }

    }
    /**
     * Same status switch as bleFindCar, with unlock as the Bluetooth command and unLock as the
     * fallback.
     */
    private void bleUnLock(){
        RoiBLEResult result = bleHelper.status();
        if(result!=null){
            bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
            RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
            switch (result.getMsg()){
                case "连接中":
                    unLock();
                    break;
                case "连接断开":
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态：" + result.getMsg(), 32768);
                    unLock();
                    break;
                case "已连接":
                    RoiBLEResult unlockResult = bleHelper.unlock();
                    if (unlockResult.isResult()) {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙开锁中", true);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙开锁成功", 32768);
                    } else {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙开锁失败", false);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙开锁失败", 32768);
                        unLock();
                    }
                    break;
            }
        }else{
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
            unLock();

        }
    }
    /**
     * 点火
     */
    private void start() {
        if (isHasParameter) {
            controlCar("03");////点火
        }
    }
    /**
     * Same status switch as bleFindCar, with start as the Bluetooth command and the code-03
     * network call as the fallback.
     */
    private void bleStart(){
        RoiBLEResult result = bleHelper.status();
        if(result!=null){
            bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
            RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
            switch (result.getMsg()){
                case "连接中":
                    start();
                    break;
                case "连接断开":
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态：" + result.getMsg(), 32768);
                    start();
                    break;
                case "已连接":
                    RoiBLEResult startResult = bleHelper.start();
                    if (startResult.isResult()) {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙点火中", true);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙点火成功", 32768);
                    } else {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙点火失败", false);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙点火失败", 32768);
                        start();
                    }
                    break;
            }
        }else{
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
            start();
        }
    }

    /**
     * 闪灯
     */
    private void findCarOnlyFlash() {
        // Type 2 makes getMapPosition send flash code 01 after the distance check.
        if (isHasParameter) {
            getMapPosition(userid, vin, 2);

        }
    }
    private void bleFindCarOnlyFlash() {
        RoiBLEResult result = bleHelper.status();
        if(result!=null){
            bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
            RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
            switch (result.getMsg()){
                case "连接中":
                    findCarOnlyFlash();
                    break;
                case "连接断开":
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态：" + result.getMsg(), 32768);
                    findCarOnlyFlash();
                    break;
                case "已连接":
                    RoiBLEResult findCarOnlyFlashResult = bleHelper.findCarOnlyFlash();
                    if (findCarOnlyFlashResult.isResult()) {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙闪灯中", true);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙闪灯成功", 32768);
                    } else {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙闪灯失败", false);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙闪灯失败", 32768);
                        findCarOnlyFlash();
                    }
                    break;
            }
        }else{
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
            findCarOnlyFlash();

        }

    }
    /**
     * 锁车
     */
    private void lock() {
        if (isHasParameter) {
            controlCar("05");//锁车
        }
    }
    /**
     * Same status switch as bleFindCar, with lock as the Bluetooth command and the code-05 network
     * call as the fallback.
     */
    private void bleLock(){
        RoiBLEResult result = bleHelper.status();
        if(result!=null){
            bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
            RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
            switch (result.getMsg()){
                case "连接中":
                    lock();
                    break;
                case "连接断开":
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态：" + result.getMsg(), 32768);
                    lock();
                    break;
                case "已连接":
                    RoiBLEResult lockResult = bleHelper.lock();
                    if (lockResult.isResult()) {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙锁车中", true);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙锁车成功", 32768);
                    } else {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙锁车失败", false);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙锁车失败", 32768);
                        lock();
                    }
                    break;
            }
        }else{
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
            lock();

        }

    }
    /**
     * 熄火
     */
    private void stop() {
        if (isHasParameter) {
            controlCar("04");//熄火
        }
    }
    /**
     * Same status switch as bleFindCar, with stop as the Bluetooth command and the code-04 network
     * call as the fallback.
     */
    private void bleStop(){
        RoiBLEResult result = bleHelper.status();
        if(result!=null){
            bleStateChange(BLE_STATE_VELSABEX_INIT,result.getMsg());
            RL_LogUtil.newInstance().setLog("蓝牙连接状态：" + result.getMsg(), 32768);
            switch (result.getMsg()){
                case "连接中":
                    stop();
                    break;
                case "连接断开":
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("蓝牙连接指令发送状态：" + result.getMsg(), 32768);
                    stop();
                    break;
                case "已连接":
                    RoiBLEResult stopResult = bleHelper.stop();
                    if (stopResult.isResult()) {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙熄火中", true);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog("蓝牙熄火成功", 32768);
                    } else {
                        loadingTip = new RL_ControlCarTip(context, "蓝牙熄火失败", false);
                        loadingTip.tipShow();
                        RL_LogUtil.newInstance().setLog(",蓝牙熄火失败", 32768);
                        stop();
                    }
                    break;
            }
        }else{
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
            stop();
        }
    }
    /**
     * 点击事件回调
     *
     * @param listener
     */
    public void setClickItemCallback(clickItemCallback listener) {
        clickItemCallback = listener;
    }
    /**
     * 设置还车检查关闭回调
     *
     * @param callback
     */
    public void setReturnCarResultCallBack(ReturnCarResultCallback callback) {
        this.callback = callback;
    }
    /**
     * Tries to switch the adapter on when it is off. A true return from turnOnBluetooth is not
     * taken as proof: the adapter is checked again, and only an enabled adapter records 12 with
     * the not-connected badge; otherwise 10 and the not-enabled badge are recorded.
     */
    private void setBluetoothEnable() {
        if (!RL_BluetoothUtil.isBluetoothEnabled(context)) {
            RL_LogUtil.newInstance().setLog("尝试自动打开蓝牙",32768);
            if (!RL_BluetoothUtil.turnOnBluetooth(context)) {
                Toast.makeText(context, "请在设置中打开蓝牙！", Toast.LENGTH_SHORT).show();
                RL_LogUtil.newInstance().setLog("自动打开蓝牙失败",32768);
                bleStateChange(BLE_STATE_DEVICE_CLOSED,null);
                device_ble_state=10;
            }else{
                if(RL_BluetoothUtil.isBluetoothEnabled(context)){
                    device_ble_state=12;
                    RL_LogUtil.newInstance().setLog("自动打开蓝牙成功",32768);
                    bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
                }else{
                    device_ble_state=10;
                    RL_LogUtil.newInstance().setLog("自动打开蓝牙失败",32768);
                    bleStateChange(BLE_STATE_DEVICE_CLOSED,null);
                }
            }
        }else{
            // Already on: records 12 and shows not connected, whatever the current link is.
            device_ble_state=12;
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT,null);
        }


    }
    private void getAuthKey() {
        RL_LogUtil.newInstance().setLog("执行getAuthKey,userid:"+userid+"vin:"+vin,32768);
        // Needs userid and vin, which stay empty until setParameter succeeds.
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(vin)){
            RL_LogUtil.newInstance().setLog("执行getAuthKey return,userid:"+userid+"vin:"+vin,32768);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("aid", userid);
        hashMap.put("vin", vin);
        // The signature covers aid and vin under the path /interfaces/getAuthKey with the app
        // password; the call must send the same userid and vin.
        String sign = RL_SubApp.getSignCheckContentV1(hashMap, "/interfaces/getAuthKey", RL_SubApp.getPassword());
        RL_AllService loginService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = loginService.getAuthKey(sign, userid, vin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                if(result!=null){
                    RL_LogUtil.newInstance().setLog("getAuthKey  result" + result.getStatus(),32768);
                }
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    RL_LogUtil.newInstance().setLog("getAuthKey api respone result != null",32768);
                    // An empty, null or literal-null result counts as no key and retries in 3
                    // seconds.
                    if (result.getResult() == null||"".equals(result.getResult())|| "null".equals(result.getResult()))
                    {
                        RL_LogUtil.newInstance().setLog( "getAuthKey api respone result.getResult() == null 3秒后getAuthKey",32768);
                        regetAuth();////重新获取auth
                    }else {
                        // The key is saved before connectBLE, which reads it back from
                        // preferences; the reconnect loop is started after that.
                        preferences.save(result.getResult());
                        RL_LogUtil.newInstance().setLog( "authkey OK connectBLE and autoRetryConnectBLE",32768);
                        connectBLE();
                        autoRetryConnectBLE();
                    }
                }else{
                    RL_LogUtil.newInstance().setLog("getAuthKey api respone result == null",32768);
                    // A "no auth" message ends the attempts, with no further request. Any other
                    // failure, including a null body, retries.
                    if(result!=null&&result.getMessage().equals("no auth")){
                        RL_LogUtil.newInstance().setLog( "getAuthKey api respone result.getMessage() == no auth",32768);
                    }
                    else{
                        RL_LogUtil.newInstance().setLog( "result == null 3秒后regetAuth",32768);
                        regetAuth();////重新获取auth
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {

                // Network failures retry the same way, 3 seconds later while attached.
                RL_LogUtil.newInstance().setLog( "getAuthKey api onFailure 3秒后regetAuth"+t.getMessage(),32768);
                regetAuth();////重新获取auth
        }
        });
    }


    private void autoRetryConnectBLE(){

        RL_LogUtil.newInstance().setLog("autoRetryConnectBLE",32768);
        // Returns while detached or while a loop is already running, so repeated calls from
        // getAuthKey and attach don't stack threads.
        if(!isAttached||(autoRetryThread!=null&&autoRetryThread.isAlive())){
            return;
        }
        autoRetryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("autoConnectBLE", "run");
                while(!Thread.currentThread().isInterrupted()){
                        // Reconnects only when a helper exists, its status reads disconnected, a
                        // key is stored and the adapter state is 12; the connect itself is posted
                        // to handler rather than run on this thread.
                        if(bleHelper!=null&&"连接断开".equals(bleHelper.status().getMsg())&&!preferences.isNull(preferences.read())&&device_ble_state==12){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bleHelper.connect();
                                    // The badge is refreshed from the status right after the
                                    // connect call.
                                    bleStateChange(BLE_STATE_VELSABEX_INIT,bleHelper.status().getMsg());
                                }
                            });

                        }
                        try {
                            // Checks every 5 seconds: reconnect attempts are at least 5 seconds
                            // apart, and the loop does not spin while nothing needs doing.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }


                }
            }
        });
        autoRetryThread.start();
    }


    /**
     * Marks the retry pending first, so if detached now, onAttachedToWindow picks it up; when
     * attached, getAuthKey runs after 3000 ms and the flag is cleared.
     */
    private void regetAuth(){
        isAuthPending = true;
        if(!isAttached){
            return;
        }
        handlerAuth.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAuthPending = false;
                getAuthKey();
            }
        }, 3 * 1000);
    }


    /**
     * Checks the phone is near the car before horn, flash or unlock. Types 1, 2 and 3 select codes
     * 02, 01 and 06 for controlCar; any other type sends nothing even when near.
     */
    private void getMapPosition(String userid, String vin, final int type) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("aid", userid);
        hashMap.put("vin", vin);
        // The signed map and the getPosition call both send datafrom "brivotro", and they must match
        // for the signature.
        hashMap.put("datafrom", "brivotro");
        RL_LogUtil.newInstance().setLog("getMapPosition:"+"aid:"+userid+"vin:"+vin,32768);
        String sign = RL_SubApp.getSignCheckContentV1(hashMap, "/interfaces/drivingData", RL_SubApp.getPassword());
        RL_AllService loginService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = loginService.getPosition(sign, "brivotro", userid, vin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {

                RL_HttpResult result = response.body();
                if (result != null) {
                    // A non-success status only shows a request-failed toast; only a null body
                    // shows the per-type network failure tip below.
                    if ("SUCCEED".equals(result.getStatus())) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getResult());
                            RL_PositionEntity loginEntity = new RL_PositionEntity();
                            loginEntity.analyseJson(jsonObject);
                            double carLng = loginEntity.getLongitude();
                            double carlat = loginEntity.getLatitude();
                            // A zero longitude or latitude counts as no car position; the same
                            // rule applies to the phone fix below.
                            if (carLng != 0 && carlat != 0) {
                                RL_GPS gps = new RL_GPS();
                                // The phone fix is read as longitude at index 0 and latitude at
                                // index 1, the same order used for the car in RL_LngLat.
                                double[] click_gps = gps.getLngAndLat(context);
                                if (click_gps[0] != 0 && click_gps[1] != 0) {
                                    RL_LngLat lngLat1 = new RL_LngLat(click_gps[0], click_gps[1]);
                                    RL_LngLat lngLat2 = new RL_LngLat(carLng, carlat);
                                    double distant = RL_AMapUtils.calculateLineDistance(lngLat1, lngLat2);

                                    RL_LogUtil.newInstance().setLog("origin distant startx:" + click_gps[0] + "starty:" + click_gps[1] + "endX:" + carLng + "endY:" + carlat, 32768);
                                    RL_LogUtil.newInstance().setLog("distant start:" + lngLat1.toString() + "end:" + lngLat2.toString() + "position:" + distant, 32768);

                                    // Example: a distance of 30 passes and, for type 3, sends code
                                    // 06; a distance of 80 shows the too-far tip and sends
                                    // nothing.
                                    if (distant <= 50) {
                                        switch (type){
                                            case 1:
                                                controlCar("02");//鸣笛
                                                break;
                                            case 2:
                                                controlCar("01");//闪灯
                                                break;
                                            case 3:
                                                controlCar("06");//开锁
                                                break;
                                        }
                                    } else {
                                        RL_LogUtil.newInstance().setLog("距离太远请离近再试！", 32768);
                                        // All three position failures use the same fixed code in
                                        // RL_PromptTip and differ only in message.
                                        RL_PromptTip tip = new RL_PromptTip(context, 1091, "距离太远请离近再试！");
                                        tip.tipShow();
                                    }
                                } else {//获取当前位置失败
                                    RL_LogUtil.newInstance().setLog("当前位置获取失败！请打开手机GPS定位并重试", 32768);
                                    RL_PromptTip tip = new RL_PromptTip(context, 1091, "当前位置获取失败！请打开手机GPS定位并重试！");
                                    tip.tipShow();
                                }
                            } else {//车辆位置获取失败

                                RL_LogUtil.newInstance().setLog("车辆位置获取失败", 32768);
                                RL_PromptTip tip = new RL_PromptTip(context, 1091, "车辆位置获取失败！");
                                tip.tipShow();
                            }
                        } catch (JSONException e) {
                            // An unparseable result is only logged; no tip is shown.
                            RL_LogUtil.newInstance().setLog("车辆位置解析失败", 32768);
                            e.printStackTrace();
                        }

                    } else {
                        RL_LogUtil.newInstance().setLog("位置网络获取请求失败！", 32768);
                        Toast.makeText(context, "位置获取请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // text stays empty for a type other than 1 to 3.
                    String text = "";
                    switch(type){
                        case 1:
                            text="网络鸣笛失败";
                            break;
                        case 2:
                            text="网络闪灯失败";
                            break;
                        case 3:
                            text="网络开锁失败";
                            break;
                    }
                    RL_LogUtil.newInstance().setLog(text+"result null", 32768);
                    loadingTip = new RL_ControlCarTip(context, text, false);
                    loadingTip.tipShow();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // A failed position request shows only a generic toast and sends no command.
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();
                RL_LogUtil.newInstance().setLog("getPosition api  onFailure"+t.getMessage(),32768);
            }
        });
    }


    /**
     * Sends one command code to /interfaces/controlCar. The signed map and the Retrofit call carry
     * the same userid, vin, orderNumbers, datafrom and type. The tip texts below match codes 01
     * flash, 02 horn, 03 ignition, 04 engine off, 05 lock and 06 unlock.
     */
    private void controlCar(final String type) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userid", userid);
        hashMap.put("vin", vin);
        hashMap.put("orderNumbers", orderNumbers);
        hashMap.put("datafrom", APP);
        hashMap.put("type", type);
        String sign = RL_SubApp.getSignCheckContentV1(hashMap, "/interfaces/controlCar", RL_SubApp.getPassword());
        RL_LogUtil.newInstance().setLog("controlCar api: "+ JSON.toJSONString(hashMap),32768);
        RL_AllService allService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> call = allService.controlCar(sign, userid, vin, APP,type, orderNumbers);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                // A null body, like onFailure, ends with only a log line and no tip.
                if (result != null) {
                    // Success shows a tip with the in-progress text and failure one with the
                    // failed text; an unknown code leaves the text empty.
                    if ("SUCCEED".equals(result.getStatus())) {
                        String text="";
                        switch( type){
                            case "01":
                                text="网络闪灯中";
                                break;
                            case "02":
                                text="网络鸣笛中";
                                break;
                            case "03":
                                text="网络点火中";
                                break;
                            case"04":
                                text="网络熄火中";
                                break;
                            case "05":
                                text="网络锁车中";
                                break;
                            case"06":
                                text="网络开锁中";
                                break;
                        }
                        RL_LogUtil.newInstance().setLog("controlCar api respone  "+text,32768);
                        loadingTip = new RL_ControlCarTip(context, text, true);
                        loadingTip.tipShow();

                    } else {
                        String text="";
                        switch( type){
                            case "01":
                                text="网络闪灯失败";
                                break;
                            case "02":
                                text="网络鸣笛失败";
                                break;
                            case "03":
                                text="网络点火失败";
                                break;
                            case"04":
                                text="网络熄火失败";
                                break;
                            case "05":
                                text="网络锁车失败";
                                break;
                            case"06":
                                text="网络开锁失败";
                                break;
                        }
                        RL_LogUtil.newInstance().setLog("controlCar api respone  "+text,32768);
                        loadingTip = new RL_ControlCarTip(context, text, false);
                        loadingTip.tipShow();
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("controlCar api  onFailure"+t.getMessage(),32768);
            }
        });

    }

}
