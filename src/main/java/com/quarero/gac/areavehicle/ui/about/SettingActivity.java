/*
 * Builds the settings screen. After ButterKnife binds the layout, checkLogout styles the title
 * bar, shows the logout row only for a signed-in user and fills in the app version. In debug
 * builds it also wires a test-server switch. Flipping that switch opens a dialog, and only a
 * signed-out user can confirm it. Confirming stores the choice, rewrites static network addresses
 * and then asks AppControl to reset its APIs. Refusing, or the notice shown to a signed-in user,
 * sets the switch back, so the switch follows the stored flag. Row clicks go through onViewClicked
 * to a web page, another activity, device settings or a logout confirmation.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.quarero.gac.areavehicle.ui.resetpwd.ResetUserPwdActivity2;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.NetConstants;

public class SettingActivity extends TLDBaseActivity {

    private ConfirmDialog confirmDialog;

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
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    @BindView(R.id.v_login_out)
    View vLoginOut;
    @BindView(R.id.sw_test)
    Switch swTest;
    @BindView(R.id.system_settings)
    LinearLayout mSystemSetting;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    /**
     * One string serves as both the title bar text and the getPageType result, so the two always
     * match.
     */
    String title = "设置";

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come before checkLogout, because that method uses the bound view fields,
        // which are null until bind runs.
        ButterKnife.bind(this);
        checkLogout();
        checkLogin();
    }

    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.INVISIBLE);
        // A non-null user counts as signed in. When signed out, both the logout button and its
        // separate divider view vLoginOut are removed from the layout.
        if (AppControl.getUser() != null) {
            btnLoginOut.setVisibility(View.VISIBLE);
        } else {
            btnLoginOut.setVisibility(View.GONE);
            vLoginOut.setVisibility(View.GONE);
        }


        // The test row appears only when debug is enabled in NetConstants. Otherwise swTest gets
        // no listener and the stored flag is not read here.
        if (NetConstants.debugEnabled) {
            llTest.setVisibility(View.VISIBLE);
            // A missing key yields false. The stored value is cast to Boolean and unboxed by the
            // if, so the key must hold a Boolean.
            Boolean test = (Boolean) PrefsUtils.getObject(SettingActivity.this, "KEY_SP_ON_TEST_SWITCH", false);
            if (test) {
                // The switch is restored before the change listener is attached, so restoring the
                // saved state opens no dialog.
                swTest.setChecked(true);
            }

            swTest.setOnCheckedChangeListener((button, checked) -> {
                // The dialog handlers call setChecked to undo a refused change, and that also
                // fires this listener. isPressed is false for such programmatic changes, so only a
                // real touch opens a dialog, and undoing does not reopen one.
                if (!button.isPressed()) {
                    return;
                }
                if (checked) {
                    showEnableTestDialog();
                } else {
                    showDisableTestDialog();
                }
            });
        }

        String versionName = getVersionName(mContext);


        tv_version_name.setText(versionName);
    }

    /**
     * Looks up this app's own PackageInfo and returns its versionName. If the lookup throws
     * NameNotFoundException, the "--" fallback is returned instead. Because it is static and takes
     * a Context, it can be called without this activity.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = "--";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Enabling requires a signed-out user. If signed in, a one-button notice sets the switch back
     * off. If signed out, a two-button dialog opens: the first button sets the switch off, and the
     * second stores true and switches the server.
     */
    private void showEnableTestDialog() {
        if (AppControl.getUser() != null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            // Touching outside cannot close the dialog. Closing it that way would skip the
            // handlers that set the switch back, leaving the switch out of step with the stored
            // flag.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("若想获得内测资格，需要退出账户后设置")
                    .setButtonTexts(new String[]{"我知道了"}).setButtonCount(1).show();
            dialog.setOnButtonClickListeners(new Action[]{() -> {
                dialog.dismiss();
                swTest.setChecked(false);
            }});
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("由于内测版稳定性可能低于正式版本，请问是否继续参与？")
                    .setButtonTexts(new String[]{"不开启", "继续开启"}).show();
            // The listeners are in the same order as the button texts: index 0 refuses, index 1
            // confirms.
            dialog.setOnButtonClickListeners(new Action[]{() -> {
                        dialog.dismiss();
                        swTest.setChecked(false);
                    },
                    () -> {
                        dialog.dismiss();
                        PrefsUtils.putObject(SettingActivity.this, "KEY_SP_ON_TEST_SWITCH", true);
                        // The order matters: first the base URL, then the server address built
                        // from it plus apiPrefix, then a retry count of 1. resetApis comes last so
                        // that it sees the updated values.
                        NetConstants.baseUrl = NetConstants.token;
                        NetConstants.serverAddress = NetConstants.baseUrl + NetConstants.apiPrefix;
                        NetConstants.retryCount = 1;
                        AppControl.resetApis();
                    }});
        }
    }

    /**
     * Mirrors showEnableTestDialog in the other direction. A signed-in user only gets a notice,
     * and the switch goes back on. A signed-out user can confirm, which stores false and restores
     * the fixed base URL.
     */
    private void showDisableTestDialog() {
        if (AppControl.getUser() != null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("若想关闭内测资格，需要退出账户后设置")
                    .setButtonTexts(new String[]{"我知道了"}).setButtonCount(1).show();
            dialog.setOnButtonClickListeners(new Action[]{() -> {
                dialog.dismiss();
                swTest.setChecked(true);
            }});
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("关闭内测您将无法体验最新的功能，是否继续关闭？")
                    .setButtonTexts(new String[]{"不关闭", "继续关闭"}).show();
            dialog.setOnButtonClickListeners(new Action[]{() -> {
                        dialog.dismiss();
                        swTest.setChecked(true);
                    },
                    () -> {
                        dialog.dismiss();
                        PrefsUtils.putObject(SettingActivity.this, "KEY_SP_ON_TEST_SWITCH", false);
                        // Same order as when enabling: base URL, then the derived server address,
                        // then the retry count, with resetApis last.
                        NetConstants.baseUrl = "https://service.example/";
                        NetConstants.serverAddress = NetConstants.baseUrl + NetConstants.apiPrefix;
                        NetConstants.retryCount = 1;
                        AppControl.resetApis();
                    }});
        }
    }

    /**
     * The binding class sends clicks from every listed id here. Clicks on the test row do nothing
     * in this switch, because the test setting changes only through swTest's change listener.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_faq, R.id.ll_clause, R.id.ll_test, R.id.btn_login_out, R.id.system_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://退出
                finish();
                break;
            case R.id.ll_faq:
                // WebViewActivity reads the "title" and "url" extras. The FAQ address comes from
                // AppConstants.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_setting_faq_name));
                intent.putExtra("url", AppConstants.getQuestionUrl());
                startActivity(intent);
                break;
            case R.id.ll_clause:
                openActivity(ResetUserPwdActivity2.class);
                break;
            case R.id.ll_test:
                break;
            case R.id.btn_login_out:
                // In the confirmation, the first button only dismisses. The second dismisses and
                // then calls AppControl.logout(false).
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setContent("是否确定退出账号？")
                        .setButtonTexts(new String[]{"取消", "确定"}).show();
                dialog.setOnButtonClickListeners(new Action[]{() -> dialog.dismiss(), () -> {
                    dialog.dismiss();
                    AppControl.logout(false);
                }});
                break;
            case R.id.system_settings://系统设置
                Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK lets the device settings screen start as its own task, separate from
                // this app's back stack.
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingIntent);
                break;
            default:
                break;
        }
    }


    /**
     * Shows a one-button notice that logout succeeded. Pressing the button dismisses it and sends
     * a user-change broadcast that only receivers holding the app's permission can get. It then
     * opens the login screen only when done is true, and finishes this activity in either case.
     */
    private void showLogoutDialog(Boolean done) {
        StyledWheelPicker datePicker = new StyledWheelPicker(this);
        datePicker.setTitleText("提示"); //标题内容
        datePicker.setContent("退出登录成功");
        datePicker.setContentColor(Color.parseColor("#FF000000")); //中间内容颜色
        datePicker.setButtonTexts(new String[]{"确定"}); //按钮
        datePicker.setButtonCount(1);
        datePicker.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        datePicker.setCanceledOnTouchOutside(false);

        datePicker.setOnButtonClickListeners(new Action[]{() -> {
            datePicker.dismiss();
            sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
            if (done) {
                LoginActivity.start(mContext);
            }
            finish();

        }});
        datePicker.show();
    }

    private void checkLogin() {

    }

    @Override
    public void onInitFinished() {

    }
}
