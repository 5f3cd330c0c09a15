/*
 * Drives the return-location confirm screen. It offers camera or album behind runtime permission
 * checks, compresses picked images with Luban and hands them to the view according to imageType.
 * It submits a recommendation by compressing and uploading its pictures through CosUploader,
 * swapping the local paths for the returned URLs before posting. It also loads payment detail and
 * the reservation order, sending the user to login when the error message is an unauthorized code.
 * selectImage must run before picked images arrive so imageType is set, and the activity must
 * forward its results to handleActivityResult so the picker can deliver files.
 */
package com.quarero.gac.areavehicle.ui.main.confirmreturnlocation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.request.AddUserRecommendedRequestBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class ConfirmReturnLocationPresenterImpl extends BasePresenter<ConfirmReturnLocationContract.ConfirmReturnLocationView, ConfirmReturnLocationContract.ConfirmReturnLocationModel> implements ConfirmReturnLocationContract.ConfirmReturnLocationPresenter {

    /**
     * Passed to ImagePicker and handed back to onPhotoPicked, which does not branch on it.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_ALBUM = 200;
    /**
     * Set by selectImage: "first" appends the compressed images in the view, "second" replaces the
     * list via showImageList. Any other value, null included, drops the images and only hides
     * loading.
     */
    private String imageType;

    public ConfirmReturnLocationPresenterImpl(ConfirmReturnLocationContract.ConfirmReturnLocationView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Assigns the model that every load and submit call in this presenter goes through.
        model = new ConfirmReturnLocationModelImpl();
    }


    @Override
    public void selectImage(String type) {
        // Stored before the popup shows, because the compression callbacks run later and read it
        // to choose the view method.
        this.imageType = type;
        // Two items: position 0 opens the camera, and any other position opens the album.
        PayTypePopup popup = new PayTypePopup(getActivity(), new String[]{"相机", "从相册选择"}, null);
        popup.setShowTitle(false);
        popup.setWidthScale(1.0F);
        popup.setCornerRadius(0.0F);
        popup.setDividerHeight(0.0F);
        popup.setItemBackgroundColor(Color.WHITE);
        popup.setDividerColor(Color.parseColor("#EDF3FB"));
        popup.setItemTextColor(Color.parseColor("#e33030"));
        popup.setOnItemClickListener((parent, itemView, position, id) -> {
            popup.dismiss();
            if (position == 0) {
                // The camera path asks for both camera and write-storage permission; RxPermissions
                // emits a single true only when all requested permissions are granted.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        takePhoto(REQUEST_CODE_CAMERA);
                    } else {
                        // The dialog is built once on the first denial and reused. The isShowing
                        // check keeps repeated denials from calling show on a dialog already on
                        // screen.
                        if (cameraDialog == null) {
                            cameraDialog = new ConfirmDialog(getActivity());
                            cameraDialog.setTitle("温馨提示");
                            cameraDialog.setCanceledOnTouchOutside(false);
                            cameraDialog.setContent("检测到您未开启相机权限或存储权限，是否前往开启？")
                                    .setButtons(new String[]{"取消", "确定"});
                            cameraDialog.setButtonActions(new Action[]{
                                    () -> {
                                        cameraDialog.dismiss();
                                    },
                                    () -> {
                                        // The confirm button opens the app's system settings so
                                        // the user can grant the permission, then closes the
                                        // dialog.
                                        AppSettingsUtils.openAppSettings(getActivity());
                                        cameraDialog.dismiss();
                                    }
                            });
                        }
                        if (!cameraDialog.isShowing()) {
                            cameraDialog.show();
                        }
                    }
                });
            } else {
                // The album only needs read-storage permission.
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        pickFromAlbum(REQUEST_CODE_ALBUM);
                    } else {
                        // Built once and reused, like cameraDialog.
                        if (storageDialog == null) {
                            storageDialog = new ConfirmDialog(getActivity());
                            storageDialog.setTitle("温馨提示");
                            storageDialog.setCanceledOnTouchOutside(false);
                            storageDialog.setContent("检测到您未开启读取存储权限，是否前往开启？")
                                    .setButtons(new String[]{"取消", "确定"});
                            storageDialog.setButtonActions(new Action[]{
                                    () -> {
                                        storageDialog.dismiss();
                                    },
                                    () -> {
                                        AppSettingsUtils.openAppSettings(getActivity());
                                        storageDialog.dismiss();
                                    }
                            });
                        }
                        if (!storageDialog.isShowing()) {
                            storageDialog.show();
                        }
                    }
                });
            }
        });
        popup.show();
    }

    private void takePhoto(int requestCode) {
        // One picker is shared by the camera and album paths; whichever runs first creates it, and
        // both route picked files to onPhotoPicked.
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(), (file, requestCode1) -> {
                // 处理选中的图片文件
                onPhotoPicked(file, requestCode1);
            }, false);
        }
        photoPicker.openCamera(requestCode);
    }


    private void pickFromAlbum(int requestCode) {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(), (file, requestCodeO) -> {
                // 处理选中的图片文件
                onPhotoPicked(file, requestCodeO);
            }, false);
        }
        photoPicker.openAlbum(requestCode);
    }

    private void onPhotoPicked(File file, Integer requestCode) {
        // Loading is shown before the existence check, so every branch below must hide it.
        view.showLoading();
        if (!file.exists()) {
            view.showError("图片格式有问题");
            view.hideLoading();
            return;
        }
        compressPath(file.getPath(), new BaseCallback<List<ImageEntity>>() {
            @Override
            public void onResult(List<ImageEntity> data) {
                // equalsNullable lets a null imageType fall through both branches without
                // throwing.
                if (StringUtils.equalsNullable("first", imageType)) {
                    view.appendImages(data);
                } else if (StringUtils.equalsNullable("second", imageType)) {
                    view.showImageList(data);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Compression failure only hides loading; no message is shown to the user.
                view.hideLoading();
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 233: result of the multi-photo picker
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            // The extra holds file paths of the selected photos, which go through the same
            // compression as a single pick.
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            view.showLoading();
            compressPaths(photos, new BaseCallback<List<ImageEntity>>() {
                @Override
                public void onResult(List<ImageEntity> data) {
                    if (StringUtils.equalsNullable("first", imageType)) {
                        view.appendImages(data);
                    } else if (StringUtils.equalsNullable("second", imageType)) {
                        view.showImageList(data);
                    }
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.hideLoading();
                }
            });
        }
        // Every result, including code 233, is also forwarded to the picker so it can handle its
        // own camera and album request codes.
        if (null != this.photoPicker) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void submitRecommendation(AddUserRecommendedRequestBean bean) {
        view.showLoading();
        photoPaths.clear();
        uploadedPaths.clear();
        // Pictures are uploaded first. True means bean's pictures now hold the uploaded URLs, or
        // an empty list, and only then is the recommendation posted.
        uploadPictures(bean, new BaseCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                // False means an upload returned no URL; uploadPictures has already shown the
                // error, so this branch only hides loading.
                if (data || view == null) {
                    model.addRecommendedUser(bean, new BaseCallback<Object>() {
                        @Override
                        public void onResult(Object data) {

                            view.hideLoading();
                            view.showSubmitSuccess(data);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            view.hideLoading();
                            view.showError(errorMsg);
                        }
                    });
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                // This path is reached when image compression throws; the user sees a generic
                // network message instead of the exception text.
                view.showError("当前网络可能不好！");
            }
        });
    }

    @Override
    public void loadPaymentDetail(String orderId) {
        if(view==null){
            return;
        }
        // A blank order id shows an error and makes no request.
        if (!StringUtils.isBlank(orderId)) {
            view.showLoading();
            model.getPaymentDetail(orderId, new BaseCallback<PaymentDetail>() {
                @Override
                public void onResult(PaymentDetail data) {
                    // view is checked again because this callback runs after the request
                    // completes.
                    if (view == null) {
                        return;
                    }
                    view.showPaymentDetail(data);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (view != null) {
                        view.hideLoading();
                    }
                    // Unauthorized is detected from the error message string; goToLogin replaces
                    // the error message in that case.
                    if (ResponseCodeChecker.isUnauthorizedCode(errorMsg)) {
                        goToLogin();
                    } else {
                        if (view != null) {
                            view.showError(errorMsg);
                        }
                    }

                }
            });
        } else {
            view.showError("订单id为空");
        }
    }

    @Override
    public void loadOrder(String orderId) {
        // Unlike loadPaymentDetail this does not call showLoading itself, but it hides loading on
        // every outcome.
        if (!StringUtils.isBlank(orderId)) {
            model.getReservationOrder(orderId, new BaseCallback<ReservationOrder>() {
                @Override
                public void onResult(ReservationOrder data) {
                    if (view != null) {
                        view.showReservationOrder(data);
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (ResponseCodeChecker.isUnauthorizedCode(errorMsg)) {
                        goToLogin();
                    } else {
                        if (view != null) {
                            view.showError(errorMsg);
                        }
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        } else {
            // Unlike loadPaymentDetail, a blank id here also hides loading.
            view.showError("订单编号为空");
            view.hideLoading();
        }
    }

    private void compressPaths(List<String> paths, final BaseCallback<List<ImageEntity>> callback) {
        // Paths go through the compressor with ignoreBy(500) before being wrapped. Only onResult is
        // called from this chain.
        Flowable.just(paths)
                .observeOn(Schedulers.io()).map(listOfPaths -> top.zibin.luban.Luban.with(getActivity())
                .ignoreBy(500)
                .load(listOfPaths)
                .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) list -> {
                    // Luban's get() returns a list of Files, hence the raw List and the cast of
                    // each element; each file becomes an ImageEntity of type 1, so three input
                    // paths give three entities.
                    List<ImageEntity> datas = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        File file = (File) list.get(i);
                        ImageEntity commonEntity = new ImageEntity(1, file.getPath());
                        datas.add(commonEntity);
                    }
                    callback.onResult(datas);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Single-path form of compressPaths, used for camera and album picks; the result is still
     * delivered as a list.
     */
    private void compressPath(String path, final BaseCallback<List<ImageEntity>> callback) {
        Flowable.just(path)
                .observeOn(Schedulers.io()).map(listOfPaths -> top.zibin.luban.Luban.with(getActivity())
                .ignoreBy(500)
                .load(listOfPaths)
                .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) list -> {
                    List<ImageEntity> datas = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        File file = (File) list.get(i);
                        ImageEntity commonEntity = new ImageEntity(1, file.getPath());
                        datas.add(commonEntity);
                    }
                    callback.onResult(datas);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    private List<String> photoPaths = new ArrayList<>();
    private List<String> uploadedPaths = new ArrayList<>();
    /**
     * Created during construction, after the BasePresenter constructor has run, from the activity
     * reference that constructor holds.
     */
    CosUploader uploader = new CosUploader(activityRef.get(), false);

    private void uploadPictures(final AddUserRecommendedRequestBean bean, final BaseCallback<Boolean> callback) {
        // With no pictures, the list is set to empty and success is reported at once, so the
        // submit goes ahead with no upload.
        if (bean.getPictures() == null || bean.getPictures().size() == 0) {
            bean.setPictures(new ArrayList<>());
            callback.onResult(true);
            return;
        }
        // Compression runs on io and, with no observeOn back to main, the subscriber and the
        // upload calls start on an io thread.
        Flowable.just(bean.getPictures())
                .observeOn(Schedulers.io()).map(listOfPaths -> top.zibin.luban.Luban.with(getActivity())
                .ignoreBy(500)
                .load(listOfPaths)
                .get())
                .subscribeOn(Schedulers.io()).subscribe((Consumer<List>) files -> {
            List<String> uploadedUrls = new ArrayList<>();
            // One asynchronous upload per compressed file; URLs are collected in completion order,
            // not in the order of the original pictures.
            for (int i = 0; i < files.size(); i++) {
                File file = (File) files.get(i);
                uploader.uploadFile(new CosUploader.UploadCallback() {
                    @Override
                    public void onResult(String url) {
                        if (url != null) {
                            Timber.e("上传存储桶成功");
                            uploadedUrls.add(url);
                            // Success fires once the URL count reaches the original picture count.
                            // With 3 pictures, the third URL triggers setPictures and true. If one
                            // of the 3 returns null, false is reported and the count stops at 2,
                            // so true never follows.
                            if (uploadedUrls.size() == bean.getPictures().size()) {
                                bean.setPictures(uploadedUrls);
                                callback.onResult(true);
                            }
                        } else {
                            Timber.e("上传存储桶失败");
                            callback.onResult(false);
                            view.showError("似乎断线了哦，稍后重试！");
                            view.hideLoading();
                        }
                    }
                }, file, ".jpg");
            }

        }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onFailure(throwable.getMessage())));
    }

    /**
     * Each dialog is created on the first denial of its permission and kept for reuse; the picker
     * is created on the first camera or album pick.
     */
    ConfirmDialog cameraDialog;
    ConfirmDialog storageDialog;
    ImagePicker photoPicker;

}
