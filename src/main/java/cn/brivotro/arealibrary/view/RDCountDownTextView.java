/*
 * Counts down in whole seconds with an Android CountDownTimer and shows the text a listener builds
 * for each tick and for the end. A view runs at most one timer: a new countdown cancels the
 * previous one, and detaching from the window cancels it too. Without a listener the text is left
 * unchanged.
 */
package cn.brivotro.arealibrary.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文字：beginCountDown(秒) 后每秒显示 OnCountDownEvent.countDownChanging(剩余秒数) 的返回值，
 * 结束时显示 countDownFinished() 的返回值
 */
public class RDCountDownTextView extends TextView {

    private CountDownTimer timer;
    private OnCountDownEvent onCountDownEvent;

    public interface OnCountDownEvent {
        /**
         * @param millisUntilFinished 剩余秒数（向上取整）
         * @return 倒计时中显示的文字
         */
        String countDownChanging(long millisUntilFinished);

        /**
         * @return 倒计时结束后显示的文字
         */
        String countDownFinished();
    }

    public RDCountDownTextView(Context context) {
        super(context);
    }

    public RDCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RDCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownEvent(OnCountDownEvent onCountDownEvent) {
        this.onCountDownEvent = onCountDownEvent;
    }

    public void beginCountDown(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        // The 1000L makes the product a long, so a large second count cannot overflow int.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountDownEvent != null) {
                    // millisUntilFinished is seldom an exact multiple of 1000, so adding 999
                    // rounds up: 4980 ms gives 5, and 1 ms still gives 1 rather than 0.
                    setText(onCountDownEvent.countDownChanging((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (onCountDownEvent != null) {
                    setText(onCountDownEvent.countDownFinished());
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
