/*
 * Drives the fault-report screen. It checks the form, lets the user add photos from the camera or
 * the album, compresses them with Luban and shows them, then uploads them and submits the report
 * with the returned image numbers. On submit, each compressed photo is uploaded as its own
 * request. Once as many image numbers have been collected as there were photo paths, the model's
 * submitFault is called. The list uploadedImageNos is shared between submit and uploadPhotos and
 * is cleared at the start of each submit. Activity results must be forwarded to
 * handleActivityResult so that album selections and ImagePicker results are processed.
 */
package com.quarero.gac.areavehicle.ui.main.fault;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.MessageDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class FaultPresenter extends BasePresenter<FaultContract.FaultView, FaultContract.FaultModel> implements FaultContract.FaultPresenter {

    /**
     * Request codes passed to ImagePicker; they come back as the requestCode argument of
     * onPhotoCaptured.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 200;

    /**
     * Created lazily by openCamera or openAlbum and shared by both, so one instance receives the
     * results forwarded by handleActivityResult.
     */
    ImagePicker imagePicker;
    private List<ImageEntity> photos;
    /**
     * Image numbers from the upload API, added as responses arrive, so their order follows
     * completion order rather than photo order.
     */
    private List<String> uploadedImageNos = new ArrayList<>();
    /**
     * Set in readIntentOrder only when the launching intent carries a "ReservationOrder" extra;
     * otherwise it stays null.
     */
    private ReservationOrder reservationOrder;

    /**
     * Permission-denied dialogs, built on the first denial and reused afterwards.
     */
    ConfirmDialog cameraPermissionDialog;
    ConfirmDialog storagePermissionDialog;


    public FaultPresenter(FaultContract.FaultView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new FaultModel();
    }


    @Override
    public void readIntentOrder() {
        super.readIntentOrder();
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("ReservationOrder")) {
                reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
            }
        }
    }

    @Override
    public void submit(String vehicleNo, String faultType, String remark, List<String> photos) {
        // A one-character vehicle number is rejected the same way as a blank one, so for example
        // "A" stops here with the same error.
        if (StringUtils.isBlank(vehicleNo) || vehicleNo.length() == 1) {
            view.showError("车辆编号不能为空");
            return;
        }

        if (StringUtils.isBlank(faultType)) {
            view.showError("请选择故障类型");
            return;
        }

        if (StringUtils.isBlank(remark)) {
            view.showError("请填写备注信息");
            return;
        }

        // At least one photo is required. An empty list shows a centred single-button message
        // dialog whose only action dismisses it, and nothing is sent.
        if (photos.size() == 0) {
            final MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setActions(new Action[]{() -> {
                messageDialog.dismiss();
            }});
            messageDialog.setButtons(new String[]{"确定"});
            messageDialog.setButtonCount(1);
            messageDialog.setGravity(Gravity.CENTER);
            messageDialog.setMessage("您至少上传一张障碍情况照片，谢谢您的配合。");
            messageDialog.setTitleVisible(false);
            messageDialog.show();
            return;
        }

        // Cleared before each attempt so numbers from an earlier failed submit are not sent again,
        // and the completion count in uploadPhotos starts from zero.
        uploadedImageNos.clear();
        // Each callback branch below hides this loading indicator again, whatever the outcome.
        view.showLoading();

        if (photos.size() == 0) {
            model.submitFault(vehicleNo, faultType, remark, uploadedImageNos, new BaseCallback<Boolean>() {
                @Override
                public void onResult(Boolean success) {
                    view.hideLoading();
                    view.checkLogin();
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.hideLoading();
                    view.showError(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                }
            });
            return;
        }

        // Photos are uploaded first, and the collected numbers are submitted only when
        // uploadPhotos reports true. A false result means an upload was rejected and its message
        // was already shown, so only the loading indicator is hidden.
        uploadPhotos(photos, new BaseCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    view.hideLoading();
                    return;
                }
                model.submitFault(vehicleNo, faultType, remark, uploadedImageNos, new BaseCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        view.hideLoading();
                        // On success the view's checkLogin runs. On failure the server message is
                        // appended to the checking_submit_failure string.
                        view.checkLogin();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        view.hideLoading();
                        view.showError(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                // This failure comes only from the compression step in uploadPhotos, not from an
                // upload response.
                view.hideLoading();
                view.showError("当前网络可能不好！");
            }
        });
    }


    /**
     * Compresses all paths on an io thread, then starts one uploadFile request per compressed
     * file, all running at once. Each response adds the number of its first UpLoad to
     * uploadedImageNos, and when the list size equals photos.size(), callback.onResult(true)
     * fires. For example, with three paths the third successful response triggers it, whichever
     * file it belongs to. A response with an empty list adds nothing. A rejected upload calls
     * onResult(false) and shows the server's message.
     */
    private void uploadPhotos(List<String> photos, final BaseCallback<Boolean> callback) {
        Flowable.<List<String>>just(photos)
                .observeOn(Schedulers.io())
                .map(filterList -> top.zibin.luban.Luban
                        .with(getActivity())
                        .ignoreBy(500)
                        .load(filterList)
                        .get())
                .subscribeOn(Schedulers.io())
                .subscribe(files -> {
                    // No observeOn to the main thread precedes this subscribe, so this loop and
                    // the error handler run off the main thread. That is why the error handler
                    // posts through runOnUiThread. Each upload observes on the main thread, so
                    // uploadedImageNos is changed only there.
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        AppControl.getAuthApi().uploadFile(RequestBodyUtils.toFormPart(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> upLoads) {
                                        if (upLoads.size() > 0) {
                                            String no = upLoads.get(0).getNo();
                                            uploadedImageNos.add(no);
                                            if (uploadedImageNos.size() == photos.size()) {
                                                callback.onResult(true);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modelError) {
                                        callback.onResult(false);
                                        view.showError(modelError.getErrmsg());
                                    }
                                });
                    }
                }, throwable -> getActivity().runOnUiThread(() -> callback.onFailure(throwable.getMessage())));
    }


    @Override
    public void choosePhoto(int type) {
        // Item 0 opens the camera and item 1 the album, matching the position check in the click
        // listener below.
        String[] strs = new String[]{"相机", "从相册选择"};
        final PayTypePopup popup = new PayTypePopup(getActivity(), strs, null);
        popup.setTitleVisible(false);
        popup.setAlpha(1.0F);
        popup.setRadius(0f);
        popup.setElevation(0.0F);
        popup.setHeight(-1);
        popup.setBackgroundColor(Color.parseColor("#EDF3FB"));
        popup.setTextColor(Color.parseColor("#e33030"));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (position == 0) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Capturing needs both permissions. RxPermissions.request emits one value, which
                // is true only when every requested permission is granted.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera(REQUEST_CAMERA);
                            } else {
                                // Built once on the first denial and reused. The isShowing check
                                // stops a repeated denial from showing it twice. Its second button
                                // opens the app settings screen before dismissing.
                                if (cameraPermissionDialog == null) {
                                    cameraPermissionDialog = new ConfirmDialog(getActivity());
                                    cameraPermissionDialog.setTitle("温馨提示");
                                    cameraPermissionDialog.setCanceledOnTouchOutside(false);
                                    ((ConfirmDialog) cameraPermissionDialog.setMessage("检测到您未开启相机权限或存储权限，是否前往开启？"))
                                            .setButtons(new String[]{"取消", "确定"});
                                    cameraPermissionDialog.setActions(new Action[]{() -> {
                                        cameraPermissionDialog.dismiss();
                                    }, () -> {
                                        AppSettingsUtils.openAppSettings(getActivity());
                                        cameraPermissionDialog.dismiss();
                                    }});
                                }
                                if (!cameraPermissionDialog.isShowing())
                                    cameraPermissionDialog.show();

                            }
                        });
            } else {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Picking from the album needs only read access to storage. A denial shows its own
                // reusable dialog, built the same way as the camera one.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        openAlbum(REQUEST_ALBUM);
                    } else {
                        if (storagePermissionDialog == null) {
                            storagePermissionDialog = new ConfirmDialog(getActivity());
                            storagePermissionDialog.setTitle("温馨提示");
                            storagePermissionDialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) storagePermissionDialog.setMessage("检测到您未开启读取存储权限，是否前往开启？")).setButtons(new String[]{"取消", "确定"});
                            storagePermissionDialog.setActions(new Action[]{() -> {
                                storagePermissionDialog.dismiss();
                            }, () -> {
                                AppSettingsUtils.openAppSettings(getActivity());
                                storagePermissionDialog.dismiss();
                            }});
                        }
                        if (!storagePermissionDialog.isShowing()) storagePermissionDialog.show();
                    }
                });
            }
        });
        popup.show();
    }

    /**
     * openCamera and openAlbum create the picker with the same onPhotoCaptured callback, so
     * whichever runs first creates it and later calls reuse it.
     */
    private void openCamera(int type) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, requestCode) -> onPhotoCaptured(file, requestCode), false);
        }
        imagePicker.takePhoto(type);
    }

    private void openAlbum(int type) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, requestCode) -> onPhotoCaptured(file, requestCode), false);
        }
        imagePicker.pickFromAlbum(type);
    }


    /**
     * Camera and album results take the same path, and requestCode is not used to tell them apart.
     * Loading is hidden on both outcomes, but only success updates the images.
     */
    private void onPhotoCaptured(File file, Integer requestCode) {
        view.showLoading();
        loadCapturedPhoto(file.getPath(), new BaseCallback<List<ImageEntity>>() {

            @Override
            public void onResult(List<ImageEntity> result) {
                view.showImages(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
            }
        });
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result with request code 233 and non-null data is read as a list of paths
        // from the SELECTED_PHOTOS extra, and those paths are compressed before display.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            //选择照片的回调
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            view.showLoading();

            loadSelectedPhotos(selectPhotos, new BaseCallback<List<ImageEntity>>() {
                @Override
                public void onResult(List<ImageEntity> result) {
                    view.showImages(result);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.hideLoading();
                }
            });
        }

        // Every result is passed on to ImagePicker, including the 233 result handled above.
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Compresses the paths on an io thread and delivers one ImageEntity of type 1 per compressed
     * file on the main thread. The entities hold the paths Luban returns, not the input paths.
     * Errors reach onFailure with the throwable's message.
     */
    private void loadSelectedPhotos(List<String> paths, BaseCallback<List<ImageEntity>> onSingleCallback) {
        Flowable.<List<String>>just(paths)
                .observeOn(Schedulers.io())
                .map(filterList -> top.zibin.luban.Luban
                        .with(getActivity())
                        .ignoreBy(500)
                        .load(filterList)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> list = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        final File file = files.get(i);
                        list.add(new ImageEntity(1, file.getPath()));
                    }
                    onSingleCallback.onResult(list);
                }, throwable -> onSingleCallback.onFailure(throwable.getMessage()));
    }

    /**
     * Works like loadSelectedPhotos but for a single path. Luban's get still returns a list, which
     * is wrapped the same way.
     */
    private void loadCapturedPhoto(String path, BaseCallback<List<ImageEntity>> onSingleCallback) {
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(filterPath -> top.zibin.luban.Luban
                        .with(getActivity())
                        .ignoreBy(500)
                        .load(filterPath)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> list = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        final File file = files.get(i);
                        list.add(new ImageEntity(1, file.getPath()));
                    }
                    onSingleCallback.onResult(list);
                }, throwable -> onSingleCallback.onFailure(throwable.getMessage()));
    }

}
