/*
 * Shows a car-guide screen: the title bar gets a back icon and the page title, and the back icon
 * finishes the activity. Two rows open WebViewActivity with a fixed title and a URL from
 * AppConstants, while the FAQ row has no action.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.constants.AppConstants;

public class UseCarGuideActivity extends TLDBaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_faq)
    LinearLayout llFaq;
    @BindView(R.id.ll_clause)
    LinearLayout llClause;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;

    /**
     * One string serves as both the title bar text and the getPageType result.
     */
    String title = "用车指南";

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_guide);
        // Binding has to happen before checkLogin, because that method uses the bound view fields.
        ButterKnife.bind(this);
        checkLogin();
    }

    /**
     * Only styles the title bar. It sets the back icon and the title with its background removed,
     * and hides the right icon with INVISIBLE, so the icon still takes up space and the title
     * stays in place.
     */
    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.INVISIBLE);

    }


    @OnClick({R.id.iv_left_icon, R.id.ll_faq, R.id.ll_clause, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://退出
                finish();
                break;
            case R.id.ll_faq:
                break;
            case R.id.ll_clause:
                // Uses the same "title" and "url" extras that SettingActivity passes to
                // WebViewActivity. Each row has its own manual URL getter in AppConstants.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "高尔夫·嘉旅使用手册");
                intent.putExtra("url", AppConstants.getOperationJialvUrl());
                startActivity(intent);
                break;
            case R.id.ll_about:
                Intent aboutIntent = new Intent(this, WebViewActivity.class);
                aboutIntent.putExtra("title", "迈腾使用手册");
                aboutIntent.putExtra("url", AppConstants.getOperationMaitengUrl());
                startActivity(aboutIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitFinished() {

    }
}
