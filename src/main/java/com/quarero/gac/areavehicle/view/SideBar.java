/*
 * Draws a column of the letters A to Z and # spread evenly over the padded height, and turns a
 * touch's y position into a letter index. While the finger is down, each move onto a new in-range
 * index repaints that letter highlighted, tells the listener and shows the letter in the overlay.
 * Up or cancel clears the highlight and hides the overlay. The highlighted index lives in choose,
 * which touch handling writes and onDraw reads.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar of the city list. Touching or sliding over a letter reports it and shows it in the
 * overlay TextView given by setTextView; lifting the finger hides the overlay.
 */
public class SideBar extends View {

    /**
     * There are 27 entries, and that count sets both the wrap_content height and the share of the
     * height each letter gets when it is drawn and touched.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter; -1 means none, and no loop index equals it, so
     * nothing is highlighted.
     */
    private int choose = -1;
    private TextView overlay;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.overlay = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the bar is tall enough for every letter at its text size.
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        // Example: a font spacing of 16 px and no padding ask for 16 * 27 = 432 px.
        int desiredHeight = lineHeight * LETTERS.length + getPaddingTop() + getPaddingBottom();
        // Twice the width of a wide glyph leaves room on both sides of every letter.
        int desiredWidth = (int) Math.ceil(paint.measureText("W")) * 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout may stretch or shrink the bar, so the letters follow the actual height and not
        // the measured font spacing.
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2196F3") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so this puts the baseline where the glyph box is centred in its
            // slot; a slot of 40 with ascent -11 and descent 3 gives a baseline 24 px below the
            // slot top.
            float y = getPaddingTop() + itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: top padding 0 and height 540 give slots of 20 px, so y = 45 yields index 2,
        // "C". A y less than one slot above the padding still truncates to 0.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Repeated events on the same letter and touches outside the letters are ignored,
                // so the listener hears each letter once per visit and the last valid choice stays
                // highlighted.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true without calling super consumes every event here, so onTouchEvent and any
        // OnTouchListener never run for this view.
        return true;
    }

    /**
     * The max keeps the result above zero before layout or when the padding exceeds the height, so
     * the division in dispatchTouchEvent stays finite.
     */
    private float itemHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(available, 1) / LETTERS.length;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
