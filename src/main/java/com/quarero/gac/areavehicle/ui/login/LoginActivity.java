/*
 * Login screen with two pages in a ViewPager under a tab indicator: password login at index 0 and
 * code login at index 1. Both pages share one submit button, which follows the current page's
 * input through IndexCallback. A submit tap must pass a click throttle, a root warning, a device
 * id check and the READ_PHONE_STATE request before the presenter logs in with the current page's
 * phone and code. The presenter answers through the View2 methods: the user is stored and
 * tryPhoneLogin runs, then user info is stored and broadcast, the main screen opens and this one
 * finishes.
 */
package com.quarero.gac.areavehicle.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.tjtech.indicator.MagicIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.CommonNavigator;
import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.tjtech.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.IndexCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.fragment.LoginPwdFragment;
import com.quarero.gac.areavehicle.fragment.LoginSmsFragment;
import com.quarero.gac.areavehicle.ui.forgetpwd.ResetUserPwdActivity2;
import com.quarero.gac.areavehicle.ui.login.check.CheckUserMobileActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.ShareDialog;
import com.quarero.gac.areavehicle.view.AgreementNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.LoadingDialogHelper;
import dalvenix.tjtech.cc.core.utils.RootUtils;
import dalvenix.tjtech.cc.core.utils.ScreenUtils;

public class LoginActivity extends TLDBaseActivity<LoginContract.Presenter> implements IndexCallback, LoginContract.View2 {
    /**
     * Set by start and cleared only in onDestroy. While it is true, start does nothing, so
     * repeated calls open just one login screen. Launches made without start leave it untouched.
     */
    private static boolean launching;

    public static void start(Context context) {
        if (context != null && !launching) {
            launching = true;
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.viewpager_indicator)
    MagicIndicator viewpagerIndicator;
    @BindView(R.id.login_switch)
    ViewPager loginSwitch;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    /**
     * Titles are indexed like the fragments and the pager positions: 0 is password login, 1 is
     * code login.
     */
    private String[] tabTitles = new String[]{"手机号密码登录", "无密码快捷登录"};
    /**
     * Filled by initFragments on a fresh start or by onRestoreInstanceState after recreation; the
     * pager adapter and the submit handler read it by page index.
     */
    private Fragment[] fragments = new Fragment[2];
    private List<View> pageViews = new ArrayList<>();

    /**
     * Created on the first showLoading and reused, so dismissLoading before any showLoading does
     * nothing.
     */
    LoadingDialogHelper loadingDialog = null;
    private AgreementNoticeDialog rootTipView;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(activity, R.layout.dialog_loading);
        }
        loadingDialog.show(false);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setSecureFlag(this, true);
        // 32 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens.
        getWindow().setSoftInputMode(32);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // On recreation the fragments stay empty here. onRestoreInstanceState fills them, and
        // Android calls that after onCreate.
        if(savedInstanceState==null)
            initFragments();
        // The adapter set up here reads the fragments array, so on a fresh start initFragments
        // must run first.
        initIndicator();
        initPageListener();
        showSecurityTip();
    }

    private void showSecurityTip() {
        // A stored version code of 1 marks that the notice was accepted, so the notice keeps
        // appearing until the user accepts it once.
        if(UserCache.getVersionCode(this) == 1) return;
        rootTipView = new AgreementNoticeDialog(this);
        rootTipView.setResultCallback(new ShareDialog.ResultCallback() {
            @Override
            public void onResult(Object value, Integer ev) {
                // value is cast to Boolean: true stores the acceptance, false closes the login
                // screen.
                if((Boolean)value){
                    UserCache.setVersionCode(activity, 1);
                } else {
                    finish();
                }
            }
        });
        rootTipView.show2();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // The restored fragments come from the previous instance, so setPresenter is called again
        // with this one.
        LoginPwdFragment fragment = (LoginPwdFragment) fm.getFragment(savedInstanceState, "pwd");
        fragment.setPresenter(this);
        LoginSmsFragment fragment1 = (LoginSmsFragment) fm.getFragment(savedInstanceState, "sms");
        if (fragment1 != null) {
            fragment1.setPresenter(this);
        }
        fragments[0] = fragment;
        fragments[1] = fragment1;
        // Uses the same key as onSaveInstanceState, so the button keeps its enabled state across
        // recreation.
        btnLoginSubmit.setEnabled(savedInstanceState.getBoolean("btn_submit_status"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "pwd" and "sms" must match the ones read back in onRestoreInstanceState.
        getSupportFragmentManager().putFragment(outState, "pwd", fragments[0]);
        getSupportFragmentManager().putFragment(outState, "sms", fragments[1]);
        outState.putBoolean("btn_submit_status", btnLoginSubmit.isEnabled());
    }

    private void initPageListener() {
        loginSwitch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each tab change, a detached page is attached again; otherwise the button
                // takes that page's isInputValid, so it reflects the newly shown page rather than
                // the previous one. Attaching leaves the button unchanged in this call.
                if (position == 0) {
                    LoginPwdFragment fragment = (LoginPwdFragment) fragments[position];
                    if (fragment != null) {
                        if (fragment.isDetached()) {
                            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                        } else
                            btnLoginSubmit.setEnabled(fragment.isInputValid());
                    }
                } else {
                    LoginSmsFragment fragment = (LoginSmsFragment) fragments[position];
                    if (fragment != null) {
                        if (fragment.isDetached()) {
                            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                        } else
                            btnLoginSubmit.setEnabled(fragment.isInputValid());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each fragment receives this activity through setPresenter before it is placed in the array.
     */
    private void initFragments() {
        LoginPwdFragment fragment = new LoginPwdFragment();
        fragment.setPresenter(this);
        LoginSmsFragment loginSmsFragment = new LoginSmsFragment();
        loginSmsFragment.setPresenter(this);
        fragments[0] = fragment;
        fragments[1] = loginSmsFragment;
    }

    private void createPageViews() {
        View pwd = LayoutInflater.from(this).inflate(R.layout.fragment_login_pwd, null);
        EditText pwdPhone = (EditText) pwd.findViewById(R.id.account_telphone);
        EditText pwdCode = (EditText) pwd.findViewById(R.id.et_login_code);
        View sms = LayoutInflater.from(this).inflate(R.layout.fragment_login_sms, null);
        EditText phone = (EditText) pwd.findViewById(R.id.account_telphone);
        EditText code = (EditText) pwd.findViewById(R.id.et_login_code);
        Button smsGetCode = (Button) pwd.findViewById(R.id.btn_login_get_code);
        smsGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestSmsCode(phone.getText().toString().trim());
            }
        });
        pageViews.add(pwd);
        pageViews.add(sms);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The tab titles come from tabTitles, so the tab count is its length, 2.
        commonNavigator.setAdapter(new cc.tjtech.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView ctpt = new ColorTransitionPagerTitleView(context);
                ctpt.setNormalColor(Color.GRAY);
                ctpt.setSelectedColor(Color.parseColor("#2d9efc"));
                ctpt.setText(tabTitles[index]);
                ctpt.setTextSize(14);
                // Tapping a title moves the pager to that page, which fires onPageSelected when
                // the page changes.
                ctpt.setOnClickListener(v -> loginSwitch.setCurrentItem(index));
                return ctpt;
            }

            @Override
            public cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#2d9efc"));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(5);
                return linePagerIndicator;
            }
        });
        viewpagerIndicator.setNavigator(commonNavigator);
        // Serves the fragments array by position; its length, 2, matches the tab count.
        loginSwitch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Keeps the indicator in step with pager scrolling and selection.
        cc.tjtech.indicator.ViewPagerHelper.bind(viewpagerIndicator, loginSwitch);
    }

    @Override
    public void createPresenter() {
        // The presenter receives this activity as its view.
        presenter = new LoginPresenterImpl(this, activity);
    }

    @Override
    public void showLoginSuccess(User data) {
        // The user is stored in AppControl before the presenter's next step, tryPhoneLogin, runs.
        AppControl.setUser(data);
        presenter.tryPhoneLogin();
    }

    @Override
    public void showLoginError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void showPromptError(String mobile) {
        Intent intent = new Intent(this, CheckUserMobileActivity.class);
        intent.putExtra("userMobile", mobile);
        // Request code 345 is matched in onActivityResult, which resumes or clears the login
        // depending on the result.
        startActivityForResult(intent, 345);
    }

    @Override
    public void showSmsSent(String message) {
        showMessage(message);
    }

    @Override
    public void showVoiceCallSent(String message) {

    }

    @Override
    public void showUserInfo(UserInfo data) {
        AppControl.setUserInfo(data);
        // Only receivers holding the given permission get the "changuserinfo" broadcast.
        sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        openActivity(MainActivity.class);
        // RESULT_OK tells a caller that started this screen for a result that the login finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onIndexUp(int index) {
        // Index events from a page that is not shown are ignored, so only the visible page's input
        // controls the button.
        if (index == loginSwitch.getCurrentItem()) {
            btnLoginSubmit.setEnabled(true);
        }
    }

    @Override
    public void onIndexDown(int index) {
        // Same rule as onIndexUp: only the current page can disable the button.
        if (index == loginSwitch.getCurrentItem()) {
            btnLoginSubmit.setEnabled(false);
        }
    }

    @Override
    protected String getPageType() {
        return "登录";
    }

    ConfirmDialog permissionDialog;

    @OnClick({R.id.btn_login_submit, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_login_submit) {
            // When isFastClick returns true the tap ends here, so rapid repeats do not start a
            // second login.
            if(ClickThrottle.isFastClick()) return;
            // rootWarningEnabled starts true, and confirming the warning sets it false. On a
            // rooted device, the first tap therefore shows the warning and later taps go on to log
            // in.
            if(RootUtils.isRooted() && rootWarningEnabled){
                showRootWarning();
                return;
            }
            try {
                // The returned id is not kept: the call serves only as a check, and if it throws,
                // the permission dialog opens and the tap ends.
                DeviceUtils.getDeviceId(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                showPermissionDialog();
                return;
            }

            new RxPermissions(this)
                    .requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                            // The page is read when the permission result arrives, so the login
                            // uses whichever page is current then, with that fragment's phone and
                            // code.
                            int page = loginSwitch.getCurrentItem();
                            if (page == 0) {
                                LoginPwdFragment fragment = (LoginPwdFragment) fragments[page];
                                presenter.loginWithPassword(fragment.getPhone(), fragment.getCode());
                            } else {
                                LoginSmsFragment fragment = (LoginSmsFragment) fragments[page];
                                presenter.loginWithSms(fragment.getPhone(), fragment.getCode());
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // A denial with a rationale and a permanent denial both show the same
                            // dialog, which offers to open the app settings.
                            showPermissionDialog();
                        } else {
                            showPermissionDialog();
                        }
                    });
        } else if (view.getId() == R.id.tv_reset_pwd) {
            openActivity(ResetUserPwdActivity2.class);
        }
    }

    private boolean rootWarningEnabled = true;

    private void showRootWarning() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("检测到您的手机处于root状态，请注意手机使用安全！")
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rootWarningEnabled = false;
                    }
                })
                .create()
                .show();
    }

    private void showPermissionDialog() {
        // Built once and reused; a later call only shows it again if it is hidden. The second
        // button opens the app settings before closing the dialog.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(LoginActivity.this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setMessage("检测到您未开启获取设备标识权限，是否前往开启？").setButtons(new String[]{"取消", "确定"});
            permissionDialog.setActions(new Action[]{
                    () -> {
                        permissionDialog.dismiss();
                    },
                    () -> {
                        AppSettingsUtils.openAppSettings(LoginActivity.this);
                        permissionDialog.dismiss();
                    }
            });
            permissionDialog.show();
        } else if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 345) {
            // RESULT_OK from the mobile check restarts the presenter's flow through onStart. Any
            // other result, including a back press, clears the user. The loading indicator is
            // dismissed in both cases.
            if (resultCode == RESULT_OK) {
                presenter.onStart();
            } else {
                presenter.clearUser();
            }
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets start open a login screen again.
        launching = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When a user is already stored on returning here, the main screen opens and this one
        // closes.
        if (AppControl.getUser() != null) {
            openActivity(MainActivity.class);
            finish();
        }
    }
}
