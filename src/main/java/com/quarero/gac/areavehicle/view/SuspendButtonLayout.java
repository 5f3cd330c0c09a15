package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating button that unfolds a column of child buttons above it (the public-car menu of the
 * main screen). Children are numbered from 1, top to bottom.
 * <p>
 * Children declared in the layout are used as they are: the last one is the main button, the
 * ones before it are child buttons 1..n. A layout without children gets a main button and the
 * three menu buttons of the main screen (approvals, apply for a car, my applications).
 */
public class SuspendButtonLayout extends LinearLayout {

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPENED = 1;

    private static final String[] DEFAULT_CHILD_TEXTS = {"用车审批", "申请用车", "申请记录"};

    private final List<View> childButtons = new ArrayList<>();
    /**
     * Per child: false keeps it hidden even while the menu is open.
     */
    private final List<Boolean> childEnabled = new ArrayList<>();
    private View mainButton;
    private boolean opened;
    private OnSuspendListener listener;

    public SuspendButtonLayout(Context context) {
        this(context, null);
    }

    public SuspendButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpButtons();
    }

    private void setUpButtons() {
        if (mainButton != null) {
            return;
        }
        if (getChildCount() == 0) {
            for (String text : DEFAULT_CHILD_TEXTS) {
                addView(createButton(text, Color.WHITE, Color.parseColor("#2196F3")));
            }
            addView(createButton("公务用车", Color.parseColor("#2196F3"), Color.WHITE));
        }
        int count = getChildCount();
        mainButton = getChildAt(count - 1);
        for (int i = 0; i < count - 1; i++) {
            final int position = i + 1;
            View child = getChildAt(i);
            child.setVisibility(GONE);
            child.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChildButtonClick(position);
                }
            });
            childButtons.add(child);
            childEnabled.add(true);
        }
        mainButton.setOnClickListener(v -> {
            if (opened) {
                hideSuspendChildButtons();
            } else {
                showSuspendChildButtons();
            }
        });
    }

    public void setOnSuspendListener(OnSuspendListener listener) {
        this.listener = listener;
    }

    /**
     * @param position 1-based child number; out of range is ignored
     */
    public void setChildVisible(int position, boolean visible) {
        setUpButtons();
        int index = position - 1;
        if (index < 0 || index >= childButtons.size()) {
            return;
        }
        childEnabled.set(index, visible);
        childButtons.get(index).setVisibility(opened && visible ? VISIBLE : GONE);
    }

    public void showSuspendChildButtons() {
        setUpButtons();
        for (int i = 0; i < childButtons.size(); i++) {
            childButtons.get(i).setVisibility(childEnabled.get(i) ? VISIBLE : GONE);
        }
        setOpened(true);
    }

    public void hideSuspendChildButtons() {
        setUpButtons();
        for (View child : childButtons) {
            child.setVisibility(GONE);
        }
        setOpened(false);
    }

    private void setOpened(boolean opened) {
        if (this.opened == opened) {
            return;
        }
        this.opened = opened;
        if (listener != null) {
            listener.onButtonStatusChanged(opened ? STATUS_OPENED : STATUS_CLOSED);
        }
    }

    private TextView createButton(String text, int background, int textColor) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        int padding = dp(10);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(dp(20));
        shape.setStroke(dp(1), Color.parseColor("#2196F3"));
        button.setBackground(shape);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        button.setLayoutParams(params);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnSuspendListener {
        void onButtonStatusChanged(int status);

        void onChildButtonClick(int position);
    }
}
