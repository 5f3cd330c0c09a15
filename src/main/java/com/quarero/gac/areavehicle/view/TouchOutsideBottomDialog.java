/*
 * Bottom sheet dialog that pins itself to the bottom at full width, takes its height from
 * setMaxHeight, and reports touches outside its window. onTouchEvent checks each unconsumed touch
 * against the decor view bounds widened by the window touch slop. Touches outside go to
 * notifyTouchOutside, which calls the listener if one is set and logs. The event is still passed
 * to the base class afterwards, so its own outside-touch handling still runs.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import logging.util.Logger2;

public class TouchOutsideBottomDialog extends BottomSheetDialog{

    public interface OnTouchOutsideListener {

        /**
         * 点击了外部
         * @param event MotionEvent
         */
        void onTouchOutside(MotionEvent event);
    }

    /**
     * Optional; notifyTouchOutside checks it for null.
     */
    private OnTouchOutsideListener touchListener;

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        touchListener = listener;
    }

    public TouchOutsideBottomDialog(@NonNull Context context) {
        super(context);
    }

    public TouchOutsideBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Must be called before the first show, because onCreate reads maxHeight only once. Left at 0,
     * the window fills the parent height.
     */
    public void setMaxHeight(int h){
        maxHeight = h;
    }
    protected TouchOutsideBottomDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    int maxHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int barHeight = getStatusBarHeight(getContext());
        // The height is maxHeight minus 130dp. For example, 1800 px at density 3 gives 1800 - 390
        // = 1410 px. A result of 0 or less falls back to MATCH_PARENT.
        int height = maxHeight - dp2px(getContext(), 130F);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height));
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public boolean dispatchGenericMotionEvent(@NonNull MotionEvent ev) {
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * Rounds to the nearest pixel: 130 dp at density 2.75 gives 357.5 + 0.5, which truncates to
     * 358.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static int getScreenHeight(Context context) {
        int screenHeight = 1080;
        if (context != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            screenHeight = outMetrics.heightPixels;
        }
        return screenHeight;
    }
    /**
     * Reads the platform status_bar_height dimension. If the resource is not found, the id is 0
     * and the result stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }



    /**
     * Dialog.onTouchEvent receives only touches that no view in the window consumed, such as
     * touches outside its bounds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchOutside(getContext(), event)) {
            notifyTouchOutside(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 触摸了dialog以外
     * @param event
     */
    protected void notifyTouchOutside(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchOutside(event);
        }
        Logger2.log("jdoeonTouchOutside: 外部");

    }

    /**
     * 判断是否是触摸dialog外侧
     * @param context
     * @param event
     * @return
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        // Coordinates are relative to the window, so an outside touch is negative or beyond the
        // decor view size. The slop widens the bounds: with slop 16 on a 1080 px wide window, x =
        // -10 counts as inside and x = 1100 counts as outside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
