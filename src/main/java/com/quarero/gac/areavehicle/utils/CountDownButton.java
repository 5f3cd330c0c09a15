/*
 * Runs a countdown on a Button, disabling it while the remaining seconds are shown, then restoring
 * its label, re-enabling it and optionally notifying an OnFinishListener. The constructor builds
 * the CountDownTimer once. start disables the button and runs the timer, and reset cancels it
 * early and restores the label at once.
 */
package com.quarero.gac.areavehicle.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButton {
    private Button button;
    private CountDownTimer timer;
    private String defaultText = "";
    private OnFinishListener finishListener;

    public CountDownButton(Button button, String defaultText, int interTime, int intervalTime) {
        if (button == null) {
            return;
        }
        this.defaultText = defaultText;
        this.button = button;
        // Seconds are converted to milliseconds, and the tick interval is shortened by 10 ms: for
        // example, 60 and 1 give a 60000 ms countdown with 990 ms ticks.
        timer = new CountDownTimer(interTime * 1000, intervalTime * 1000 - 10) {
            @Override
            public void onTick(long miscsec) {
                // small offset compensates for tick delay before truncating to seconds
                long sec = (miscsec + 15) / 1000;
                // Example: a tick at 58990 ms gives (58990 + 15) / 1000 = 59, shown as "59s".
                button.setText(sec + "s");
            }

            @Override
            public void onFinish() {
                // Reached only when the time runs out. CountDownTimer.cancel in reset does not
                // call onFinish, so the listener fires only on natural completion.
                button.setEnabled(true);
                button.setText(defaultText);
                if (finishListener != null) {
                    finishListener.onFinish2();
                }
            }
        };
    }

    public CountDownButton(Button button) {
        // Defaults to a 60-second countdown ticking every second, with a fixed label restored at
        // the end.
        this(button, "获取验证码", 60, 1);
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void reset() {
        button.setText(defaultText);
        button.setEnabled(true);
        timer.cancel();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish2();
    }
}
