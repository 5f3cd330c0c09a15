/*
 * Displays one violation record handed over by the list screen under the "item" extra.
 * getIntent(Intent) stores the deserialized entity. initContentViews binds the header and field
 * views and hides the right header button. initData copies the entity's values into those views,
 * so it needs both earlier steps to have run before it. The return header closes the screen.
 */
package cn.brivotro.arealibrary.module.violation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.base.RL_BaseActivity;
import cn.brivotro.arealibrary.entity.RL_ViolationListEntity;

/**
 * 违章详情
 */
public class RL_ViolationDetailActivity extends RL_BaseActivity {
    private RelativeLayout rightLayout;
    private RelativeLayout returnLayout;
    private TextView titleName;
    /**
     * Set from the "item" extra in getIntent(Intent); it is null when that extra is absent, and
     * initData then leaves every field with its layout text.
     */
    RL_ViolationListEntity entity;
    private TextView stateTextView;
    private TextView placeTextView;
    private TextView timeTextView;
    private TextView causeTextView;
    private TextView koukuanTextView;
    private TextView carDetail;
    private TextView penaltyScore;
    private TextView startingPoint;
    private TextView finishingPoint;


    @Override
    public int getLayoutId() {
        return R.layout.rl_activity_violation_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        entity = (RL_ViolationListEntity) intent.getSerializableExtra("item");
        // Logs with an empty tag and a fixed message; nothing here depends on it.
        Log.d("", "ad");
    }

    @Override
    protected void initContentViews(Bundle savedInstanceState) {
        rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        returnLayout = (RelativeLayout) findViewById(R.id.returnLayout);
        titleName = (TextView) findViewById(R.id.titleName);
        rightLayout.setVisibility(View.GONE);
        titleName.setText("违章详情");

        stateTextView = (TextView) findViewById(R.id.state);
        placeTextView = (TextView) findViewById(R.id.place);
        timeTextView = (TextView) findViewById(R.id.time);
        causeTextView = (TextView) findViewById(R.id.cause);
        koukuanTextView = (TextView) findViewById(R.id.penalty);
        carDetail = (TextView) findViewById(R.id.carDetail);
        penaltyScore = (TextView) findViewById(R.id.penaltyScore);

        startingPoint = (TextView) findViewById(R.id.startingPoint);
        finishingPoint = (TextView) findViewById(R.id.finishingPoint);
    }

    @Override
    protected void initData() {
        if (entity != null) {
            // Only status 0 shows as unhandled in the default text color; any other value is shown
            // as handled and recolored with rl_weizhang_handle.
            if (entity.getStatus() == 0) {
                stateTextView.setText("未处理");
            } else {
                stateTextView.setText("已处理");
                stateTextView.setTextColor(getResources().getColor(R.color.rl_weizhang_handle));
            }
            placeTextView.setText(entity.getPlace());
            timeTextView.setText(entity.getIllegalTime());
            causeTextView.setText(entity.getIllegalContent());
            // Wraps the raw values in labels and units, e.g. a price of 200 reads "罚款金额：200元" and
            // 3 points reads "- 3分".
            koukuanTextView.setText("罚款金额：" + entity.getPrice() + "元");
            penaltyScore.setText("- " + entity.getPoints() + "分");
            carDetail.setText(entity.getCarplate());
            // The start and end point views are blanked on every call; no entity value is shown in
            // them.
            startingPoint.setText("");
            finishingPoint.setText("");
        }
    }

    @Override
    protected void initListener() {
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
