// Stand-in for LinePagerIndicator of the app maker's MagicIndicator fork (cc.tjtech.indicator), which no
// Maven registry serves: a line along the bottom under the selected title, sliding and changing colour
// with the pager's scroll. Mode 0 spans the whole title, mode 1 only its text.
package cc.tjtech.indicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * MagicIndicator also has MODE_EXACTLY for a fixed line width. This stub has only these two
     * modes.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    /**
     * This stub starts at 3 pixels, where MagicIndicator's LinePagerIndicator starts at 3dp.
     */
    private float lineHeight = 3;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Thickness of the line in pixels. */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** Colour of the line under each page in turn (repeating). */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    private float[] span(int index) {
        View view = titleViews.get(Math.max(0, Math.min(titleViews.size() - 1, index)));
        float left = view.getLeft();
        float right = view.getRight();
        if (mode == MODE_WRAP_CONTENT && view instanceof TextView) {
            TextView tv = (TextView) view;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty()) {
            return;
        }
        float[] from = span(position);
        float[] to = span(position + 1);
        float left = from[0] + (to[0] - from[0]) * offset;
        float right = from[1] + (to[1] - from[1]) * offset;
        if (!colors.isEmpty()) {
            int a = colors.get(position % colors.size());
            int b = colors.get((position + 1) % colors.size());
            paint.setColor((Integer) ARGB.evaluate(offset, a, b));
        }
        // This stub draws a plain rectangle on the bottom edge. Unlike MagicIndicator, it applies
        // no round radius and no x or y offset.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
