/*
 * Shows a row of five star images in a horizontal layout and keeps a selected count: stars before
 * that count get the star_pre image, the rest star_normal. initAttrs reads the size attributes and
 * then builds the stars. A tap on a star while editable is true goes through setBatter, which
 * repaints every star and reports the new count to the RatingListener.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.faw.areaveh.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRatingView extends LinearLayout {


    /**
     * Filled once by initStars with five views whose tags hold their indexes 0 to 4; setBatter
     * walks it to repaint.
     */
    private List<ImageView> stars;

    //星星大小
    private int starSize;
    //星星宽度
    private int starWidth;

    //提示信息
    private String message = "当前电量充足，请放行使用";

    private int color;
    /**
     * Already 1 when initStars runs, because field initializers run before the constructor body,
     * so the first star starts highlighted.
     */
    private int selectedCount = 1;//选中数目
    private boolean editable = true;//能否编辑
    private RatingListener listener;

    public void setOnRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    public CustomRatingView(Context context) {
        this(context, null);
    }

    public CustomRatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyleAttr, defStyleRes);
        // Indexes 0 and 1 of the styleable give the size and width in pixels, with defaults 5 px
        // and 0; a width of 0 leaves each star at its default layout width.
        starSize = ta.getDimensionPixelSize(0, 5);

        starWidth = ta.getDimensionPixelSize(1, 0);
        //解析完后一定要回收
        ta.recycle();
        initStars(context);
    }

    public String getMsg() {
        return message;
    }

    public int getColor() {
        return color;
    }

    public int getSelect() {
        return selectedCount;
    }

    public void setEdit(boolean isEdit) {
        editable = isEdit;
    }

    /**
     * Stores row without a range check: 0 or less highlights no star, and 5 or more highlights all
     * five. The listener is called on every call, even when row is unchanged.
     */
    public void setBatter(int row) {

        selectedCount = row;
        for (int i = 0; i < stars.size(); i++) {
            ImageView imageView = stars.get(i);
            if (i < row) {
                imageView.setBackgroundResource(R.mipmap.star_pre);
            } else {
                imageView.setBackgroundResource(R.mipmap.star_normal);
            }

        }

        if (listener != null) {
            listener.onRatingChanged(row);
        }

    }

    private void initStars(Context context) {
        stars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageView im = new ImageView(context);
            //设置tag标识位置
            im.setTag(i);

            if (i < selectedCount) {
                im.setBackgroundResource(R.mipmap.star_pre);
            } else {
                im.setBackgroundResource(R.mipmap.star_normal);
            }


            im.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editable) {
                        // The tag is the zero-based index, so tapping the third star (tag 2) calls
                        // setBatter(3) and lights stars 0 to 2.
                        setBatter((Integer) v.getTag() + 1);
                    }
                }
            });
            addView(im);
            // addView gave the star this LinearLayout's LayoutParams, so the cast holds; the 30 px
            // right margin spaces the stars apart.
            LayoutParams params = (LayoutParams) im.getLayoutParams();
            params.setMargins(0, 0, 30, 0);
            if (starWidth != 0)
                params.width = starWidth;
            im.setLayoutParams(params);

            stars.add(im);

        }
    }


    public interface RatingListener {
        void onRatingChanged(int rating);
    }

}
