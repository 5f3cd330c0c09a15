/*
 * Shows a station marker built from an inflated layout: a number label on a background that turns
 * grey when the number is 0 or less. All constructors call initView, which inflates the layout
 * into this view and caches the label and root container for setCount.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faw.areaveh.R;

public class MarkStationView extends LinearLayout {

    private View rootView;
    private TextView countText;
    private LinearLayout rootLayout;

    public MarkStationView(Context context) {
        this(context, null);
    }

    public MarkStationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkStationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarkStationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        rootView = LayoutInflater.from(context).inflate(R.layout.descriptor_location_layout, this);

        // Both views must exist in descriptor_location_layout, or setCount fails with a null
        // reference.
        countText = ((TextView) rootView.findViewById(R.id.tv_count));
        rootLayout = (LinearLayout)rootView.findViewById(R.id.ll_root);

    }

    public void setCount(int count){
        countText.setText(String.valueOf(count));
        // Any positive count shows location_station; 0 and below show location_station_grey.
        if(count > 0){
            rootLayout.setBackgroundResource(R.mipmap.location_station);
        }else{
            rootLayout.setBackgroundResource(R.mipmap.location_station_grey);
        }
    }
}
