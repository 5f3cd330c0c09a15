/*
 * Shows a menu of agreement entries for a logged-in user. Each entry is throttled against fast
 * clicks. The service and privacy entries each open a local HTML asset in a web activity, passing
 * it through the "title" and "url" extras. The screen closes itself whenever it resumes without
 * user info.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.ui.register.RegisterWebAgentActivity;

import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;

public class AgreeMentActivity extends BaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.description_root)
    RelativeLayout mDescriptionRoot;
    @BindView(R.id.privacy_root)
    RelativeLayout mPrivacyRoot;
    @BindView(R.id.service_root)
    RelativeLayout mServiceRoot;

    /**
     * Not changed anywhere in this class, so the title bar always shows this initial value.
     */
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_ment);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not just at creation, so returning here after the user info is
        // gone closes the screen.
        if ( AppControl.getUserInfo()== null) {
            finish();
        }
    }

    @Override
    public void onLoaded() {

    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.description_root, R.id.service_root,R.id.privacy_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            // Only throttled; no screen is opened for this entry.
            case R.id.description_root:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                break;
            case R.id.service_root:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The service terms open in RegisterWebAgentActivity, while the privacy entry
                // below uses WebViewActivity; both read the same "title" and "url" extras.
                Intent intent = new Intent(context, RegisterWebAgentActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url","file:///android_asset/html/Servicer.html" );
                context.startActivity(intent);
                break;
            case R.id.privacy_root:
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                Intent intent2 = new Intent(context,WebViewActivity.class);
                intent2.putExtra("title", "");
                intent2.putExtra("url","file:///android_asset/html/Secrets.html" );
                // The activity's own startActivity is called here, whereas the service branch goes
                // through the context field.
                startActivity(intent2);

                break;
        }
    }
}
