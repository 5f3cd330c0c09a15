/*
 * Shows a battery level as a horizontal row of ten image segments and picks a status message and
 * colour for that level. The constructors read segment spacing and width from styled attributes,
 * then build the segments, so both values must be set before createSegments runs. setBatter lights
 * the first percent/10 segments with its band's image and greys the rest. It also stores the
 * message and colour that getMsg and getColor return afterwards.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.faw.areaveh.R;

import java.util.ArrayList;
import java.util.List;

import logging.util.Logger2;

public class BatteryView extends LinearLayout {

    /**
     * The ten segment views in display order, filled once by createSegments.
     */
    private List<ImageView> segments;
    private int segmentSpacing;
    private int segmentWidth;
    /**
     * Stays 0 until setBatter runs, so getColor returns 0 before then.
     */
    private int batteryColor;
    private String message = "当前电量充足，请放行使用";

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyleAttr, defStyleRes);
        // 0: 格子间距，1: 格子宽度
        segmentSpacing = typedArray.getDimensionPixelSize(0, 5);
        segmentWidth = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
        // createSegments reads segmentSpacing and segmentWidth, so it must come after they are
        // read.
        createSegments(context);
    }

    public String getMsg(){
        return message;
    }
    public int getColor(){
        return batteryColor;
    }

    public void setBatter(int percent) {
        Logger2.log("BatteryViewsetBatter: " + percent);//0-100
        // Integer division drops the remainder, so 57 lights 5 segments, 9 lights none and 100
        // lights all ten. Values over 100 still light only ten, because the loops stop at
        // segments.size().
        int displayCount = (int) percent / 10;//0-10
        // Bands are chosen top-down: 60 and up green, 40-59 green with a different message, 20-39
        // yellow, 5-19 orange, and anything lower, including negatives, red. For example, 15 is
        // orange with one segment lit.
        if (percent >= 60) {
            message = "当前电量充足，请放心使用";
            batteryColor = Color.parseColor("#27b361");
            for (int i = 0; i < segments.size(); i++) {
                ImageView imageView = segments.get(i);
                if (i < displayCount) {
                    imageView.setBackgroundResource(R.mipmap.one_green);
                } else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        } else if (percent >= 40 && percent < 60) {
            message = "电量充足，但请注意行使距离，确保出行顺利";
            batteryColor = Color.parseColor("#27b361");
            for (int i = 0; i < segments.size(); i++) {
                ImageView imageView = segments.get(i);
                if (i < displayCount) {
                    imageView.setBackgroundResource(R.mipmap.one_green);
                } else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        } else if (percent >= 20 && percent < 40) {
            message = "电量一般，请注意行驶距离";
            batteryColor = Color.parseColor("#f6c12e");
            for (int i = 0; i < segments.size(); i++) {
                ImageView imageView = segments.get(i);
                if (i < displayCount) {
                    imageView.setBackgroundResource(R.mipmap.one_yellow);
                } else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        } else if (percent >= 5 && percent < 20) {
            message = "电量较低，请注意！尽快找到能充电的地方。或更换其他车辆";
            batteryColor = Color.parseColor("#f29937");
            for (int i = 0; i < segments.size(); i++) {
                ImageView imageView = segments.get(i);
                if (i < displayCount) {
                    imageView.setBackgroundResource(R.mipmap.one_orange);
                } else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        } else {
            message = "电量极低，不建议继续行驶，请及时充电或归还车辆，如遇困难请联系客服";
            batteryColor = Color.parseColor("#e6503d");
            for (int i = 0; i < segments.size(); i++) {
                ImageView imageView = segments.get(i);
                if (i < displayCount) {
                    imageView.setBackgroundResource(R.mipmap.one_red);
                } else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        }
    }

    private void createSegments(Context context) {
        segments = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.one_grey);
            addView(imageView);
            // addView has already given the child LinearLayout params, so this cast holds, and the
            // right margin spaces the segments apart.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();//缺省为-2,-2
            layoutParams.setMargins(0, 0, segmentSpacing, 0);
            // A width of 0 leaves the default wrap-content width, sized by the background image.
            if (segmentWidth != 0) {
                layoutParams.width = segmentWidth;
            }
            // The params are set back so that the changed margin and width take effect.
            imageView.setLayoutParams(layoutParams);
            segments.add(imageView);
        }
    }
}
