/*
 * Draws a step progress bar into an off-screen bitmap and copies that bitmap onto the view in
 * onDraw. setNum maps a step number to a percentage. setProgress turns that percentage into a
 * pixel width and redraws the grey track, the gradient fill and an arrow image into a fresh
 * buffer. onDraw records the view width and rebuilds the buffer with it. The context must be an
 * Activity, since init reads the screen width through its window manager.
 */
package com.quarero.gac.areavehicle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.faw.areaveh.R;

public class ProgressSeek extends View {

    /**
     * Buffer of screenWidth by twice barHeight pixels, replaced on every setProgress call.
     */
    private Canvas bufferCanvas;
    private Bitmap bufferBitmap;
    private Paint backgroundPaint, progressPaint;
    private int strokeWidth;
    private int barHeight;
    private Context context;
    private int progress;  //进度
    private int progressPx; //进度对应的像素宽度
    private Bitmap arrowBitmap;
    private int viewWidth;
    private int screenWidth;

    private static final int gradientStartColor = Color.parseColor("#68974c");
    private static final int gradientEndColor = Color.parseColor("#a1d079");


    public ProgressSeek(Context context) {
        super(context);
        init(context);
    }

    public ProgressSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressSeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int dpToPx(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context) {
        this.context = context;
        arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.arrow_right);
        strokeWidth = 10;
        barHeight = 10;
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#cccccc"));
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setDither(true);
        progressPaint.setAntiAlias(true);


        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

    }

    public void setNum(int num) {

        // Step 1 is empty, steps 2 and 3 are 37 and 63 percent, and any other number, including 0
        // or a negative one, is full.
        if (num == 1) {
            setProgress(0);
        } else if ((num == 2)) {
            setProgress(37);
        } else if (num==3){
            setProgress(63);
        }else {
            setProgress(100);
        }
    }

    public void setProgress(int p) {
        this.progress = p;
        // Until a nonzero pixel width exists, the screen width is used; after that, the view width
        // taken in onDraw. At a screen width of 1080, 37 percent gives 399 px.
        if (progressPx==0){
            progressPx = (screenWidth * p) / 100;
        }else {
            progressPx = (viewWidth * p) / 100;
        }

        // The old bitmap is recycled before a new one is allocated, so only one buffer is held at
        // a time.
        if (bufferBitmap != null) {
            if (!bufferBitmap.isRecycled()) {
                bufferBitmap.recycle();
                bufferBitmap = null;
            }
            bufferCanvas = null;
        }
        if (screenWidth != 0 && barHeight != 0) {
            // The track fills the rectangle from y = barHeight to y = strokeWidth + 10, that is 10
            // to 20 px, across the full screen width.
            bufferBitmap = Bitmap.createBitmap(screenWidth, barHeight * 2, Bitmap.Config.ARGB_8888);
            if (bufferCanvas == null) {
                bufferCanvas = new Canvas();
                bufferCanvas.setBitmap(bufferBitmap);
            }
            RectF rectf = new RectF();
            rectf.left = 0;
            rectf.top = barHeight;
            rectf.right = screenWidth;
            rectf.bottom = strokeWidth + 10;
            bufferCanvas.drawRoundRect(rectf, 5, 5, backgroundPaint);

            // At 0 percent only the grey track is drawn.
            if (progress > 0) {
                Shader shadowColor = new LinearGradient(0, 0, progressPx, strokeWidth, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                progressPaint.setShader(shadowColor);

                RectF rectf1 = new RectF();
                rectf.left = 0;
                rectf.top = barHeight;
                rectf.right = progressPx;
                rectf.bottom = strokeWidth + 10;

                bufferCanvas.drawRoundRect(rectf, 5, 5, progressPaint);


                // The arrow's left edge sits 2 px left of the fill's end, and its top 11 px down.
                bufferCanvas.drawBitmap(arrowBitmap, progressPx - strokeWidth+8, barHeight/2+6, new Paint());
            }
            invalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();

        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0, 0, paint);
        }
        // The width is read here because it is only known after layout; setProgress then rebuilds
        // the buffer with it.
        viewWidth = this.getWidth();
        setProgress(progress);
    }
}
