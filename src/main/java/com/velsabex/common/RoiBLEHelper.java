/*
 * Connects a phone over BLE to one vehicle module and sends it control commands through the native
 * JniClient. build keeps one shared instance and passes its ticket to JniClient, which supplies
 * the device name that BLEScanHelper looks for among system-connected, bonded and scanned devices
 * before it opens a GATT connection. Status moves from DISCONNECTED through CONNECTING, then to
 * CONNECTED once the FFF0 service with its FFF6 and FFF4 characteristics is found, then to
 * CERTIFIED when protocolDecode sees the expected message, and each public command method sends
 * only in CERTIFIED. Outgoing bytes are posted to the main-looper handler and queued on
 * RoiBLEWriteHandler. FFF4 notifications are reassembled from fragments, CRC-checked,
 * Base64-decoded, answered, and turned into RoiCarStatus objects for RoiBLEHandler.
 */
package com.velsabex.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.velsabex.tsp.JniClient;
import com.velsabex.utils.CRC16Util;
import com.velsabex.utils.ProtocolUtil;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Public methods run on the caller's thread, GATT callbacks on a Binder thread and delayed
 * commands on an RxJava scheduler. GATT connects, service discovery, the teardown blocks and
 * queued writes are all posted to mBLEHandler on the main looper, so they run one at a time in
 * posting order.
 */
public class RoiBLEHelper {

    private static final String TAG = "VELSABEX_BLE_SERVICE ";

    /**
     * These are compared with the first four hex digits of a UUID's most significant bits, so they
     * match the 16-bit short forms inside the standard Bluetooth base UUID.
     */
    private static final String VELSABEX_PROFILE_SERV_UUID            = "FFF0";
    private static final String VELSABEX_PROFILE_WRITE_CHARACT        = "FFF6";
    private static final String VELSABEX_PROFILE_READ_CHARACT         = "FFF4";

    /**
     * Static and fetched again by each constructor call. All ticket handling, command encoding and
     * response building go through it.
     */
    private static JniClient jniClient;
    /**
     * If no device has matched by the time this timer ends, stopScanBluetoothDevice reports status
     * 0 to the listener.
     */
    private static int       SCAN_TIME    = 60000; // 60s后自动停止扫描
    /**
     * Holds the full length of the packet being reassembled, taken from its header, and is 0 when
     * nothing is pending. It is reset together with bleTempStr after every emitted packet.
     */
    private        int       blePackLen   = 0;     //数据包拆包时完整包长度标识
    private        String    bleTempStr   = "";    //数据包拆包时临时数据保存

    /**
     * Static so that build can compare a new ticket with the current one. It is null after a
     * rejected first setup and empty after clearShareTokenAndDisconnect, so any later non-empty
     * ticket counts as new.
     */
    private static String shareTicket;

    /**
     * The single shared instance, created only under the class lock in build. Command and receive
     * code write through this reference rather than through this.
     */
    private static RoiBLEHelper bleHelper;

    private Context       context;
    private Handler       mBLEHandler;
    private BLEScanHelper bleScanHelper;
    /**
     * Assigned only when discoverCharacteristicsFromService finds both characteristics.
     * setShareToken and clearShareTokenAndDisconnect close it and set it back to null on the main
     * looper.
     */
    private BluetoothGatt  gatt;            //蓝牙连接管理
    private BluetoothGattCharacteristic writeCharacteristic;    //写入通道
    /**
     * connectDevices and link-up set CONNECTING, onServicesDiscovered sets CONNECTED and
     * protocolDecode sets CERTIFIED. The teardown paths, and a scan that ends without a match, set
     * DISCONNECTED.
     */
    private BLEStatus        currStatus = BLEStatus.DISCONNECTED;  //蓝牙状态
    private RoiBLEHandler         roiBLEHandler;    //蓝牙通信回调
    /**
     * Built after service discovery from the current gatt and writeCharacteristic, and cleared on
     * disconnect. writeData drops data while it is null, and onCharacteristicWrite calls it after
     * each write.
     */
    private RoiBLEWriteHandler writeHandler;        //蓝牙发送请求队列处理

    /**
     * Runs once, from build. SetShareTicket and GetBLEInfo each return JSON that parseResult and
     * parseBLEInfo map by field name, and the device name from the data field reaches a new
     * BLEScanHelper only when the ticket is accepted. On rejection bleScanHelper stays null, so
     * connect reports failure until a later build supplies an accepted ticket.
     */
    private RoiBLEHelper(Context context,String token){
        this.context = context;
        // Binding the handler to the main looper makes posted GATT work and writes run one after
        // another on a single thread, whichever thread posted them.
        mBLEHandler = new Handler(Looper.getMainLooper());
        //初始化ShareTicket及蓝牙信息
        shareTicket = token;
        jniClient = JniClient.getJniClient();
        JniResult jniResult = parseResult(jniClient.SetShareTicket(shareTicket));
        if (jniResult.isResult()){
            jniResult = parseResult(jniClient.GetBLEInfo());
            BLEInfo bleSSID = parseBLEInfo(jniResult.data);
            this.bleScanHelper = new BLEScanHelper(bleSSID.getBle_ssid());
        } else {
            // With the static ticket cleared, a later build with the same ticket does not count as
            // current and goes through the full setup again.
            shareTicket = null;
        }
    }

    /**
     * The listener gets status 1 after certification and 0 on disconnect or a failed scan, plus
     * car status results. It may be null, because every call site checks it first.
     */
    @Keep
    public void setRoiBLEHandler(RoiBLEHandler roiBLEHandler){
        this.roiBLEHandler = roiBLEHandler;
    }

    /**
     * 设置ShareTicket
     */
    @Keep
    private void setShareToken(String ticket){
        // Called by build on the existing instance; ticket must be non-null, because equals is
        // called on it. The same ticket does nothing, and a rejected one leaves the old ticket,
        // scan helper and connection as they were. An accepted ticket stops the old scan, queues
        // the current gatt to be disconnected and closed on the main looper, marks the state
        // DISCONNECTED and swaps in a scan helper for the new device name.
        if (ticket.equals(shareTicket)){
            return;
        }
        JniResult jniResult = parseResult(jniClient.SetShareTicket(ticket));
        if (jniResult.isResult()){
            jniResult = parseResult(jniClient.GetBLEInfo());
            BLEInfo bleSSID = parseBLEInfo(jniResult.data);
            if (this.bleScanHelper != null) {
                // Without this stop the old helper's scan would run until its timer fired. If it
                // had found no device, stopping it also reports status 0.
                this.bleScanHelper.stopScanBluetoothDevice();
            }
            shareTicket = ticket;
            mBLEHandler.post(() -> {
                if (gatt != null){
                    gatt.disconnect();
                    gatt.close();
                    gatt = null;
                }
            });
            currStatus = BLEStatus.DISCONNECTED;
            this.bleScanHelper = new BLEScanHelper(bleSSID.getBle_ssid());
        }
    }

    /**
     * Lazy singleton guarded by the class lock. The first call's context is kept for the life of
     * the instance, and later calls only hand their ticket to setShareToken. Example: build(ctx,
     * a) then build(ctx2, a) returns the same object unchanged, while build(ctx2, b) resets the
     * connection for ticket b.
     */
    @Keep
    public static RoiBLEHelper build(Context context,String ticket){
        synchronized(RoiBLEHelper.class) {
            if (bleHelper == null) {
                bleHelper = new RoiBLEHelper(context,ticket);
            } else {
                bleHelper.setShareToken(ticket);
            }
            return bleHelper;
        }
    }

    /**
     * Returns at once; the real outcome arrives later through RoiBLEHandler. A null scan helper
     * means no ticket has been accepted.
     */
    @Keep
    public RoiBLEResult connect(){
        if (this.bleScanHelper == null) {
            return new RoiBLEResult(false,"蓝牙信息获取失败");
        }
        return this.bleScanHelper.connectDevices();
    }

    /**
     * Stops scanning, tears down gatt and the write queue on the main looper, and empties the
     * ticket. The scan helper and its device name are kept, so connect can still reach the same
     * device, and resetting foundDevice lets the next scan accept a match again.
     */
    @Keep
    public void clearShareTokenAndDisconnect(){
        if (this.bleScanHelper != null) {
            this.bleScanHelper.stopScanBluetoothDevice();
        }
        mBLEHandler.post(() -> {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
                writeHandler = null;
            }
        });
        // Set right away, before the posted teardown runs, so command methods refuse from this
        // point on.
        currStatus = BLEStatus.DISCONNECTED;
        shareTicket = "";
        if (bleScanHelper != null) {
            bleScanHelper.foundDevice = false;
        }
    }

    /**
     * Always returns result true, so the state is carried only in the message. CONNECTED and
     * CERTIFIED give the same text, so the text alone does not show whether commands will be
     * accepted.
     */
    @Keep
    public RoiBLEResult status(){
        String msg = "";
        switch (currStatus){
            case DISCONNECTED:
                msg = "连接断开";
                break;
            case CONNECTING:
                msg = "连接中";
                break;
            case CONNECTED:
                msg = "已连接";
                break;
            case CERTIFIED:
                msg = "已连接";
                break;
        }
        return new RoiBLEResult(true,msg);
    }

    /**
     * 启动
     */
    @Keep
    public RoiBLEResult start(){
        // Result true means only that the encoded command was handed to writeData, which posts it
        // to the main looper; nothing waits for a reply. Command code 1 goes to
        // JniClient.ProtocolEncode, and the string is sent as bytes in the platform default
        // charset.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(1);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 熄火
     */
    @Keep
    public RoiBLEResult stop(){
        // Same gate and send path as start, with command code 2.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(2);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 闭锁
     */
    @Keep
    public RoiBLEResult lock(){
        // Same pattern, with command code 3.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(3);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 解锁
     */
    @Keep
    public RoiBLEResult unlock(){
        // Same pattern, with command code 4.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(4);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 寻车
     */
    @Keep
    public RoiBLEResult findCar(){
        // Same pattern, with command code 5.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(5);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 寻车，但是不鸣笛
     */
    @Keep
    public RoiBLEResult findCarOnlyFlash(){
        // Same pattern, with command code 6.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(6);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 获取车辆当前状态
     */
    @Keep
    public RoiBLEResult getCarStatus(){
        // Sends code 8. The answer comes back later as a notification, which protocolDecode turns
        // into an onCarStatusRecived call.
        RoiBLEResult result = new RoiBLEResult(false,"");
        if (currStatus != BLEStatus.CERTIFIED){
            result.setMsg("蓝牙未连接");
        }else{
            String startCMD = jniClient.ProtocolEncode(8);
            bleHelper.writeData(startCMD.getBytes());
            result.setResult(true);
            result.setMsg("发送成功");
        }
        return result;
    }

    /**
     * 在gatt上指定service内找寻目标charac
     */
    private boolean discoverCharacteristicsFromService(BluetoothGatt gatt) {
        // Needs both the FFF4 notify characteristic and the FFF6 write characteristic in service
        // FFF0. The two flags let them be found in either order, and the method returns true as
        // soon as the second is seen, which is also the only point where this.gatt is set. A read
        // characteristic without the configuration descriptor fails the whole search at once.
        boolean writeChara = false , readChara = false;
        if (gatt == null || gatt.getServices() == null){
            return false;
        }
        for (BluetoothGattService bluetoothGattService : gatt.getServices()) {
            if (bluetoothGattService == null) continue;
            // Example: the short UUID FFF0 expands to 0000FFF0-0000-1000-8000-00805F9B34FB. Its
            // most significant bits 0x0000FFF000001000 print as fff000001000, because toHexString
            // drops leading zeros, and the first four digits give fff0.
            String uuid = Long.toHexString(bluetoothGattService.getUuid().getMostSignificantBits()).substring(0,4);
            if (uuid == null) continue;
            if (uuid.toUpperCase().equals(VELSABEX_PROFILE_SERV_UUID)) {
                for (BluetoothGattCharacteristic characteristic : bluetoothGattService.getCharacteristics()) {
                    if (characteristic == null) continue;
                    String characUUID = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0,4);
                    if (characUUID == null) continue;
                    if ( characUUID.toUpperCase().equals(VELSABEX_PROFILE_READ_CHARACT) ) {
                        // 0x2902 is the standard Client Characteristic Configuration descriptor.
                        // Notifications reach onCharacteristicChanged only after
                        // setCharacteristicNotification enables them locally and
                        // ENABLE_NOTIFICATION_VALUE is written to this descriptor on the device.
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                                UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
                        if (descriptor == null) {
                            return false;
                        }
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        boolean isEnableNotification = gatt.setCharacteristicNotification(characteristic, true);
                        // If either step fails, readChara stays false and the loop goes on, so the
                        // method can still return false.
                        if (isEnableNotification &&
                                gatt.writeDescriptor(descriptor)) {
                            if(writeChara) {
                                this.gatt = gatt;
                                return true;
                            }else{
                                readChara = true;
                            }
                        }
                    } else if ( characUUID.toUpperCase().equals(VELSABEX_PROFILE_WRITE_CHARACT)) {
                        // Stored even if the method later returns false; RoiBLEWriteHandler
                        // receives it only on success.
                        this.writeCharacteristic = characteristic;
                        if(readChara) {
                            this.gatt = gatt;
                            return true;
                        }else {
                            writeChara = true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 空中指令写入
     */
    private synchronized void writeData(byte[] data) {
        // Posting keeps writes in call order on the main looper. writeHandler is checked when the
        // runnable runs, not when it is posted, so data sent just before a disconnect is dropped
        // without notice.
        mBLEHandler.post(() -> {
            if (writeHandler != null){
                writeHandler.addToWriteQueue(data);
            }
        });
    }

    /**
     * 空口直接发送控车的命令
     */
    private void sendDirectCmd(){
        // Has no CERTIFIED check. It is scheduled 1500 ms after service discovery, while the state
        // is still CONNECTED, and 100 ms after connect is called on a link that is already
        // CONNECTED or CERTIFIED.
        String startCMD = jniClient.ProtocolEncode(7);
        bleHelper.writeData(startCMD.getBytes());
    }

    /**
     * 数据拆分解包校验
     */
    private void onReceiveData(String charac, byte[] value){
        // Rebuilds packets of the form RG,<length>,... from notification fragments and handles
        // only UUIDs containing FFF4. A fragment of at least 14 characters that starts with RG, is
        // a new header: its length field gives the full size, and the packet is decoded at once if
        // complete or held in bleTempStr if not. Shorter or headerless fragments are
        // continuations, appended until blePackLen characters are present.
        if (charac.toUpperCase().contains(VELSABEX_PROFILE_READ_CHARACT)){
            // Decoded with the platform default charset and trimmed, so padding whitespace does
            // not count toward the length.
            String valueTemp = new String(value).trim();
            int len = valueTemp.length();
            if(len < 14 || !valueTemp.substring(0,3).equals("RG,")){
                if (TextUtils.isEmpty(valueTemp)){
                    return;
                }
                int tempLen = bleTempStr.length();
                // A continuation is appended only while the buffer is non-empty and at least as
                // long as the fragment. It is skipped when the buffer already ends with the same
                // text, which drops a repeated identical fragment. Example: buffer RG,20,1,1,5,AB
                // plus fragment CD gives RG,20,1,1,5,ABCD.
                if (tempLen >= len && tempLen > 0 && !valueTemp.equals(bleTempStr.substring(tempLen-len,tempLen))){
                    bleTempStr += valueTemp;
                    tempLen = bleTempStr.length();
                }
                // Emits the first blePackLen characters and drops anything beyond them. With
                // nothing pending, blePackLen is 0, and protocolDecode rejects the posted empty
                // string because it has fewer than six fields.
                if (blePackLen <= tempLen){
                    String comleteCMDStr = bleTempStr.substring(0,blePackLen).trim();
                    mBLEHandler.post(() -> protocolDecode(comleteCMDStr));
                    bleTempStr = "";
                    blePackLen = 0;
                }
            }else if("RG,9,0,0,0,0,0".equalsIgnoreCase(valueTemp)){
                bleHelper.writeData(valueTemp.getBytes());
                return;
            }else{
                // The header is RG, plus the digits of the length field plus one comma. Example:
                // RG,20,... gives headLen 3 + 2 + 1 = 6 and totalLen 26. A 30-character fragment
                // is cut to its first 26 characters, while a 20-character one is stored with
                // blePackLen 26 to wait for more.
                int totalLen = 0;
                String[] params = valueTemp.split(",");
                if (params != null && params[1] != null) {
                    int headLen = 3 + params[1].length() + 1;
                    totalLen = Integer.parseInt(params[1]) + headLen;
                }
                if (totalLen <= len){
                    String comleteCMDStr = valueTemp.substring(0,totalLen);
                    mBLEHandler.post(() -> protocolDecode(comleteCMDStr));
                    bleTempStr = "";
                    blePackLen = 0;
                }else{
                    bleTempStr = valueTemp;
                    blePackLen = totalLen;
                }
            }
        }

    }

    /**
     * 判断字符串是否全为数字
     */
    private boolean isNumeric(String src) {
        // Scans from the last character back, and Character.isDigit also accepts non-ASCII digits.
        // An empty string passes, because the loop body never runs.
        int i = src.length();
        while (--i >= 0) {
            if (!Character.isDigit(src.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 协议解析回调
     */
    private void protocolDecode(String value){
        // Runs on the main looper. A seven-field frame is accepted only if its last field is
        // numeric and equals the CRC16Util checksum of fields 2 to 5 joined again with commas.
        // Frames with six fields, or more than seven, skip the checksum, and frames with fewer
        // than six are dropped. Field 5 is Base64 that decodes to binary; when byte 2 is 1, bytes
        // 4, 7 and 8 choose between the certification and car-status branches.
        String[] params = value.split(",");
        if(params != null && params.length == 7){
            String csLen = params[2];
            String csIndex = params[3];
            String sno = params[4];
            String vals = params[5];

            if(!isNumeric(params[6])){
                return;
            }

            if(Integer.parseInt(params[6])!=CRC16Util.crc((csLen+","+csIndex+","+sno+","+vals).getBytes())){
                return;
            }
        }
        if(params == null || params.length < 6){
            return;
        }
        byte[] val = null;

        try {
            val = Base64.decode(params[5],Base64.DEFAULT);
        }catch (IllegalArgumentException e){
            // 解码失败时忽略
        }


        if (val == null || val.length < 4){
            return;
        }

        // The response built from byte 3 is queued before the content checks. So every message
        // whose byte 2 is 1 is answered, including ones that match neither branch.
        if (val[2] == (byte) 1){
            String cmd = jniClient.BuildResponse(val[3]);
            bleHelper.writeData(cmd.getBytes());
            if (val.length >= 9){
                if(val[4] == (byte) 6 && val[7] == (byte) 1 && val[8] == (byte) 5){
                    // The only place CERTIFIED is set, and the point from which the public command
                    // methods send.
                    currStatus = BLEStatus.CERTIFIED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(1);
                    }
                }else if(val[4] == (byte) 5 && val[7] == (byte) 8 && val[8] == (byte) 5){
                    // At least 23 bytes are needed because byte 21 is read: 0 reports a null
                    // status and 1 a parsed one. Any other value, or a shorter message, produces
                    // no callback.
                    if (roiBLEHandler != null && val.length >= 23){
                        if (val[21] == 0){
                            roiBLEHandler.onCarStatusRecived(null);
                        }else if(val[21] == 1){
                            RoiCarStatus carStatus = new RoiCarStatus();
                            byte carOnline = val[22];
                            String carDataStr = ProtocolUtil.bytesToHexString(val);
                            // Skips the first 46 and the last 4 characters of the hex string and
                            // cuts the rest into 12-character records, each a 4-character key and
                            // an 8-character value. Example: a 74-character string leaves a
                            // 24-character body, which is two records.
                            String dataBody = carDataStr.substring(46, carDataStr.length() - 4);
                            int index = 0;
                            Map<String,String> carDataMap = new HashMap<>();
                            while(true){
                                // Stops once fewer than 12 characters remain, so a short tail is
                                // ignored and an empty body gives an empty map.
                                if(index > dataBody.length() - 12){
                                    break;
                                }
                                String subString = dataBody.substring(index,index + 12);
                                // Keys and values are upper-cased, which lets
                                // parseCarStatusResponse compare them with upper-case literals. A
                                // repeated key keeps its last value.
                                carDataMap.put(subString.substring(0,4).toUpperCase(),subString.substring(4,12).toUpperCase());
                                index += 12;
                            }
                            parseCarStatusResponse(carStatus,carDataMap);
                            roiBLEHandler.onCarStatusRecived(carStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills only the fields whose keys are present. An absent key, and for several keys an FF or
     * FE byte, leaves the field unset. Flag fields get the strings "0" or "1"; numeric fields get
     * decimal strings, or null when the hex value starts with F.
     */
    private void parseCarStatusResponse(RoiCarStatus carStatus,Map<String,String> dataMap){
        // Each of the four value bytes maps to one lock setter, in the order fl, fr, bl, br. 00
        // gives "0", FF or FE leaves the field unset, and any other byte gives "1". Example:
        // 00FF0102 sets fl to 0, leaves fr unset, and sets bl and br to 1.
        if (dataMap.containsKey("0101")){
            String timeValue = dataMap.get("0101");
            if (timeValue.length() == 8){
                String str1 = timeValue.substring(0,2);
                String str2 = timeValue.substring(2,4);
                String str3 = timeValue.substring(4,6);
                String str4 = timeValue.substring(6,8);
                if ("00".equals(str1)){
                    carStatus.setDoorLockfl("0");
                }else if("FF".equalsIgnoreCase(str1) || "FE".equalsIgnoreCase(str1)){

                }else{
                    carStatus.setDoorLockfl("1");
                }

                if ("00".equals(str2)){
                    carStatus.setDoorLockfr("0");
                }else if("FF".equalsIgnoreCase(str2) || "FE".equalsIgnoreCase(str2)){
                }else{
                    carStatus.setDoorLockfr("1");
                }

                if ("00".equals(str3)){
                    carStatus.setDoorLockbl("0");
                }else if("FF".equalsIgnoreCase(str3) || "FE".equalsIgnoreCase(str3)){
                }else{
                    carStatus.setDoorLockbl("1");
                }

                if ("00".equals(str4)){
                    carStatus.setDoorLockbr("0");
                }else if("FF".equalsIgnoreCase(str4) || "FE".equalsIgnoreCase(str4)){
                }else{
                    carStatus.setDoorLockbr("1");
                }
            }
        }
        // Unlike the locks, FF and FE count as "0" here, and so do 00 to 03. Example: 0304FE10
        // sets fl to 0, fr to 1, bl to 0 and br to 1.
        if (dataMap.containsKey("0102")){
            String timeValue = dataMap.get("0102");
            if (timeValue.length() == 8){
                String str1 = timeValue.substring(0,2);
                String str2 = timeValue.substring(2,4);
                String str3 = timeValue.substring(4,6);
                String str4 = timeValue.substring(6,8);

                if ("00".equals(str1) || "01".equals(str1) || "02".equals(str1) || "03".equals(str1)) {
                    carStatus.setWindowfl("0");
                }else if("FF".equalsIgnoreCase(str1) || "FE".equalsIgnoreCase(str1)){
                    carStatus.setWindowfl("0");
                }else{
                    carStatus.setWindowfl("1");
                }

                if ("00".equals(str2) || "01".equals(str2) || "02".equals(str2) || "03".equals(str2)) {
                    carStatus.setWindowfr("0");
                }else if("FF".equalsIgnoreCase(str2) || "FE".equalsIgnoreCase(str2)){
                    carStatus.setWindowfr("0");
                }else{
                    carStatus.setWindowfr("1");
                }

                if ("00".equals(str3) || "01".equals(str3) || "02".equals(str3) || "03".equals(str3)) {
                    carStatus.setWindowbl("0");
                }else if("FF".equalsIgnoreCase(str3) || "FE".equalsIgnoreCase(str3)){
                    carStatus.setWindowbl("0");
                }else{
                    carStatus.setWindowbl("1");
                }

                if ("00".equals(str4) || "01".equals(str4) || "02".equals(str4) || "03".equals(str4)) {
                    carStatus.setWindowbr("0");
                }else if("FF".equalsIgnoreCase(str4) || "FE".equalsIgnoreCase(str4)){
                    carStatus.setWindowbr("0");
                }else{
                    carStatus.setWindowbr("1");
                }
            }
        }
        // Only the last byte is read. FF or 01 gives "0", and anything else, including 00, gives
        // "1".
        if (dataMap.containsKey("0103")){
            String timeValue = dataMap.get("0103");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if ("FF".equalsIgnoreCase(str4)){
                    carStatus.setTrunk("0");
                }else if("01".equalsIgnoreCase(str4)){
                    carStatus.setTrunk("0");
                }else{
                    carStatus.setTrunk("1");
                }
            }

        }
        // The last byte FF, FE or 01 gives "0", and anything else gives "1".
        if (dataMap.containsKey("0104")){
            String timeValue = dataMap.get("0104");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if ("FF".equalsIgnoreCase(str4) || "FE".equalsIgnoreCase(str4)){
                    carStatus.setWindowtop("0");
                }else if("01".equalsIgnoreCase(str4)){
                    carStatus.setWindowtop("0");
                }else{
                    carStatus.setWindowtop("1");
                }
            }
        }
        // The mapping is the reverse of the lock key: 00 gives "1", FF or FE leaves the door
        // unset, and any other byte gives "0".
        if (dataMap.containsKey("010C")){
            String timeValue = dataMap.get("010C");
            if (timeValue.length() == 8){
                String str1 = timeValue.substring(0,2);
                String str2 = timeValue.substring(2,4);
                String str3 = timeValue.substring(4,6);
                String str4 = timeValue.substring(6,8);

                if ("00".equals(str1)){
                    carStatus.setDoorfl("1");
                }else if("FF".equalsIgnoreCase(str1) || "FE".equalsIgnoreCase(str1)){
                }else{
                    carStatus.setDoorfl("0");
                }

                if ("00".equals(str2)){
                    carStatus.setDoorfr("1");
                }else if("FF".equalsIgnoreCase(str2) || "FE".equalsIgnoreCase(str2)){
                }else{
                    carStatus.setDoorfr("0");
                }

                if ("00".equals(str3)){
                    carStatus.setDoorbl("1");
                }else if("FF".equalsIgnoreCase(str3) || "FE".equalsIgnoreCase(str3)){
                }else{
                    carStatus.setDoorbl("0");
                }

                if ("00".equals(str4)){
                    carStatus.setDoorbr("1");
                }else if("FF".equalsIgnoreCase(str4) || "FE".equalsIgnoreCase(str4)){
                }else{
                    carStatus.setDoorbr("0");
                }
            }
        }
        // Only 01 in the last byte gives "1"; every other value, FF included, gives "0". Key 0114
        // below uses the same rule for the hood.
        if (dataMap.containsKey("010B")){
            String timeValue = dataMap.get("010B");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if ("01".equals(str4)){
                    carStatus.setBoot("1");
                }else{
                    carStatus.setBoot("0");
                }
            }
        }
        if (dataMap.containsKey("0114")){
            String timeValue = dataMap.get("0114");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if ("01".equals(str4)){
                    carStatus.setHood("1");
                }else{
                    carStatus.setHood("0");
                }
            }
        }
        // For all three lamp keys, FF, FE or 00 in the last byte gives "0", and any other byte
        // gives "1".
        if (dataMap.containsKey("8051")){
            String timeValue = dataMap.get("8051");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if (str4.equalsIgnoreCase("FF") || str4.equalsIgnoreCase("FE")){
                    carStatus.setHighbeam("0");
                }else if(str4.equalsIgnoreCase("00")){
                    carStatus.setHighbeam("0");
                }else{
                    carStatus.setHighbeam("1");
                }
            }
        }
        if (dataMap.containsKey("8052")){
            String timeValue = dataMap.get("8052");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if (str4.equalsIgnoreCase("FF") || str4.equalsIgnoreCase("FE")){
                    carStatus.setLowbeam("0");
                }else if(str4.equalsIgnoreCase("00")){
                    carStatus.setLowbeam("0");
                }else{
                    carStatus.setLowbeam("1");
                }
            }
        }
        if (dataMap.containsKey("8053")){
            String timeValue = dataMap.get("8053");
            if (timeValue.length() == 8){
                String str4 = timeValue.substring(6,8);
                if (str4.equalsIgnoreCase("FF") || str4.equalsIgnoreCase("FE")){
                    carStatus.setWidthlamp("0");
                }else if(str4.equalsIgnoreCase("00")){
                    carStatus.setWidthlamp("0");
                }else{
                    carStatus.setWidthlamp("1");
                }
            }
        }

        // Parsed as a Long so that all eight hex digits fit, then divided by 100000. Example:
        // 000F4240 is 1000000, giving 10.0. Key 0003 below does the same for latitude.
        if (dataMap.containsKey("0002")){
            String timeValue = dataMap.get("0002");
            double lng = (double)(Long.valueOf(timeValue,16)) / 100000;
            carStatus.setLng(lng);
        }
        if (dataMap.containsKey("0003")){
            String timeValue = dataMap.get("0003");
            double lng = (double)Long.valueOf(timeValue,16)/100000;
            carStatus.setLat(lng);
        }
        // A leading F yields null. Any other value is stored as a plain decimal string, so
        // 00001388 becomes "5000".
        if (dataMap.containsKey("0004")){
            String timeValue = dataMap.get("0004");
            if (timeValue.startsWith("F")){
                carStatus.setTotalMileage(null);
            }else{
                Integer totalMileage = Integer.valueOf(Integer.parseInt(timeValue,16));
                carStatus.setTotalMileage(String.valueOf(totalMileage));
            }
        }
        // Divided by 1000 in floating point, so 000003E8 gives "1.0". Keys 0064 and 0010 below use
        // the same scale.
        if (dataMap.containsKey("0008")){
            String timeValue = dataMap.get("0008");
            if (timeValue.startsWith("F")){
                carStatus.setOil(null);
            }else{
                double oil = (double)Integer.valueOf(Integer.parseInt(timeValue,16)) / 1000;
                carStatus.setOil(String.valueOf(oil));
            }
        }
        if (dataMap.containsKey("0064")){
            String timeValue = dataMap.get("0064");
            if (timeValue.startsWith("F")){
                carStatus.setRemainingBattery(null);
            }else{
                double remainingBattery = (double)Integer.valueOf(Integer.parseInt(timeValue,16)) / 1000;
                carStatus.setRemainingBattery(String.valueOf(remainingBattery));
            }
        }
        // Integer division here, so the fraction is dropped: 00001388 (5000) gives "5" and
        // 000005DC (1500) gives "1".
        if (dataMap.containsKey("0028")){
            String timeValue = dataMap.get("0028");
            if (timeValue.startsWith("F")){
                carStatus.setCruisingRange(null);
            }else{
                int remainingBattery = Integer.valueOf(Integer.parseInt(timeValue,16)) / 1000;
                carStatus.setCruisingRange(String.valueOf(remainingBattery));
            }
        }
        if (dataMap.containsKey("0010")){
            String timeValue = dataMap.get("0010");
            if (timeValue.startsWith("F")){
                carStatus.setBatteryVoltage(null);
            }else{
                double remainingBattery = (double)Integer.valueOf(Integer.parseInt(timeValue,16)) / 1000;
                carStatus.setBatteryVoltage(String.valueOf(remainingBattery));
            }
        }
        // Case-sensitive equals works here because map values are already upper-cased. A last byte
        // other than FF or 00 leaves the power status unset.
        if (dataMap.containsKey("4013")) {
            String timeValue = dataMap.get("4013");
            if (timeValue.length() == 8){
                if ("FF".equals(timeValue.substring(6, 8))) {
                    carStatus.setPowerStatus("1");
                } else if("00".equals(timeValue.substring(6, 8))) {
                    carStatus.setPowerStatus("0");
                }
            }
        }
    }

    /**
     * Maps BluetoothProfile connection constants to labels, and any other number to a labelled raw
     * value, so 7 gives OtherStateCode:7.
     */
    @NonNull
    private String connectionState(int status) {
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                return "Connected";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "Disconnected";
            case BluetoothProfile.STATE_CONNECTING:
                return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "Disconnecting";
            default:
                return "OtherStateCode:" + String.valueOf(status);
        }
    }

    /**
     * 关于蓝牙BLE扫描帮助类
     */
    class BLEScanHelper{

        /**
         * Obtained on the first connectDevices call that gets past the connected-device check.
         * stopScanBluetoothDevice does nothing until then.
         */
        private BluetoothAdapter bleAdapter;                    //蓝牙适配器
        private BluetoothAdapter.LeScanCallback scanCallback;   //蓝牙设备扫描回调
        private String bleSSID;                                 //当前扫描设备的标识
        /**
         * Set by each path that starts a GATT connection, and read by the scan callback and
         * stopScanBluetoothDevice. It stops later advertisements from opening a second connection,
         * and it suppresses the status 0 report.
         */
        private boolean foundDevice;                            //是否发现

        /**
         * Matches devices by exact advertised name against bleSSID. The first match wins:
         * foundDevice is set before the scan stops, so callbacks still arriving are ignored, and
         * connectGatt is posted with autoConnect false for a direct connection.
         */
        public BLEScanHelper(String bleSSID) {
            this.bleSSID = bleSSID;
            this.foundDevice = false;
            this.scanCallback =  new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!foundDevice && device.getName() != null && device.getName().equals(bleSSID)){
                        foundDevice = true;
                        stopScanBluetoothDevice();
                        mBLEHandler.post(() -> device.connectGatt(context, false, bleGattCallback));
                    }
                }
            };
        }

        /**
         * 停止扫描
         */
        public synchronized void stopScanBluetoothDevice(){
            // Called after a match, from the SCAN_TIME timer, on a ticket change and by
            // clearShareTokenAndDisconnect. The stop itself is posted, but the DISCONNECTED state
            // and the status 0 callback happen on the calling thread, and only when nothing was
            // found.
            if (bleAdapter != null){
                mBLEHandler.post(() -> bleAdapter.stopLeScan(scanCallback));
                if (!foundDevice){
                    currStatus = BLEStatus.DISCONNECTED;
                    if (roiBLEHandler != null) {
                        roiBLEHandler.onConnectStatusChanged(0);
                    }
                }
            }
        }

        /**
         * 蓝牙扫描链接操作
         */
        public synchronized RoiBLEResult connectDevices() {
            // Tries these steps in order: reuse a live link; return early while CONNECTING;
            // connect to a system-connected GATT device with the right name; check bonded devices,
            // only on the call that first obtains the adapter; and finally start a BLE scan
            // limited to SCAN_TIME. Each early failure sets the state back to DISCONNECTED, so a
            // later call can retry.
            if (currStatus == BLEStatus.CONNECTED || currStatus == BLEStatus.CERTIFIED) {
                // The link is kept, and only the code-7 command is sent again after 100 ms on an
                // RxJava timer; nothing reconnects.
                Completable.complete()
                        .delay(100L,TimeUnit.MILLISECONDS)
                        .doOnComplete(() -> sendDirectCmd())
                        .subscribe();
                return new RoiBLEResult(true,"蓝牙设备已连接");
            }

            if (currStatus == BLEStatus.CONNECTING) {
                return new RoiBLEResult(true,"连接中");
            }

            // Set before the checks, so that a repeated call during this attempt returns at the
            // CONNECTING test.
            currStatus = BLEStatus.CONNECTING;
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                currStatus = BLEStatus.DISCONNECTED;
                return new RoiBLEResult(false,"当前系统不包含蓝牙4.0的标准Jar包");
            }

            // Initializes Bluetooth adapter.
            final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            /**
             * 检查当前是否有设备已连接
             */
            List<BluetoothDevice> devices = manager.getConnectedDevices(BluetoothProfile.GATT);
            // A device already linked at system level gets this app's own GATT client. The state
            // stays CONNECTING until the callback reports the link.
            for (BluetoothDevice device:devices){
                if (device.getName() != null && device.getName().equals(bleSSID)){
                    foundDevice = true;
                    mBLEHandler.post(() -> device.connectGatt(context, false, bleGattCallback));
                    return new RoiBLEResult(true,"设备已连接");
                }
            }

            if (bleAdapter == null) {
                bleAdapter = manager.getAdapter();
                if (bleAdapter == null) {
                    currStatus = BLEStatus.DISCONNECTED;
                    return new RoiBLEResult(false,"当前系统不支持ble蓝牙4.0");
                }
                /**
                 * 确保蓝牙打开
                 */
                if (!bleAdapter.isEnabled()){
                    // enable() only starts turning the adapter on; a true result does not mean it
                    // is already on.
                    if (!bleAdapter.enable()){
                        currStatus = BLEStatus.DISCONNECTED;
                        return new RoiBLEResult(false,"蓝牙开启失败，请先手工开启蓝牙");
                    }
                }
                /**
                 * 判断是否已经有绑定的设备
                 */
                Set<BluetoothDevice> deviceSet = bleAdapter.getBondedDevices();
                for (BluetoothDevice dev:deviceSet){
                    if (dev.getName()!= null && dev.getName().equals(bleSSID)){
                        foundDevice = true;
                        mBLEHandler.post(() -> dev.connectGatt(context, false, bleGattCallback));
                        return new RoiBLEResult(true,"找到已经绑定设备，进行连接");
                    }
                }
            }
            /**
             * 按照规则进行匹配
             */
            bleAdapter.cancelDiscovery();
            // Classic discovery is cancelled, and any earlier scan with the same callback is
            // stopped. foundDevice is then cleared so the new scan can match again.
            bleAdapter.stopLeScan(scanCallback);
            foundDevice = false;
            bleAdapter.startLeScan(scanCallback);
            // This timer is not cancelled. After SCAN_TIME it calls stopScanBluetoothDevice even
            // if a later attempt is running, and that call reports status 0 only if no device has
            // been found.
            Completable.complete()
                    .delay(SCAN_TIME,TimeUnit.MILLISECONDS)
                    .doOnComplete(() -> stopScanBluetoothDevice())
                    .subscribe();
            return new RoiBLEResult(true,"开始扫描蓝牙设备");
        }

        /**
         * Shared by every connectGatt call of this helper. It moves the state from link-up through
         * service discovery to CONNECTED, and turns every disconnect into cleanup plus a status 0
         * callback.
         */
        private final BluetoothGattCallback bleGattCallback = new BluetoothGattCallback(){

            // A successful link only moves the state to CONNECTING; CONNECTED waits for
            // onServicesDiscovered. A clean disconnect and an error disconnect run the same posted
            // cleanup: it closes the gatt passed to this callback, drops the write queue and
            // notifies the listener. Error statuses with any other new state are ignored.
            @Override
            public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                if (status == BluetoothGatt.GATT_SUCCESS){
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        currStatus = BLEStatus.CONNECTING;
                        mBLEHandler.post(() -> gatt.discoverServices());
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });

                    }
                }else{
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        mBLEHandler.post(() -> {
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                            writeHandler = null;
                            currStatus = BLEStatus.DISCONNECTED;
                            if (roiBLEHandler != null) {
                                roiBLEHandler.onConnectStatusChanged(0);
                            }
                        });
                    }
                }
            }
            // writeHandler.write() runs after every completed write, whether it succeeded or not.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                if (status == BluetoothGatt.GATT_SUCCESS){
                }else {
                    String log = "---onCharacteristicWrite::gatt:" + gatt.getDevice().getName()
                            + ",characteristic:" + characteristic.getUuid().toString()
                            + ",value:" + new String(characteristic.getValue())
                            + ",status:" + status;
                }
                writeHandler.write();
            }
            // On success with both characteristics found, the state becomes CONNECTED, a new write
            // queue is built from gatt and writeCharacteristic, and code 7 is scheduled 1500 ms
            // later. Any failure calls disconnect directly, and the disconnect callback that
            // follows does the cleanup.
            @Override
            public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                if(gatt != null && status == BluetoothGatt.GATT_SUCCESS ) {
                    if (discoverCharacteristicsFromService(gatt)){
                        currStatus = BLEStatus.CONNECTED;
                        writeHandler = new RoiBLEWriteHandler(gatt,writeCharacteristic);
                        Completable.complete()
                                .delay(1500,TimeUnit.MILLISECONDS)
                                .doOnComplete(() -> sendDirectCmd())
                                .subscribe();
                    } else {
                        gatt.disconnect();
                    }
                } else if (gatt != null) {
                    gatt.disconnect();
                }
            }

            // Passes the full lower-case UUID string, such as
            // 0000fff4-0000-1000-8000-00805f9b34fb, which onReceiveData upper-cases before its
            // FFF4 check.
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                if (gatt != null) {
                    String uuid = characteristic.getUuid().toString();
                    byte[] value = characteristic.getValue();
                    onReceiveData(uuid,value);
                }
            }
        };
    }

    /**
     * Gson fills result, msg and data by field name, with a new Gson instance on each call.
     */
    private static JniResult parseResult(String jsonData){
        Gson gson = new Gson();
        JniResult result = gson.fromJson(jsonData,JniResult.class);
        return result;
    }

    /**
     * Parses the data string of a GetBLEInfo result; callers read only ble_ssid.
     */
    private static BLEInfo parseBLEInfo(String jsonData){
        Gson gson = new Gson();
        BLEInfo bleInfo = gson.fromJson(jsonData,BLEInfo.class);
        return bleInfo;
    }

    /**
     * A normal session runs DISCONNECTED, then CONNECTING, then CONNECTED after service discovery,
     * then CERTIFIED after the matching message in protocolDecode.
     */
    enum BLEStatus{
        CONNECTING,
        CONNECTED,
        CERTIFIED,
        DISCONNECTED
    }

    /**
     * Gson target for the data string that GetBLEInfo returns. ble_ssid is compared with
     * advertised and connected device names.
     */
    private class BLEInfo{
        String ble_ssid ;
        String ble_pass ;

        public String getBle_ssid() {
            return ble_ssid;
        }

        public void setBle_ssid(String ble_ssid) {
            this.ble_ssid = ble_ssid;
        }

        public String getBle_pass() {
            return ble_pass;
        }

        public void setBle_pass(String ble_pass) {
            this.ble_pass = ble_pass;
        }
    }

    /**
     * Gson target for the replies to SetShareTicket and GetBLEInfo. data holds a further JSON
     * string, which parseBLEInfo reads.
     */
    private class JniResult {
        boolean result ;
        String  msg ;
        String  data ;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
