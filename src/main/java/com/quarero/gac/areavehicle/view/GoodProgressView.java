/*
 * Draws a custom horizontal progress bar over the ProgressBar's own drawing: a grey track, a
 * gradient bar from the left, a round knob at the bar's end and the percentage text to its right.
 * The constructor reads four colors from attributes and starts at 25 percent. setProgressValue
 * stores a new value and requests a redraw, and onDraw scales every size from a 300-unit design
 * width to the measured width.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.faw.areaveh.R;

import logging.util.Logger2;

public class GoodProgressView extends ProgressBar {
    private Paint paint;

    private int progressValue = 0;

    /**
     * Gradient start and end colors. setColors may replace the array, and LinearGradient needs at
     * least two entries.
     */
    private int[] colors = new int[]{0xffff0000, 0xffff00ff,};
    private int trackColor = 0xff888888;
    private int textColor = 0xff888888;


    public GoodProgressView(Context context) {
        this(context, null);
    }

    public GoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoodProgressView, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 2) {
                colors[0] = typedArray.getColor(attr, 0xffff0000);
            } else if (attr == 1) {
                colors[1] = typedArray.getColor(attr, 0xffff00ff);
            } else if (attr == 0) {
                trackColor = typedArray.getColor(attr, 0xff888888);
            } else if(attr == 3){
                textColor = typedArray.getColor(attr, 0xff888888);
            }
        }
        typedArray.recycle();


        paint = new Paint();

        // 设置当前显示的进度
        progressValue = 25;

    }

    public void setProgressValue(int value){
        // Only the upper bound is clamped. The view redraws with the new value.
        if(value > 100) value = 100;

        progressValue = value;
        invalidate();
        Logger2.log("customViewlog: progressValue=" + progressValue);
    }

    public void setColors(int[] cols){
        this.colors = cols;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getMeasuredWidth();
        this.getMeasuredHeight();

        // All geometry scales by width / 300: at a width of 600, rate is 2, so the stroke is 10,
        // the bar length 516 and the text size 24.
        float rate = ((float) w) / 300;
        float mod = rate * 5;
        float centerrMod = rate * 6;
        float centerr = rate* 10;
        float textSize = rate * 12;
        float width = rate* 258;

        paint.setAntiAlias(true);
        paint.setStrokeWidth(mod);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(Color.TRANSPARENT);

        // The bar is centered 15 design units from the top, which is 30 px at rate 2, whatever the
        // view's height.
        float centery = 30 * rate / 2;
        float progressRate = ((float) progressValue) / 100;
        if(progressRate > 1) progressRate = 1;

        int[] cols = new int[colors.length];
        System.arraycopy(colors, 0, cols,0,cols.length);

        paint.setShader(null);
        paint.setColor(trackColor);
        canvas.drawLine(0, centery, w, centery, paint);
        // The gradient spans the full possible bar length, so a short bar shows only the starting
        // part of the gradient.
        LinearGradient lg = new LinearGradient(0, 0, width + 2 * mod, 0, cols, null, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        float startX = mod;
        // At rate 2 and 50 percent, endX is 10 + 516 * 0.5 = 268. Negative values are not clamped
        // and put endX left of startX.
        float endX = startX +width * progressRate;
        canvas.drawLine(startX, centery, endX, centery, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(endX, centery, centerr / 2, paint);

        // Two short slanted strokes left of the knob are drawn only from 2 percent up, since
        // progress is an integer and must exceed 1.8.
        if((progressRate * 100) > 1.8){
            paint.setStrokeWidth(2 * rate);
            float cx1 = (endX - centerrMod );
            float cy1 = (centery - 1.5f * rate );

            float cx2 = (endX - 1f * rate);
            float cy2 = (centery - 3.8f * rate);
            canvas.drawLine(cx1, cy1, cx2, cy2, paint);

            float cy3 = (centery + 1.5f * rate );
            float cy4 = (centery + 3.8f * rate);
            canvas.drawLine(cx1, cy3, cx2, cy4, paint);
        }

        paint.setShader(null);
        paint.setColor(Color.WHITE);
        // A smaller white circle drawn last covers the center of the gradient knob.
        canvas.drawCircle(endX, centery,    centerrMod/ 2, paint);

        paint.setStrokeWidth(2 * rate);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the baseline so the text's box is centered on centery.
        float y = centery + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(progressValue+"%", width + 2 * mod, y, paint);



    }



}
