/*
 * Gesture listener that turns vertical flings into onSwipeUp or onSwipeDown calls. Every other
 * gesture callback returns false or does nothing.
 */
package com.quarero.gac.areavehicle.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 上下滑动手势监听
 */
public abstract class SwipeListener implements GestureDetector.OnGestureListener {

	protected static final float swipeThreshold = 40;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Start y 500 and end y 420 give 80, which is over 40, so this is a swipe up. The vertical
		// test runs first, so a diagonal fling whose spans both exceed 40 counts as vertical.
		if (e1.getY() - e2.getY() > swipeThreshold) {
			onSwipeUp();
			return true;
		} else if (e2.getY() - e1.getY() > swipeThreshold) {
			onSwipeDown();
			return true;
		}
		// A horizontal fling over the threshold is consumed by returning true but triggers no
		// callback.
		if (e1.getX() - e2.getX() > swipeThreshold) {
			return true;
		} else if (e2.getX() - e1.getX() > swipeThreshold) {
			return true;
		}
		return false;
	}

	// 在这里添加向上滑动的处理
	public abstract void onSwipeUp();

	// 在这里添加向下滑动的处理
	public abstract void onSwipeDown();
}
