/*
 * Checks the phone, code and password input for the reset and code-sending screens before calling
 * CheckModelImpl, then maps each reply onto the View2. A failed check shows its message and
 * returns at once, so only the first broken rule is reported. loginWithPassword and loginWithCode
 * only set the shared loginType field and then take the common doLogin path, which also needs a
 * device id.
 */
package com.quarero.gac.areavehicle.ui.login.check;

import android.app.Activity;

import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CheckPresenterImpl extends BasePresenter<CheckUserMobileContract.View2, CheckUserMobileContract.Model>
        implements CheckUserMobileContract.Presenter {

    /**
     * Created in initModel; every request method goes through it, so initModel has to have run
     * first.
     */
    private CheckUserMobileContract.Model model;

    public CheckPresenterImpl(CheckUserMobileContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new CheckModelImpl();
    }

    @Override
    public void resetPassword(String username, String pass, String newPassword, String sms) {

        // Checks run in this order: phone, code, new password, confirmation match, length. Input
        // with a blank code and mismatched passwords therefore reports only the missing code.
        if(StringUtils.isBlank(username)){
            mView.showMessage("请输入手机号");
            return;
        }

        if(StringUtils.isBlank(sms)){

            mView.showMessage("请输入验证码");
            return;
        }
        if(StringUtils.isBlank(pass)){
            mView.showMessage("请输入新密码");
            return;
        }

        if(!StringUtils.equalsNullable(pass,newPassword)){
            mView.showMessage("确认密码与新密码不一致！");
            return;
        }

        // Any length under six fails: "12345" is rejected and "123456" goes through.
        if(pass.length() < 6){
            mView.showMessage("您的密码长度过短（6-20位密码）！");
            return;
        }

        model.resetPassword(username, pass, sms, new BaseCallback<String>() {
            @Override
            public void onResult(String response) {
                mView.onResetSuccess(response);
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.showError(msg);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void verifyCode(String username, String code) {


        if(StringUtils.isBlank(username)){
            mView.showMessage("请输入手机号");
            return;
        }

        if(StringUtils.isBlank(code)){

            mView.showMessage("请输入验证码");
            return;
        }


        model.verifyCode(username, code, new BaseCallback<String>() {
            @Override
            public void onResult(String response) {
                mView.onVerifySuccess(response);
                mView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                mView.showError(msg);
                mView.hideLoading();
            }
        });
    }
    // "1" marks the code-login flow, "" the password-login flow
    private String loginType= "";
    @Override
    public void loginWithPassword(String username) {
        loginType="";
        doLogin( username);
    }


    @Override
    public void loginWithCode(String username) {
        loginType="1";
        doLogin(  username);
    }

    /**
     * Relies on loginType having just been set by the caller; the field keeps that value until the
     * next login call changes it.
     */
    private void doLogin( String phone){
        // The device id is read before the phone check but tested only after it, so a blank phone
        // is reported first.
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        if (StringUtils.isBlank(phone)){
            mView.showMessage("请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(deviceId)){
            mView.showMessage("获取不到设备唯一标识！");
            return;
        }
        mView.showLoading();
        // The device id travels in the username slot and loginType in the sms slot of
        // resetPasswordByLogin, which hands both on to LoginModelImpl.sendSmsCode.
        model.resetPasswordByLogin(deviceId, phone, loginType, new BaseCallback<String>() {
            @Override
            public void onResult(String response) {
                // mView is tested for null here because the reply arrives later on the main
                // thread. Both branches call onCodeSent, so either login type reaches the view the
                // same way.
                if (mView!=null){
                    if (loginType.equals("1")){
                        mView.onCodeSent(response);
                    }else{
                        mView.onCodeSent(response);
                    }
                    mView.hideLoading();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (mView!=null) {
                    mView.showMessage(msg);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {

    }


}
