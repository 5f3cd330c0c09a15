/*
 * Draws two copies of one sine wave, each filled down to the bottom of the view and scrolled
 * sideways by its own phase, to make a moving double wave. onSizeChanged builds a table of wave
 * heights with one entry per pixel column, and onDraw reads it at each phase. After each frame
 * onDraw advances both phases and, while animation is on, starts a thread that waits 20 ms and
 * posts the next redraw. setAnim switches that loop on or off.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.faw.areaveh.R;

/**
 * 双波浪View
 */

public class DoubleWaveView extends View {


    //振幅
    private static int waveAmplitude = 0;
    //基准高度
    private static int baseLevel = 0;
    //波浪底部间隔
    private static int bottomMargin = 0;
    //波浪颜色
    private static int waveColor = 0x881e90ff;
    //第一个波浪速度
    private static int firstWaveSpeed = 0;
    //第二个波浪速度
    private static int secondWaveSpeed = 0;
    //第一个波浪步长
    private int firstWaveStep;
    //第二个波浪步长
    private int secondWaveStep;

    private DrawFilter drawFilter;
    private Paint paint;

    private int viewWidth;
    private int viewHeight;
    private float[] waveHeights;
    private float angleStep;

    private int firstPhase;
    private int secondPhase;
    private boolean isAnimation = true;


    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The amplitude, color, speeds and bottom margin are static, so every instance shares
        // whatever the last constructed one read. The loop visits only attributes that are
        // actually set, so an attribute left out keeps the current static value rather than the
        // getter's default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleWaveView, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                //值类型： dimension -通过typedArray.getDimensionPixelSize获取
                waveAmplitude = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));

            } else if (attr == 3) {

                //值类型：color - 通过typedArray.getColor获取
                waveColor = typedArray.getColor(attr, 0x881e90ff);

            } else if (attr == 1) {
                //值类型：integer - 通过typedArray.getInteger获取
                firstWaveSpeed = typedArray.getInteger(attr, 7);

            } else if (attr == 2) {
                //值类型：integer - 通过typedArray.getInteger获取
                secondWaveSpeed = typedArray.getInteger(attr, 5);
            } else if (attr == 4) {
                bottomMargin = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
            }
        }
        typedArray.recycle();
        // Speeds are given in dp and become per-frame pixel steps; speed 7 at density 2 gives a
        // step of 14 px per frame.
        firstWaveStep = dpToPx(context, firstWaveSpeed);
        secondWaveStep = dpToPx(context, secondWaveSpeed);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        int i = 0, j = 0;
        // Before onSizeChanged has run, viewWidth is 0 and nothing is drawn. Each column gets two
        // vertical lines from a wave point down to the bottom edge, one for each wave.
        for (int x = 0; x < viewWidth; x++) {
            if ((firstPhase + x) < viewWidth) {
                canvas.drawLine(x, viewHeight - waveHeights[(firstPhase + x)] - bottomMargin, x, viewHeight, paint);
            } else {
                // Past the end of the table the index wraps: i starts at 0 at the first column
                // where firstPhase + x reaches viewWidth, so it equals firstPhase + x - viewWidth.
                // With width 400 and phase 350, column 60 reads index 10.
                canvas.drawLine(x, viewHeight - waveHeights[i] - bottomMargin, x, viewHeight, paint);
                i++;
            }
            if ((secondPhase + x) < viewWidth) {
                canvas.drawLine(x, viewHeight - waveHeights[(secondPhase + x)] - bottomMargin, x, viewHeight, paint);
            } else {
                canvas.drawLine(x, viewHeight - waveHeights[j] - bottomMargin, x, viewHeight, paint);
                j++;
            }
        }

        // The phases advance after drawing, so the next frame shows each wave shifted by its step;
        // they go back to 0 once they pass the width.
        firstPhase += firstWaveStep;
        secondPhase += secondWaveStep;
        if (firstPhase >= viewWidth) {
            firstPhase = 0;
        }
        if (secondPhase > viewWidth) {
            secondPhase = 0;
        }

        if (isAnimation) {
            // Each frame starts one short-lived thread. The chain ends once isAnimation is false,
            // because the next onDraw posts no further redraw.
            new Thread(runnable).start();
        }

    }

    public void setAnim(Boolean isStart) {
        // Acts only when the state changes; turning animation on posts a redraw, and that redraw
        // restarts the thread chain from onDraw.
        if (isAnimation == !isStart) {
            isAnimation = isStart;
            postInvalidate();
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        waveHeights = new float[this.viewWidth];
        // One full sine period spans the width: with width 360 the step is about 0.01745 rad, so
        // waveHeights[90] equals waveAmplitude plus baseLevel.
        angleStep = (float) (Math.PI * 2 / viewWidth);
        for (int x = 0; x < viewWidth; x++) {
            waveHeights[x] = (float) (waveAmplitude * Math.sin(angleStep * x) + baseLevel);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(20);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * dp转px
     */
    public int dpToPx(Context context, float dpVal) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 is 10.5, and adding 0.5 before
        // truncating gives 11.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     */
    public int pxToDp(Context context, float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
