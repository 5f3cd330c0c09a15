/*
 * Two-button dialog. The constructor makes this object the click listener of both buttons, and
 * onClick closes the dialog first, then sends the click to onConfirm or onCancle by comparing the
 * view with leftBtn.
 */
package cn.brivotro.arealibrary.tip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.base.BaseTip;

/**
 * 提示框：一段文字和确认按钮（左）；setRightTitle 后显示第二个按钮（右）。
 * 任一按钮都会关闭提示，左按钮回调 onConfirm，右按钮回调 onCancle。
 */
public class RL_PromptTip extends BaseTip implements View.OnClickListener {

    private TextView leftBtn;
    private TextView rightBtn;
    private ProptTipListener proptTipListener;

    public interface ProptTipListener {
        void onConfirm(BaseTip baseTip);

        void onCancle(BaseTip baseTip);
    }

    public RL_PromptTip(Context context, int tipCode, String text) {
        super(context, R.layout.rl_tip_prompt, tipCode);
        ((TextView) dialog.findViewById(R.id.rl_tip_text)).setText(text);
        leftBtn = (TextView) dialog.findViewById(R.id.rl_tip_left);
        rightBtn = (TextView) dialog.findViewById(R.id.rl_tip_right);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public void setLeftTitle(String title) {
        leftBtn.setText(title);
    }

    /**
     * Setting a title is what makes the right button visible; nothing in this class hides it
     * again.
     */
    public void setRightTitle(String title) {
        rightBtn.setText(title);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void setProptTipListener(ProptTipListener proptTipListener) {
        this.proptTipListener = proptTipListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when no listener is set; tipClose doesn't invoke the BaseTip
        // callback, so a button click does not report the tip code.
        tipClose();
        if (proptTipListener == null) {
            return;
        }
        // Any view other than leftBtn, which means the right button, counts as cancel.
        if (v == leftBtn) {
            proptTipListener.onConfirm(this);
        } else {
            proptTipListener.onCancle(this);
        }
    }
}
