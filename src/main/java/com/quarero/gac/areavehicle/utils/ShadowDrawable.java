/*
 * Draws a rounded rectangle whose paint carries a shadow layer, inset from the drawable's bounds
 * on the sides that ShadowProperty selects. onBoundsChange computes the inset drawRect from the
 * bounds, the shadow offset and the side bit mask. draw then paints that rect twice: once
 * normally, which also draws the shadow, and once over the same shape with an SRC_OUT transfer
 * mode.
 */
package com.quarero.gac.areavehicle.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    private ShadowProperty shadowProperty;
    private int viewWidth;
    private int viewHeight;
    private int shadowOffset;
    private RectF drawRect;
    private Paint paint;
    private RectF bounds = new RectF();
    private float cornerRadiusX;
    private float cornerRadiusY;
    /**
     * SRC_OUT keeps the source only where the destination was transparent and drops the
     * destination, so pixels the first pass made fully opaque end up cleared.
     */
    private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    /**
     * @param color 颜色需要带透明度，详情阅读{@link Paint#setShadowLayer(float, float, float, int)}
     */
    public ShadowDrawable(ShadowProperty shadowProperty, int color, float cornerRadiusX,
                          float cornerRadiusY) {
        this.shadowProperty = shadowProperty;
        // The offset is read once, so later changes to it are not seen; the side mask, in
        // contrast, is read on each bounds change.
        this.shadowOffset = shadowProperty.getShadowOffset();
        this.cornerRadiusX = cornerRadiusX;
        this.cornerRadiusY = cornerRadiusY;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setShadowLayer(shadowProperty.getShadowRadius(), shadowProperty
                        .getShadowDx(), shadowProperty.getShadowDy(),
                shadowProperty.getShadowColor());
        drawRect = new RectF();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A zero or negative size is ignored and the previous drawRect stays in use.
        if (((bounds.right - bounds.left) <= 0) || ((bounds.bottom - bounds.top) <= 0)) {
            return;
        }
        this.bounds.left = bounds.left;
        this.bounds.right = bounds.right;
        this.bounds.top = bounds.top;
        this.bounds.bottom = bounds.bottom;
        viewWidth = (int) (this.bounds.right - this.bounds.left);
        viewHeight = (int) (this.bounds.bottom - this.bounds.top);
        // 重新设置阴影的绘制尺寸，按阴影所在的边（左 0x1、上 0x10、右 0x100、下 0x1000）留出偏移
        int shadowSide = shadowProperty.getShadowSide();
        int l = (shadowSide & 0x1) == 0x1 ? shadowOffset :
                0;
        int t = (shadowSide & 0x10) == 0x10 ? shadowOffset : 0;
        int r = viewWidth - ((shadowSide & 0x100) == 0x100 ?
                shadowOffset : 0);
        int b = viewHeight - ((shadowSide & 0x1000) == 0x1000 ?
                shadowOffset : 0);
        // Example: bounds of 200x100, offset 10 and side mask 0x1|0x1000 give drawRect (10, 0,
        // 200, 90).
        drawRect = new RectF(l, t, r, b);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Reset first because the paint still carries clearMode from the end of the previous draw.
        paint.setXfermode(null);
        canvas.drawRoundRect(drawRect, cornerRadiusX, cornerRadiusY, paint);
        paint.setXfermode(clearMode);
        canvas.drawRoundRect(drawRect, cornerRadiusX, cornerRadiusY, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Returns this for chaining; it does not invalidate, so the new color shows on the next draw.
     */
    public ShadowDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }
}
