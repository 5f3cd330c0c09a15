/*
 * Hosts one inflated item that the user can drag anywhere; on release it snaps to the nearer left
 * or right edge, within a top and bottom limit. The two-argument constructor measures the usable
 * screen, adds the item, registers this class as its touch listener and places the item on the
 * right edge after the first layout. onTouch moves the item through animateTo with zero duration.
 * A release with little movement counts as a tap and reports onSuspend(0) to the SuspendListener.
 */
package com.quarero.gac.areavehicle.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.faw.areaveh.R;

import java.lang.reflect.Field;

import dalvenix.tjtech.cc.core.utils.DensityUtils;

public class DragImageView extends RelativeLayout implements View.OnTouchListener {
    private View dragView;
    private View maskView;
    private float lastRawX, lastRawY;
    private float downRawX, downRawY;
    private float screenWidth;
    private float screenHeight;
    // 左右两边的距离, 即当不靠在屏幕左或右时需要放在X轴的坐标
    private float edgeMargin = 10;
    /**
     * Vertical distance kept from the top and bottom of the usable height when a drag ends.
     */
    private float topLimit = 80;
    private SuspendListener suspendListener = null;

    public interface SuspendListener {
        void onSuspend(int code);
    }

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int statusBarHeight = 0;
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        try {
            // Reads the platform's internal status bar height resource by reflection; if any step
            // fails, the height stays 0 and the full display height is used.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            statusBarHeight = getResources().getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels - statusBarHeight;

        dragView = LayoutInflater.from(context).inflate(R.layout.item_image_view, null);
        addView(dragView);
        dragView.setOnTouchListener(this);

        // 获得宽高后设置到正确的位置
        ViewTreeObserver vto = dragView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Runs once after the first layout and then removes itself, so later layouts do
                // not move the item back; it puts the item near the right edge, 66 dp above the
                // vertical middle.
                float x = screenWidth - DensityUtils.dpToPx(context, 50f) - edgeMargin;
                float y = screenHeight / 2 - DensityUtils.dpToPx(context, 66f);
                animateTo(dragView, 0, 0, x, y, 0); //把dragView移动到右侧边缘
                dragView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public boolean onTouch(View v, final MotionEvent event) {
        float left = v.getX();
        float top = v.getY();
        float currentRawX = event.getRawX();
        float currentRawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                downRawX = currentRawX;
                downRawY = currentRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                // The item moves by the raw finger delta since the previous event, so it follows
                // the finger no matter where it was grabbed.
                float moveX = left + (currentRawX - lastRawX);
                float moveY = top + (currentRawY - lastRawY);
                animateTo(dragView, left, top, moveX, moveY, 0);
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                break;

            case MotionEvent.ACTION_UP:
                float x, y;
                // The snap side is chosen by the item's center. With screenWidth 1080 and width
                // 100, left 300 gives a center of 350, below 540, so x becomes edgeMargin 10; left
                // 700 gives 970.
                if (v.getWidth() / 2 + left < screenWidth / 2) {
                    x = edgeMargin;
                } else {
                    x = screenWidth - v.getWidth() - edgeMargin;
                }

                // Clamps vertically so the item stays between topLimit and screenHeight -
                // topLimit.
                if (top < topLimit) {
                    y = topLimit;
                } else if(v.getHeight() + top > screenHeight - topLimit){
                    y = screenHeight - topLimit - v.getHeight();
                } else{
                    y = top;
                }

                animateTo(dragView, left, top, x, y, 0); //把dragView移动到左右两侧边缘
                // Total movement from the down event to the last move of at most 10 px on both
                // axes is treated as a tap.
                if(Math.abs(lastRawX - downRawX) <= 10 && Math.abs(lastRawY - downRawY) <= 10 && suspendListener != null){
                    suspendListener.onSuspend(0);
                }
                break;

            default:
                break;
        }

        // Consuming every event keeps the item receiving the move and up events of the same
        // gesture.
        return true;
    }

    private void initMaskView (Context context){
        maskView = new View(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setVisibility(View.VISIBLE);
    }

    public void setOnSuspendListener(SuspendListener listener){
        this.suspendListener = listener;
    }

    // 移动控件 有动画效果的
    private void animateTo(Object obj, float fromX, float fromY, float toX, float toY, long duration) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(obj, "translationX", fromX, toX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(obj, "translationY", fromY, toY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        // With duration 0 the translation jumps straight to the target values.
        animatorSet.setDuration(duration);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator arg0) {
            }

            public void onAnimationRepeat(Animator arg0) {
            }

            public void onAnimationEnd(Animator arg0) {
            }

            public void onAnimationCancel(Animator animator) {

            }
        });
    }
}
