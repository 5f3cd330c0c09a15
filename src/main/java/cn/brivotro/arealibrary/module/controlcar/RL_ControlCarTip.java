/*
 * One-shot result dialog built on BaseTip: the constructor fills in the text and its colour, and
 * tipShow schedules the tip's own close on the main looper.
 */
package cn.brivotro.arealibrary.module.controlcar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.base.BaseTip;

/**
 * 控车结果提示：显示指令文字（成功绿色、失败红色），2 秒后自动关闭
 */
public class RL_ControlCarTip extends BaseTip {

    private static final long SHOW_MILLIS = 2000;

    private Handler handler = new Handler(Looper.getMainLooper());

    public RL_ControlCarTip(Context context, String text, boolean success) {
        // The tip code is 0, because this tip closes by timer through tipClose, and that path
        // never reaches the callback.
        super(context, R.layout.rl_tip_control_car, 0);
        TextView textView = (TextView) dialog.findViewById(R.id.rl_tip_text);
        textView.setText(text);
        // Green means success and red means failure; both colours are parsed from hex strings on
        // every construction.
        textView.setTextColor(success ? Color.parseColor("#2DBE60") : Color.parseColor("#F05A5A"));
    }

    @Override
    public void tipShow() {
        super.tipShow();
        // The delayed close is not removed when the tip is closed earlier; in that case tipClose
        // finds the dialog not showing and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipClose();
            }
        }, SHOW_MILLIS);
    }
}
