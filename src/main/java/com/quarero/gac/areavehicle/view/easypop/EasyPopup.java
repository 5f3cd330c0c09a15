package com.quarero.gac.areavehicle.view.easypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * PopupWindow builder: create(), the setters, then apply() inflates the content view and hands it
 * to the ViewListener; showAsDropDown / showAtAnchorView show it next to a view. With the
 * background dim on, the activity behind is darkened while the popup shows.
 */
public class EasyPopup {

    /**
     * Vertical placement for showAtAnchorView, relative to the anchor.
     */
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int Y_ALIGN_TOP = 3;
    public static final int Y_ALIGN_BOTTOM = 4;

    /**
     * Horizontal placement for showAtAnchorView, relative to the anchor.
     */
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;
    public static final int X_ALIGN_LEFT = 3;
    public static final int X_ALIGN_RIGHT = 4;

    private Context context;
    private int layoutId;
    private int animationStyle;
    private ViewListener viewListener;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private PopupWindow.OnDismissListener dismissListener;

    private PopupWindow popupWindow;
    private View contentView;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    public EasyPopup setOnViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * @param dimValue 0 (no dim) to 1 (black)
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Builds the PopupWindow; call after the setters and before showing.
     */
    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A background is what lets a touch outside close the window on older releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            clearDim();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        if (viewListener != null) {
            viewListener.initViews(contentView, this);
        }
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Below the anchor, its left edges aligned, moved by (x, y).
     */
    public void showAsDropDown(View anchor, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        applyDim();
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /**
     * @param yGravity one of the Y_ constants
     * @param xGravity one of the X_ constants
     * @param x        extra horizontal offset in px
     * @param y        extra vertical offset in px
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        int offsetX;
        switch (xGravity) {
            case X_LEFT:
                offsetX = -popupWidth;
                break;
            case X_RIGHT:
                offsetX = anchorWidth;
                break;
            case X_ALIGN_LEFT:
                offsetX = 0;
                break;
            case X_ALIGN_RIGHT:
                offsetX = anchorWidth - popupWidth;
                break;
            case X_CENTER:
            default:
                offsetX = (anchorWidth - popupWidth) / 2;
                break;
        }
        // showAsDropDown measures y from the anchor's bottom edge.
        int offsetY;
        switch (yGravity) {
            case Y_ABOVE:
                offsetY = -(popupHeight + anchorHeight);
                break;
            case Y_BELOW:
                offsetY = 0;
                break;
            case Y_ALIGN_TOP:
                offsetY = -anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                offsetY = -popupHeight;
                break;
            case Y_CENTER:
            default:
                offsetY = -(popupHeight + anchorHeight) / 2;
                break;
        }
        applyDim();
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void applyDim() {
        if (!backgroundDimEnable || !(context instanceof Activity) || dimDrawable != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        root.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable == null || !(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = root.getOverlay();
        overlay.remove(dimDrawable);
        dimDrawable = null;
    }

    /**
     * Called once by apply() with the inflated content view, to find its views and set listeners.
     */
    public interface ViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
