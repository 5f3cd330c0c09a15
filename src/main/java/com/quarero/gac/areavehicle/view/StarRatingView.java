/*
 * Draws five star bitmaps in a row, each an empty star overdrawn by all or the left half of a full
 * star according to rate, and maps touches to a new rate. onMeasure, onDraw and onTouchEvent share
 * the same star size and spacing, so a touch's x lines up with the drawn stars. setRate clamps and
 * redraws. Touches change the rate, redraw and report the new value, but only while a listener is
 * set and the view is enabled.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.faw.areaveh.R;

/**
 * Five stars showing a rate from 0 to 10, one unit per half star: 7 shows three and a half stars.
 * While a listener is set, touching or sliding over the stars changes the rate (at least 1) and
 * reports it; setRate only redraws and does not call the listener.
 */
public class StarRatingView extends View {

    private static final int STAR_COUNT = 5;
    /**
     * Two units per star, one per half star, so 10.
     */
    private static final int MAX_RATE = STAR_COUNT * 2;

    /**
     * decodeResource can return null; drawPart then skips that bitmap instead of drawing it.
     */
    private final Bitmap emptyStar;
    private final Bitmap fullStar;
    private final int starSize;
    private final int starSpacing;
    /**
     * Reused by every drawPart call so that onDraw allocates nothing.
     */
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    /**
     * Stays in 0..MAX_RATE: setRate clamps to that range, and touches clamp to 1..MAX_RATE.
     */
    private int rate;
    private OnRateChangeListener listener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyStar = BitmapFactory.decodeResource(getResources(), R.mipmap.star_normal);
        fullStar = BitmapFactory.decodeResource(getResources(), R.mipmap.star_pre);
        starSize = dp(24);
        starSpacing = dp(10);
    }

    public void setRate(int rate) {
        // Example: setRate(12) stores 10 and setRate(-3) stores 0.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public int getRate() {
        return rate;
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 24 dp stars and 10 dp gaps this is 5 * 24 + 4 * 10 = 160 dp plus padding.
        int width = starSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            // The empty star is drawn first under every slot, so a half star leaves its empty
            // right half showing.
            drawPart(canvas, emptyStar, left, top, 1f);
            // Units left for star i; rate 7 gives 7, 5, 3, 1 and -1, so stars 0 to 2 are full,
            // star 3 is half and star 4 is empty.
            int filled = rate - i * 2;
            if (filled >= 2) {
                drawPart(canvas, fullStar, left, top, 1f);
            } else if (filled == 1) {
                drawPart(canvas, fullStar, left, top, 0.5f);
            }
        }
    }

    /**
     * Draws the left `fraction` of the star bitmap into the star's square.
     */
    private void drawPart(Canvas canvas, Bitmap bitmap, float left, float top, float fraction) {
        if (bitmap == null) {
            return;
        }
        // The source width follows the fraction in the bitmap's own pixels, and only the
        // destination is scaled to starSize.
        src.set(0, 0, Math.round(bitmap.getWidth() * fraction), bitmap.getHeight());
        dst.set(left, top, left + starSize * fraction, top + starSize);
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float step = starSize + starSpacing;
            // Example with starSize 72 px and spacing 30 px (step 102): x = 150 gives star 1 and
            // inStar 48, past the middle at 36, so the rate is 4, while x = 110 gives inStar 8 and
            // rate 3. A touch in the gap after a star counts that star as full.
            int star = (int) (x / step);
            float inStar = x - star * step;
            int newRate = star * 2 + (inStar < starSize / 2f ? 1 : 2);
            // An x left of the first star or past the last one clamps to 1 or MAX_RATE, so a touch
            // can never set 0.
            newRate = Math.max(1, Math.min(MAX_RATE, newRate));
            // ACTION_DOWN reports even an unchanged rate, so a tap on the current value still
            // reaches the listener.
            if (newRate != rate || action == MotionEvent.ACTION_DOWN) {
                rate = newRate;
                invalidate();
                listener.onRateChange(rate);
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int dp(float value) {
        // The cast truncates, so star size and spacing round down to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
