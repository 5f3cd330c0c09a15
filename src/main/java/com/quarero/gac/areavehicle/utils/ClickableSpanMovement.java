/*
 * Makes clickable spans in a TextView respond to touch. On a down or up event the touch point is
 * turned into a character offset through the text layout, and the first span at that offset is
 * clicked, but only on up. Any other action clears the selection, and every event is reported as
 * handled.
 */
package com.quarero.gac.areavehicle.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovement extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView tv, Spannable buf, MotionEvent ev) {
            ClickableSpan[] link;
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Padding is removed and scroll is added so that x and y are in the layout's own
                // coordinates, which getLineForVertical and getOffsetForHorizontal expect.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                Layout layout = tv.getLayout();
                x += tv.getScrollX();
                y += tv.getScrollY();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                link = buf.getSpans(off, off, ClickableSpan.class);
                 if (link.length != 0 && action == MotionEvent.ACTION_UP) {
                    link[0].onClick(tv);
                }
                return true;
            }
            Selection.removeSelection(buf);
            return true;
        }
}
