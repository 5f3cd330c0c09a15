/*
 * Presenter for the user detail screen: it shows cached user info, reloads it through the model,
 * and drives edits of name, email, gender and avatar. Name and email are edited in
 * ChangeUserDetailInfoActivity started for a result, and handleActivityResult routes the returned
 * DATA extra, or camera and gallery results, back in. Avatar images flow from ImagePicker to
 * CosUploader, and the returned source id is saved through changeUserInfo, which calls the model,
 * reloads user info and broadcasts the change. The hosting activity must forward onActivityResult
 * to handleActivityResult; popups are created lazily and dismissed in onDestroy.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.ui.userinfo.UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.io.File;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 用户详细信息界面
 */

public class UserDetailInfoPresenterImpl extends BasePresenter<UserDetailInfoContract.UserDetailInfoView, UserDetailInfoContract.UserDetailInfoModel> implements UserDetailInfoContract.UserDetailInfoPresenter {
    /**
     * Request codes keep the four startActivityForResult flows apart in handleActivityResult: name
     * and email are handled here, while the camera and gallery codes are passed on to ImagePicker.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final int REQUEST_NAME = 102;
    private static final int REQUEST_EMAIL = 103;
    /**
     * Permission-denied dialogs, built on the first denial and reused on later ones.
     */
    ConfirmDialog cameraPermissionDialog;
    ConfirmDialog storagePermissionDialog;
    private PayTypePopup photoChoiceDialog;
    private PayTypePopup genderDialog;
    /**
     * Shared by the camera and gallery paths; whichever runs first creates it, with a callback
     * that uploads the produced file.
     */
    private ImagePicker imagePicker;

    public UserDetailInfoPresenterImpl(UserDetailInfoContract.UserDetailInfoView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void createModel() {
        // Supplies the model implementation that every model call in this presenter uses.
        model=new UserDetailInfoModelImpl();
    }


    /**
     *  显示本地缓存的用户信息*/
    @Override
    public void openUserInfo() {
        // Only displays what AppControl already holds, with no network call; nothing happens when
        // no user info is cached.
        if (AppControl.getUserInfo() != null)
            view.onUserInfoLoaded(AppControl.getUserInfo());
    }

    @Override
    public void onDestroy() {
        // Popups still showing are dismissed before base teardown, because they are attached to
        // the activity's window.
        if (photoChoiceDialog != null && photoChoiceDialog.isShowing()) {
            photoChoiceDialog.dismiss();
        }

        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * 加载用户信息
     */
    @Override
    public void loadUserInfo() {

        // Without a logged-in user no request is made; only a toast is shown.
        if (AppControl.getUser() == null){
            view.showToast("您还没有登录");
            return;
        }
        model.getUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo data) {

                // The view may be detached by the time the async result arrives; the result is
                // then dropped and no broadcast is sent.
                if (view==null){
                    return;
                }
                view.onUserInfoLoaded(data);

                //发送广播，通知用户信息已更新
                Activity activity=activityRef.get();
                // Sent with a receiver permission, so only receivers holding that permission get
                // UPDATE_USER_INFO.
                Intent intent = new Intent("UPDATE_USER_INFO");
                activity.sendBroadcast(intent, "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
            }

            @Override
            public void onFailure(String code) {
                // Unauthorized responses start the login-expired flow instead of showing the raw
                // message.
                if (ResponseCodeChecker.isUnauthorizedCode(code)){
                    handleLoginExpired();
                }else {
                    view.showToast(code);
                }
            }
        });
    }

    /**
     * 打开姓名编辑界面
     */
    @Override
    public void uploadHeadPortrait(String name) {


        // Starts the shared editor for the name field, passing its title, the current value and a
        // validation pattern.
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "姓名");
        intent.putExtra("EDIT_DATA", name);
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");

        getActivity().startActivityForResult(intent, REQUEST_NAME);
    }

    /**
     * 打开邮箱编辑界面
     *
     */
    @Override
    public void requestVerifyCode(String name) {
        // Same editor for the email field, but no matcher extra is passed, so no pattern is
        // supplied.
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "邮箱");
        intent.putExtra("EDIT_DATA", name);
        getActivity().startActivityForResult(intent, REQUEST_EMAIL);
    }

    /**
     * 选择图片之前检查读取存储权限
     */
    @Override
    public void selectHeadPortrait() {
        // The popup and its click listener are built once and reused on later calls.
        if (photoChoiceDialog == null) {
            photoChoiceDialog = new PayTypePopup(getActivity(),new String[]{"相机", "从相册选择"}, null);
            photoChoiceDialog.setTitleVisible(false);
            photoChoiceDialog.setDividerHeight(1f);
            photoChoiceDialog.setCornerRadius(0f);
            photoChoiceDialog.setCancelMargin(0f);
            photoChoiceDialog.setListBackgroundColor(Color.WHITE);
            photoChoiceDialog.setItemTextColor(Color.parseColor("#e33030"));
            photoChoiceDialog.setItemPressColor(Color.parseColor("#EDF3FB"));
            photoChoiceDialog.setOnItemClickListener((parent, view, position, id) -> {
                photoChoiceDialog.dismiss();
                // Position 0 is the camera item; any other position takes the gallery path.
                if (position == 0) {
                    // 检查读取存储权限和照相权限
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // Camera capture asks for both camera and write-storage permissions;
                    // RxPermissions emits true only when all requested permissions are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    captureImage(REQUEST_CAMERA);
                                } else {
                                    if (cameraPermissionDialog == null) {
                                        cameraPermissionDialog = new ConfirmDialog(getActivity());
                                        cameraPermissionDialog.setTitle("温馨提示");
                                        cameraPermissionDialog.setCanceledOnTouchOutside(false);
                                        cameraPermissionDialog
                                                .content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                                .buttonTexts(new String[]{"取消", "确定"});
                                        cameraPermissionDialog.setOnButtonClickListeners(() -> cameraPermissionDialog.dismiss()
                                                , () -> {
                                                    AppSettingsUtils.openAppSettings(getActivity());
                                                    cameraPermissionDialog.dismiss();
                                                });
                                    }

                                    // Avoids showing the same dialog twice if a denial comes back
                                    // while it is already open.
                                    if (!cameraPermissionDialog.isShowing()) {
                                        cameraPermissionDialog.show();
                                    }
                                }
                            });
                } else {
                    // 检查读取存储权限
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // The gallery path asks only for read access.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    pickImage(REQUEST_PICK_IMAGE);
                                } else {
                                    if (storagePermissionDialog == null) {
                                        storagePermissionDialog = new ConfirmDialog(getActivity());
                                        storagePermissionDialog.setTitle("温馨提示");
                                        storagePermissionDialog.setCanceledOnTouchOutside(false);
                                        storagePermissionDialog
                                                .content("检测到您未开启读取存储权限，是否前往开启？")
                                                .buttonTexts(new String[]{"取消", "确定"});
                                        storagePermissionDialog.setOnButtonClickListeners(() -> storagePermissionDialog.dismiss()
                                                , () -> {
                                                    AppSettingsUtils.openAppSettings(getActivity());
                                                    storagePermissionDialog.dismiss();
                                                });

                                    }

                                    if (!storagePermissionDialog.isShowing()) {
                                        storagePermissionDialog.show();
                                    }
                                }
                            });
                }
            });
        }

        photoChoiceDialog.show();
    }

    /**
     * 选择性别
     */
    @Override
    public void release() {

        // Builds the gender popup on the first call; the chosen item becomes a GENDER change
        // through changeUserInfo.
        if (genderDialog == null) {
            genderDialog = new PayTypePopup(getActivity(), new String[]{"男", "女"}, null);
            genderDialog.setTitleVisible(false);
            genderDialog.setDividerHeight(1f);
            genderDialog.setCornerRadius(0f);
            genderDialog.setCancelMargin(0f);
            genderDialog.setListBackgroundColor(Color.WHITE);
            genderDialog.setItemPressColor(Color.parseColor("#EDF3FB"));
            genderDialog.setItemTextColor(Color.parseColor("#e33030"));
            genderDialog.setOnItemClickListener((parent, view, position, id) -> {
                genderDialog.dismiss();
                // Example: tapping position 1 sends "女"; position 0 sends "男".
                changeUserInfo(ChangUserInfoType.GENDER, position == 0 ? "男" : "女");
            });
        }
        genderDialog.show();
    }

    /**
     * The picker is created with a callback that uploads whatever file it produces; the request
     * code lets the camera result come back through handleActivityResult.
     */
    private void captureImage(int requestCode) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, exturl) -> {
                uploadAvatar(file,exturl);
            });
        }
        imagePicker.takePhoto(requestCode);
    }

    /**
     * 上传用户头像文件
     */
    private void uploadAvatar(File file,Integer flag) {
        // Loading is shown before the upload and hidden in the upload callback for both outcomes;
        // on success changeUserInfo shows its own loading again.
        view.showLoading();

        // The file is uploaded with a ".jpg" suffix whichever path produced it.
        new CosUploader(getActivity(),false).uploadFile(new CosUploader.UploadCallback() {
            @Override
            public void onResult(String sourceId) {
                // A null source id means the upload failed; otherwise the id becomes the new head
                // portrait id.
                if(sourceId!=null){
                    Logger2.e("上传存储桶成功");
                    changeUserInfo(ChangUserInfoType.HEADPORTRAITID,sourceId);

                } else {
                    Logger2.e("上传存储桶失败");
                    view.showToast("头像修改失败！");
                }
                view.hideLoading();
            }
        },file, ".jpg");


    }

    /**
     * 从相册选择图片
     */
    private void pickImage(int requestCode) {
        // Lazily creates the same shared picker as captureImage if the camera path has not done so
        // already.
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, exturl) -> {
                uploadAvatar(file,exturl);
            });
        }
        imagePicker.pickPhoto(requestCode);
    }



    /**
     * 处理姓名、邮箱编辑以及相机、相册的回调
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely, including camera and gallery ones.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NAME) {
                // The editor returns the new value in the DATA extra; blank values are skipped
                // without a request.
                String name = data.getStringExtra("DATA");
                if (!StringUtils.isBlank(name)) {
                    changeUserInfo(ChangUserInfoType.NAME, name);
                }
            } else if (requestCode == REQUEST_EMAIL) {
                String email = data.getStringExtra("DATA");
                if (!StringUtils.isBlank(email)) {
                    changeUserInfo(ChangUserInfoType.EMAIL, email);
                }
            } else {
                // Any other request code goes to ImagePicker, which exists only if a camera or
                // gallery flow was started from this presenter.
                if (imagePicker != null) {
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 修改用户信息
     */
    @Override
    public void changeUserInfo(final ChangUserInfoType type, final String data) {
        // Blank data and missing cached user info both return silently, with no request and no
        // loading indicator.
        if (StringUtils.isBlank(data)) {
            return;
        }

        if (AppControl.getUserInfo() == null) {
            return;
        }

        view.showLoading();

        // Every field type goes through changeUserInfoField, which picks the request body by type.
        model.changeUserInfoField(type, data, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showToast("头像修改成功！");
                // After a successful change user info is reloaded, which itself broadcasts
                // UPDATE_USER_INFO, and a separate "changuserinfo" broadcast follows under the
                // same permission.
                loadUserInfo();
                Activity activity=activityRef.get();
                Intent intent = new Intent("changuserinfo");
                activity.sendBroadcast(intent, "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
            }

            @Override
            public void onFailure(String code) {
                if (view == null) {
                    return;
                }
                // Loading is hidden after either branch, so it does not stay visible when the
                // login-expired flow runs.
                if (ResponseCodeChecker.isUnauthorizedCode(code)){
                    handleLoginExpired();
                }else {
                    view.showToast(code);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void fetchItem(int id) {
        // On success the server's status string is shown as a message; on failure the error text
        // is shown as a toast.
        view.showLoading();

        model.queryCertifyStatus(id, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                view.hideLoading();
                view.showMessage(data);
            }

            @Override
            public void onFailure(String code) {
                view.hideLoading();
                view.showToast(code);
            }
        });
    }

    @Override
    public void submitRedemptionCode(String code) {
        // A blank code shows a prompt dialog and sends nothing.
        if (StringUtils.isBlank(code)) {
            DialogUtils.showMessageDialog(getActivity(), "提示", "请输入兑换码", "确定");
            return;
        }else{
            UserInfo userInfo = AppControl.getUserInfo();
            if (userInfo != null){
                RedemptionCodeRequestBody param = new RedemptionCodeRequestBody();
                param.setEnrolleeId(userInfo.getId());
                param.setRedeemCode(code);
                // The cached token, or an empty string when it is blank, is passed as the first
                // redeemCode argument.
                String baseUrl = StringUtils.isBlank(UserCache.getToken(getActivity())) ? "" : UserCache.getToken(getActivity());
                view.showLoading();
                model.redeemCode(baseUrl,param,new BaseCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        view.hideLoading();
                        // Success reports a fixed text and ignores the returned data; failure
                        // passes the error text with false.
                        view.onRedeemResult(true,"兑换成功");
                    }

                    @Override
                    public void onFailure(String code) {
                        view.hideLoading();
                        view.onRedeemResult(false,code);
                    }
                });
            }else{
                // Without cached user info there is no enrollee id to send, so the request is
                // skipped and the user is told to log in again.
                view.showToast("登录已失效，请重新登录");
            }
        }

    }

}
