/*
 * Collects border and corner settings through chained setters. build() copies them into final
 * locals, so a Transformation keeps the values it was built with even if the builder changes
 * later. The transformation paints the source through a shader into a new bitmap of the same size
 * in the chosen shape, then strokes the border over it.
 */
package com.quarero.gac.areavehicle.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso Transformation that rounds the image's corners (or crops it to an oval) and
 * draws an optional border. Sizes are in pixels of the loaded bitmap.
 */
public class RoundedCornerTransformBuilder {

    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;

    public RoundedCornerTransformBuilder borderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public RoundedCornerTransformBuilder borderWidth(float width) {
        this.borderWidth = width;
        return this;
    }

    public RoundedCornerTransformBuilder cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public RoundedCornerTransformBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        final int color = borderColor;
        final float width = borderWidth;
        final float radius = cornerRadius;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The output has the source's size, and ARGB_8888 leaves the area outside the
                // shape transparent.
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                drawShape(canvas, rect, paint);

                if (width > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setStrokeWidth(width);
                    border.setColor(color);
                    // A stroke is centred on its path, so insetting by half the width keeps the
                    // whole border inside the bitmap: width 4 on a 100x100 image strokes a 96x96
                    // rect running from 2 to 98, which covers 0 to 100.
                    rect.inset(width / 2f, width / 2f);
                    drawShape(canvas, rect, border);
                }
                // Picasso requires the input to be recycled when a new bitmap is returned.
                source.recycle();
                return output;
            }

            private void drawShape(Canvas canvas, RectF rect, Paint paint) {
                if (isOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }

            @Override
            public String key() {
                // Picasso caches results under this key, so the key includes every setting:
                // builders with equal values share cached bitmaps, and differing settings give
                // differing keys.
                return "rounded(r=" + radius + ", b=" + width + ", c=" + color + ", o=" + isOval + ")";
            }
        };
    }
}
