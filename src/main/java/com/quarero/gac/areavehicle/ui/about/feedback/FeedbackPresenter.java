/*
 * Drives the feedback screen. It collects images from the camera, the album or a photo-list
 * result, compresses them with Luban and shows them as ImageEntity items. On submit it uploads
 * each compressed image, gathers the returned file numbers, and sends them with the feedback text.
 * initData reads an optional ReservationOrder from the launching intent, which initPresenter and
 * release later use for the takeKey and cancelOrder requests. uploadedNos is shared across
 * asynchronous upload callbacks and reset on every submit. photoPicker and the two permission
 * dialogs are created lazily and reused.
 */
package com.quarero.gac.areavehicle.ui.about.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView, FeedbackContract.FeedbackModel> implements FeedbackContract.FeedbackPresenter {
    /**
     * Camera and album request codes are handed to ImagePicker, which matches them when
     * handleActivityResult forwards results to it.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 200;
    /**
     * Collects the file numbers from successful uploads. Its size compared against the path count
     * is the only signal that all uploads are done.
     */
    private List<String> uploadedNos = new ArrayList<>();

    ConfirmDialog cameraPermissionDialog;
    ConfirmDialog storagePermissionDialog;
    private ReservationOrder order;
    ImagePicker photoPicker;
    private List<ImageEntity> images;

    public FeedbackPresenter(FeedbackContract.FeedbackView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new FeedbackModel();
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is optional. When it is absent, order stays null; release checks for that
        // before use.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("ReservationOrder")) {
            order = getActivity().getIntent().getParcelableExtra("ReservationOrder");
        }
    }

    @Override
    public void submitFeedback(String description, String connection, String no, List<String> paths) {
        // Validation runs before any state is cleared or loading is shown, so a blank description
        // leaves the screen untouched.
        if (StringUtils.isBlank(description)) {
            view.showMessage("情况描述和意见不能为空");
            return;
        }

        // Clearing first stops numbers from an earlier submission being resent or counted toward
        // this submission's completion.
        uploadedNos.clear();
        view.showLoading();
        // With no images, the feedback is submitted straight away with the just-cleared, empty
        // uploadedNos list.
        if (paths.size() == 0) {
            if (model == null) return;
            model.submitFeedback(description, connection, no, uploadedNos, new BaseCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    view.dismissLoading();
                    // On success no message is shown here; the view's checkLogin decides what
                    // follows.
                    view.checkLogin();
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.dismissLoading();
                    view.showMessage(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                }
            });
        } else {
            uploadImages(paths, new BaseCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    // false comes from a failed single upload, whose server message uploadImages
                    // has already shown, so only loading is dismissed.
                    if (!aBoolean) {
                        view.dismissLoading();
                        return;
                    }
                    if (model == null) return;

                    // uploadedNos now holds one number per path, in the order the uploads finished
                    // rather than the order of paths.
                    model.submitFeedback(description, connection, no, uploadedNos, new BaseCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            view.dismissLoading();
                            view.checkLogin();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            view.dismissLoading();
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + errorMessage);
                        }
                    });
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.dismissLoading();
                    view.showMessage("当前网络可能不好！");
                }
            });
        }
    }

    private void uploadImages(List<String> paths, BaseCallback<Boolean> callback) {
        // The whole list is compressed in one Luban call on the IO scheduler, and files under the
        // ignoreBy(500) threshold are left as they are. Because the outer subscribe runs off the
        // main thread, its error handler posts onFailure to the main thread with scheduleDirect.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(items -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(items)
                        .get())
                .subscribeOn(Schedulers.io())
                .subscribe(files -> {
                    // One upload request starts per compressed file, all at once. Responses come
                    // back on the main thread in any order.
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        AppControl.getAuthApi()
                                .uploadFile(RequestBodyUtils.toFormPart(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    protected void onAttachSuccess(Object o) {
                                        notifySuccess((List<UpLoad>) o);
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                                        // A failed upload reports false and shows its message. The
                                        // count in notifySuccess then cannot reach the path count
                                        // for this submission.
                                        callback.onResult(false);
                                        view.showMessage(errorMessage.getErrmsg());
                                    }

                                    private void notifySuccess(List<UpLoad> uploads) {
                                        // Only the first UpLoad entry's number is kept. An empty
                                        // list adds nothing, so completion is not signalled for
                                        // that file.
                                        if (uploads.size() > 0) {
                                            String no = uploads.get(0).getNo();
                                            uploadedNos.add(no);
                                            // Example: with 3 paths, true is sent when the third
                                            // successful number is added, which relies on Luban
                                            // returning one file per path.
                                            if (uploadedNos.size() == paths.size()) {
                                                callback.onResult(true);
                                            }
                                        }
                                    }
                                });
                    }
                }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onFailure(throwable.getMessage())));
    }

    @Override
    public void pickImages(int load) {
        // Position 0 is the camera entry, and any other position is treated as the album.
        PayTypePopup popup = new PayTypePopup(getActivity(), new String[]{"相机", "从相册选择"}, null);
        popup.showTitle(false);
        popup.widthScale(1.0f);
        popup.cornerRadius(0.0f);
        popup.dividerHeight(0.0f);
        // -1 is the colour int for opaque white.
        popup.listBackgroundColor(-1);
        popup.dividerColor(Color.parseColor("#EDF3FB"));
        popup.cancelTextColor(Color.parseColor("#e33030"));
        popup.setOnItemClick((parent, view, position, id) -> {
            popup.dismiss();
            if (position == 0) {
                // The camera path asks for camera and write-storage permissions together, and
                // RxPermissions emits true only when both are granted.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startCamera(REQUEST_CAMERA);
                            } else {
                                // The dialog is built once and reused. The isShowing check below
                                // keeps repeated denials from stacking it.
                                if (cameraPermissionDialog == null) {
                                    cameraPermissionDialog = new ConfirmDialog(getActivity());
                                    cameraPermissionDialog.setTitle("温馨提示");
                                    cameraPermissionDialog.setCanceledOnTouchOutside(false);
                                    cameraPermissionDialog.content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                            .buttonTexts(new String[]{"取消", "确定"});
                                    cameraPermissionDialog.setButtonActions(new Action[]{
                                            () -> cameraPermissionDialog.dismiss(),
                                            () -> {
                                                // Opens the app's system settings. The permission is
                                                // checked again only on the next pick.
                                                AppSettingsUtils.openAppSettings(getActivity());
                                                cameraPermissionDialog.dismiss();
                                            }
                                    });
                                }
                                if (!cameraPermissionDialog.isShowing()) {
                                    cameraPermissionDialog.show();
                                }
                            }
                        });
            } else {
                // The album path needs only the read-storage permission, so it has its own dialog
                // and message.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startAlbum(REQUEST_ALBUM);
                            } else {
                                if (storagePermissionDialog == null) {
                                    storagePermissionDialog = new ConfirmDialog(getActivity());
                                    storagePermissionDialog.setTitle("温馨提示");
                                    storagePermissionDialog.setCanceledOnTouchOutside(false);
                                    storagePermissionDialog.content("检测到您未开启读取存储权限，是否前往开启？")
                                            .buttonTexts(new String[]{"取消", "确定"});
                                    storagePermissionDialog.setButtonActions(new Action[]{
                                            () -> storagePermissionDialog.dismiss(),
                                            () -> {
                                                AppSettingsUtils.openAppSettings(getActivity());
                                                storagePermissionDialog.dismiss();
                                            }
                                    });
                                }
                                if (!storagePermissionDialog.isShowing()) {
                                    storagePermissionDialog.show();
                                }
                            }
                        });
            }
        });
        popup.show();
    }

    private void startCamera(int request) {
        // startCamera and startAlbum share one ImagePicker, created by whichever runs first, and
        // its result always goes to onImageCaptured.
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(), (image, type) -> onImageCaptured(image, type), false);
        }
        photoPicker.takePhoto(request);
    }

    private void startAlbum(int request) {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(), (image, type) -> onImageCaptured(image, type), false);
        }
        photoPicker.pickFromAlbum(request);
    }

    private void onImageCaptured(File file, Integer type) {
        view.showLoading();
        // A file that does not exist shows a format message and ends loading without compressing
        // anything.
        if (!file.exists()) {
            view.showMessage("图片格式有问题");
            view.dismissLoading();
        } else {
            // A single captured file is compressed and shown as a list of ImageEntity items of
            // type 1.
            loadImages(file.getPath(), new BaseCallback<List<ImageEntity>>() {
                @Override
                public void onResult(List<ImageEntity> imageEntities) {
                    view.showImages(imageEntities);
                    view.dismissLoading();
                }

                @Override
                public void onFailure(String errorMessage) {
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 233 is handled here, reading a path list from the SELECTED_PHOTOS
            // extra and running it through the same compression.
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    view.showLoading();
                    buildImageEntities(photos, new BaseCallback<List<ImageEntity>>() {
                        @Override
                        public void onResult(List<ImageEntity> imageEntities) {
                            view.showImages(imageEntities);
                            view.dismissLoading();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            view.dismissLoading();
                        }
                    });
                }
            }
        }
        // Every result, including 233 and non-OK results, is also passed to photoPicker so camera
        // and album results reach onImageCaptured.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses the same compression as uploadImages but observes on the main thread and wraps each
     * output file as an ImageEntity of type 1 instead of uploading it.
     */
    private void buildImageEntities(List<String> paths, BaseCallback<List<ImageEntity>> callback) {
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(items -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(items)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> photos = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        photos.add(new ImageEntity(1, file.getPath()));
                    }
                    callback.onResult(photos);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Single-path version of buildImageEntities, used for camera and album captures.
     */
    private void loadImages(String fileDir, BaseCallback<List<ImageEntity>> callback) {
        Flowable.just(fileDir)
                .observeOn(Schedulers.io())
                .map(path -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(path)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> photos = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        photos.add(new ImageEntity(1, file.getPath()));
                    }
                    callback.onResult(photos);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * The blank-number check comes only after order has been read.
     */
    @Override
    public void initPresenter() {
        String no = order.getNo();
        double lng = order.getLongitude();
        double lat = order.getLatitude();

        if (StringUtils.isBlank(no)) {
            view.showMessage("订单编号为空");
            return;
        }
        view.showLoading();
        // Sends the order's number and coordinates to the takeKey request. The model's fixed
        // success message goes to onSubmitSuccess.
        model.uploadImage(no, lng, lat, new BaseCallback<String>() {
            @Override
            public void onResult(String s) {
                view.onSubmitSuccess(s);
                view.dismissLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                // An unauthorized response code triggers reLogin instead of showing the text.
                // Loading is dismissed on both branches.
                if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                    reLogin();
                } else {
                    view.showMessage(errorMessage);
                }
                view.dismissLoading();
            }
        });
    }


    @Override
    public void release() {
        // Here order can be null when the intent lacked the extra, so it is checked before getNo.
        if (order == null) {
            view.showMessage("订单编号为空");
            return;
        }
        String no = order.getNo();
        view.showLoading();
        // Runs the cancelOrder request. The returned text, with the remaining-cancellations count
        // when it could be parsed, is shown in an error-style dialog.
        model.getUploadToken(no, new BaseCallback<String>() {
            @Override
            public void onResult(String s) {
                view.dismissLoading();
                view.showErrorDialog(s);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Error handling is the same as in initPresenter: unauthorized codes re-login and
                // other codes show the server text.
                if (ResponseCodeChecker.isUnauthorizedCode(errorMessage)) {
                    reLogin();
                } else {
                    view.showMessage(errorMessage);
                }
                view.dismissLoading();
            }
        });
    }

}
