/*
 * Waiting dialog with a 20-second timeout. tipShow arms the timeout runnable, and tipClose removes
 * it before dismissing, so closing before the deadline suppresses failed(). When the timer fires,
 * the runnable calls tipClose and then notifies the listener, if one is set.
 */
package cn.brivotro.arealibrary.module.returncar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.base.BaseTip;

/**
 * 蓝牙还车等待提示：等待车辆蓝牙数据，20 秒内未被关闭则自行关闭并回调 BluetoothGetDataFailed.failed()
 */
public class RL_BlueBackCarTip extends BaseTip {

    private static final long TIMEOUT_MILLIS = 20 * 1000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGetDataFailed bluetoothGetDataFailed;

    /**
     * Reusing one Runnable instance lets removeCallbacks find it; if tipShow is called twice, both
     * queued posts are removed by a single tipClose.
     */
    private Runnable timeout = new Runnable() {
        @Override
        public void run() {
            tipClose();
            if (bluetoothGetDataFailed != null) {
                bluetoothGetDataFailed.failed();
            }
        }
    };

    public interface BluetoothGetDataFailed {
        void failed();
    }

    public RL_BlueBackCarTip(Context context, String text, boolean cancelable) {
        super(context, R.layout.rl_tip_progress, 0);
        ((TextView) dialog.findViewById(R.id.rl_tip_text)).setText(text);
        // When cancelable, the back key dismisses the dialog directly without going through
        // tipClose, so the timeout stays armed and failed() can still fire.
        dialog.setCancelable(cancelable);
    }

    public void setBluetoothGetDataFailed(BluetoothGetDataFailed bluetoothGetDataFailed) {
        this.bluetoothGetDataFailed = bluetoothGetDataFailed;
    }

    @Override
    public void tipShow() {
        super.tipShow();
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    @Override
    public void tipClose() {
        handler.removeCallbacks(timeout);
        super.tipClose();
    }
}
