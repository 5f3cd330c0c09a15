/*
 * A plain ScrollView subclass that only passes its three constructors on to ScrollView, so it
 * scrolls exactly as ScrollView does and can be inflated from layouts.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The price panel's ScrollView on the confirm-order screen.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
