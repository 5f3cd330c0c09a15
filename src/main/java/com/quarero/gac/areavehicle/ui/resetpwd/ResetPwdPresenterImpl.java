/*
 * Validates the reset screen's input and forwards it to the model, turning each callback into
 * calls on the view held in runUi. The model field is assigned only in sendCodeRequest, so every
 * request method depends on that having run first. Text and voice code requests share
 * requestSmsCode, and the requestType field picks which one is sent and which view callback
 * reports success.
 */
package com.quarero.gac.areavehicle.ui.resetpwd;

import android.app.Activity;
import android.os.Build;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.PasswordUtils;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.DeviceUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 忘记密码-presenter
 */

public class ResetPwdPresenterImpl extends BasePresenter<ResetPwdContract.ResetPwdView, ResetPwdContract.ResetPwdModel>
    implements ResetPwdContract.ResetPwdPresenter {

  /**
   * Null until sendCodeRequest assigns it.
   */
  private ResetPwdContract.ResetPwdModel model;

  // "1" requests a voice code, "" a text message code
  private String requestType = "";

  public ResetPwdPresenterImpl(ResetPwdContract.ResetPwdView view, Activity activity) {
    super(view, activity);
  }

  @Override
  protected void sendCodeRequest() {
    model = new ResetPwdModelImpl();
  }

  @Override public void changePassword(String oldPwd, String newPwd, String pwd) {
    // Checks stop at the first failure, in this order: blank old password, blank new password,
    // mismatched confirmation, then the PasswordUtils rule. For example, a blank new password with
    // a blank confirmation reports the blank, not the mismatch.
    if (StringUtils.isBlank(oldPwd)) {
      runUi.showMessage("请输入旧密码");
    } else if (StringUtils.isBlank(newPwd)) {
      runUi.showMessage("请输入新密码");
    } else if (!StringUtils.equalsNullable(newPwd, pwd)) {
      runUi.showMessage("确认密码与新密码不一致！");
    } else if (!PasswordUtils.isValidPassword(newPwd)) {
      runUi.showMessage("密码长度为8~16个字符，必须包含数字、大小写字母");
    } else {
      String osVersion = Build.VERSION.RELEASE;
      String deviceId = DeviceUtils.getDeviceId(AppControl.getApplication());

      // Device id, OS release and the fixed client and platform strings are handed to the model
      // along with both passwords.
      model.resetPassword(oldPwd, newPwd, deviceId, "mobile", "ANDROID", osVersion, new DualStringCallback<String>() {
        @Override public void onResult(String str) {
          handleSuccess(str);
        }

        @Override public void onPair(String code, String content) {
          // When runUi is null the response is dropped without touching the view.
          if (runUi == null) {
            return;
          }

          // A promptMessage code is shown as a dialog with one acknowledge button instead of going
          // through onRequestFailed.
          if ("promptMessage".equals(code)) {
            runUi.hideLoading();
            DialogUtils.showMessageDialog(getActivity(), "提示", content, "知道了");
          } else {
            runUi.onRequestFailed(content);
            runUi.hideLoading();
          }
        }

        protected void handleSuccess(String result) {
          if (runUi == null) return;
          runUi.onPasswordChanged(result);
          runUi.hideLoading();
        }

        @Override public void onFailure(String result) {
          runUi.onRequestFailed(result);
          runUi.hideLoading();
        }
      });
    }
  }

  @Override public void verifyCode(String tel, final String smsCode) {
  // Blank checks come first, so an empty number reports the missing number rather than its format;
  // the format check counts only length 11, not digits.
  if (StringUtils.isBlank(tel)) {
    runUi.showMessage("请输入手机号");
  } else if (StringUtils.isBlank(smsCode)) {
    runUi.showMessage("请输入验证码");
  } else if (tel.length() != 11) {
    runUi.showMessage("请检查您的手机格式");
  } else {

    model.verifyCode(tel, smsCode, new BaseCallback<String>() {
      @Override public void onResult(String result) {
        handleSuccess(result);
      }

      protected void handleSuccess(String result) {
        runUi.onCodeVerified(result);
        runUi.hideLoading();
      }

      @Override public void onFailure(String result) {
        runUi.onRequestFailed(result);
        runUi.hideLoading();
      }
    });
  }
}

  @Override
  public void onDestroy() {

  }

  @Override public void sendSmsCode(String tel) {
    // Reset here so an earlier voice request does not turn this text request into a voice request.
    requestType = "";
    requestSmsCode(tel);
  }

  @Override public void sendVoiceCode(String tel) {
    // Set before the request. requestSmsCode captures it, so each response runs the view callback
    // for the request that produced it.
    requestType = "1";
    requestSmsCode(tel);
  }

  private void requestSmsCode(String tel) {
    // The device id is read first but tested after the phone number, so a blank phone number is
    // reported before a missing device id.
    final String deviceId = DeviceUtils.getDeviceId(getActivity());
    if (StringUtils.isBlank(tel)) {
      runUi.showMessage("请输入手机号码");
      return;
    }
    if (StringUtils.isBlank(deviceId)) {
      runUi.showMessage("获取不到设备唯一标识！");
      return;
    } else if (tel.length() != 11) {
      runUi.showMessage("请检查您的手机格式");
      return;
    }
    // Loading starts only after every check passes, and each callback path hides it again.
    runUi.showLoading();

    final String type = requestType;
    model.sendSmsCode(deviceId, tel, type, new DualStringCallback<String>() {
      @Override public void onResult(String str) {
        handleSuccess(str);
      }

      @Override public void onPair(String code, String content) {
        // Unlike changePassword, errors other than promptMessage go through showMessage, not
        // onRequestFailed.
        if ("promptMessage".equals(code)) {
          runUi.hideLoading();
          DialogUtils.showMessageDialog(getActivity(), "提示", content, "知道了");
        } else {
          runUi.showMessage(content);
          runUi.hideLoading();
        }
      }

      protected void handleSuccess(String result) {
        if (runUi == null) return;
        // Type "1" reports through onVoiceCodeSent, and any other value through onCodeSent.
        if (type.equals("1")) {
          runUi.onVoiceCodeSent(result);
        } else {
          runUi.onCodeSent(result);
        }
        runUi.hideLoading();
      }

      @Override public void onFailure(String result) {
        runUi.showMessage(result);
        runUi.hideLoading();
      }
    });
  }
}
