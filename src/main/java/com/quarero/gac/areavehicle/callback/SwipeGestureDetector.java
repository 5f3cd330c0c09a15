/*
 * GestureDetector subclass whose five constructors each pass their arguments straight to the
 * matching GestureDetector constructor. The only addition is a protected swipeThreshold constant
 * of 30, which subclasses can read.
 */
package com.quarero.gac.areavehicle.callback;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public class SwipeGestureDetector extends GestureDetector {
	protected static final float swipeThreshold = 30;

	public SwipeGestureDetector(Context context, OnGestureListener listener,
			Handler handler) {
		super(context, listener, handler);
	}

	public SwipeGestureDetector(Context context, OnGestureListener listener) {
		super(context, listener);
	}

	public SwipeGestureDetector(OnGestureListener listener, Handler handler) {
		super(listener, handler);
	}

	public SwipeGestureDetector(OnGestureListener listener) {
		super(listener);
	}

	public SwipeGestureDetector(Context context, OnGestureListener listener,
			Handler handler, boolean ignoreMultitouch) {
		super(context, listener, handler, ignoreMultitouch);
	}

}
