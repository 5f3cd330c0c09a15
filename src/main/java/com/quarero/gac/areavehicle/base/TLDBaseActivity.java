/*
 * Base class for the app's activities, parameterised by the presenter type handed on to
 * BaseActivity. Each instance registers with the default EventBus in onCreate and unregisters in
 * onDestroy. While registered, it reacts to two main-thread events: ReservedState closes every
 * screen except LoginActivity, and StateMarker shows a reusable one-button dialog whose click logs
 * the user out. onResume and onPause report to the analytics agent, and onResume also hides that
 * dialog once a user is present again.
 */
package com.quarero.gac.areavehicle.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.event.ReservedState;
import com.quarero.gac.areavehicle.event.StateMarker;
import com.quarero.gac.areavehicle.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.utils.AppInfo;
import dalvenix.tjtech.cc.core.utils.DialogBuilder;

public abstract class TLDBaseActivity<P extends BasePresenterInterface> extends BaseActivity<P> {

    /**
     * Created on the first StateMarker and kept for the activity's life, so repeated events reuse
     * one dialog instead of stacking new ones.
     */
    private DialogBuilder dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        // 检查登录
        checkLogin();
    }

    private void checkLogin() {
        try {
            AppInfo.getInstance(this);
            User user = AppControl.getUser();
            if (user != null) {
                user.getPrincipal();
            }
            AppControl.getUserName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkLogout() {
        try {
            AppInfo.getInstance(this);
            User user = AppControl.getUser();
            if (user != null) {
                user.getPrincipal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceFinish(ReservedState event) {
        // LoginActivity is exempt, so the login screen stays open while every other registered
        // screen finishes.
        if (!(this instanceof LoginActivity)) {
            finish();
        }
    }


    /**
     * Each concrete activity must supply this; nothing in this class reads it.
     */
    protected abstract String getPageType();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExpired(StateMarker marker) {
        if (!(this instanceof LoginActivity)) {
            if (this.dialog == null) {
                this.dialog = new DialogBuilder();
                this.dialog.createDefaultDialog(this, false);
            }
            this.dialog.setMessage("当前登录已过期，请重新登录");
            // The listener is replaced on every event; it closes the dialog through the outer
            // field, then calls logout with false.
            this.dialog.setSingleOnclickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TLDBaseActivity.this.dialog.dismiss();
                    AppControl.logout(false);
                }
            });

            this.dialog.setLeftButtonText("确定");

            this.dialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Hides the expiry dialog only once getUser returns a user again; with no user, a dialog
        // already shown stays up across resumes.
        if (AppControl.getUser() != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        checkLogout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showMessage(String s) {
        // Drops exactly one server message, compared with equals, so any difference in characters
        // lets it through; null and all other strings go to the base showMessage.
        if (s!=null && s.equals("token已过期或已在其他设备登录，请重新登录"))
            return;
        else
            super.showMessage(s);
    }

    protected String getSourceType() {
        return "2";
    }
}
