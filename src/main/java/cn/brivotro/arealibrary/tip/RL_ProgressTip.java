/*
 * Indeterminate progress dialog with tip code 0; nothing closes it on a timer, so the caller must
 * call tipClose.
 */
package cn.brivotro.arealibrary.tip;

import android.content.Context;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.base.BaseTip;

/**
 * 加载中提示（转圈加文字），由调用方关闭
 */
public class RL_ProgressTip extends BaseTip {

    public RL_ProgressTip(Context context, String text, boolean cancelable) {
        super(context, R.layout.rl_tip_progress, 0);
        ((TextView) dialog.findViewById(R.id.rl_tip_text)).setText(text);
        dialog.setCancelable(cancelable);
    }
}
