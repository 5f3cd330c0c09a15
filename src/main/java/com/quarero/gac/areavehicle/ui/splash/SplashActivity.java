/*
 * Launch screen that, after a one-second delay, verifies the install with MarketChecker. It then
 * opens LoginActivity when AppControl has no user, or MainActivity otherwise, and finishes itself
 * on every path. If it is not the task root, or was only brought to the front of an existing task,
 * it finishes at once without scheduling anything.
 */
package com.quarero.gac.areavehicle.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.MarketChecker;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import dalvenix.tjtech.cc.core.utils.AppInfo;

public class SplashActivity extends TLDBaseActivity<SplashContract.SplashContractPresenter> implements SplashContract.SplashContractView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        /**
         * 移除已选车型id
         */
        PrefsUtils.removeUserValue(context, "KEY_USER_VEHICLE_MODEL_ID");
        if (AppInfo.getInstance(this) != null) {
            String firstEnterKey = "isFirstEnter" + AppInfo.getInstance(this).getVersionName();
        }
        // 不是任务栈根Activity时直接关闭
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        int flag = intent.getFlags();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that only brought an existing task
        // forward, so the splash closes instead of starting navigation a second time.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Handler() binds to the looper of the thread running onCreate, so the check and the
        // navigation run on the UI thread 1000 ms later.
        new Handler().postDelayed(() -> {
            boolean verify = MarketChecker.verify(this);
            // A failed check shows a toast and closes without opening any next screen.
            if (!verify) {
                showToast("\u5b89\u88c5\u5305\u5f02\u5e38\uff0c\u8bf7\u524d\u5f80\u5e94\u7528\u5e02\u573a\u91cd\u65b0\u4e0b\u8f7d\uff01");
                finish();
            } else {
                // 引导页当前未启用
                if (false) {
                    openActivity(GuideActivity.class);
                } else if (AppControl.getUser() == null) {
                    LoginActivity.start(context);
                } else {
                    openActivity(MainActivity.class);
                }
                finish();
            }
        }, 1000);
    }

    @Override
    public void onDataLoaded() {
        // The presenter is assigned only when onDataLoaded is called; onCreate itself does not
        // create one.
        presenter = new SplashPresenter(this, context);
    }

    @Override
    protected String getPageName() {
        return "\u542f\u52a8\u9875";
    }

    @Override
    protected String getPageType() {
        return "0";
    }
}
