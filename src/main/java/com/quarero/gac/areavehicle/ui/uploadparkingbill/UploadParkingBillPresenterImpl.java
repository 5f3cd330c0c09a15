/*
 * Drives the parking-bill upload screen: the user adds pictures by camera, gallery or a
 * multi-select picker, and the presenter compresses them with Luban and hands them to the view as
 * ImageEntity lists. Submitting first compresses and uploads every picture in the body through
 * CosUploader. Once all uploads succeed, it swaps the body's picture list for the uploaded paths
 * and only then calls the model's add or update request. Picture selection runs from
 * showImageSourceDialog through a permission request to the shared ImagePicker, whose results
 * arrive via onActivityResult and end in onPhotoPicked. Loading-by-order-number goes straight to
 * the model and ends in showStopBillInfo.
 */
package com.quarero.gac.areavehicle.ui.uploadparkingbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import top.zibin.luban.Luban;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.request.StopBillRequestBillBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;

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
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class UploadParkingBillPresenterImpl extends BasePresenter<UploadParkingBillContract.UploadParkingBillView, UploadParkingBillContract.UploadParkingBillModel> implements UploadParkingBillContract.UploadParkingBillPresenter {

    /**
     * Request codes handed to ImagePicker for camera and gallery; they come back through
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 200;
    /**
     * Created lazily by whichever of openCamera or openGallery runs first; onActivityResult
     * forwards to it only once it exists.
     */
    ImagePicker photoPicker;
    /**
     * Uploads the compressed pictures of a bill; built once in the constructor from the activity
     * reference.
     */
    CosUploader imageUploader;
    /**
     * Both permission dialogs are built on the first denial and reused, so later denials show the
     * same instance again.
     */
    ConfirmDialog cameraPermissionDialog;
    ConfirmDialog storagePermissionDialog;

    public UploadParkingBillPresenterImpl(UploadParkingBillContract.UploadParkingBillView view, Activity activity) {
        super(view, activity);
        imageUploader = new CosUploader(activityRef.get(), false);
    }

    @Override
    protected void initModel() {
        model = new UploadParkingBillModelImpl();
    }

    @Override
    public void submitStopBill(StopBillRequestBillBody body, boolean type) {
        // The upload result decides which request follows; hideLoading is called in the
        // upload-failure branch and in each model callback.
        view.showLoading();
        uploadPictures(body, new BaseCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // False means an upload returned null; the bill is not sent, and body still holds
                // the local picture paths.
                if (!aBoolean && view != null) {
                    view.hideLoading();
                    return;
                }
                // At this point body's pictures have been replaced by the uploaded paths; true
                // creates the bill with addStopBill, false updates it.
                if(type){
                    model.submitStopBill(body, new BaseCallback<StopBillBean>() {
                        @Override
                        public void onResult(StopBillBean bean) {
                            view.hideLoading();
                            view.showSubmitResult(bean);
                        }

                        @Override
                        public void onFailure(String message) {
                            view.hideLoading();
                            // The server's message is appended to the localized failure prefix.
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + message);
                        }
                    });
                } else {
                    model.updateStopBill(body, new BaseCallback<StopBillBean>() {
                        @Override
                        public void onResult(StopBillBean bean) {
                            view.hideLoading();
                            view.showSubmitResult(bean);
                        }

                        @Override
                        public void onFailure(String message) {
                            view.hideLoading();
                            view.showMessage(getActivity().getString(R.string.checking_submit_failure) + message);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String message) {
                // Reached only when compression inside uploadPictures throws; a fixed network
                // warning is shown instead of the error text.
                view.hideLoading();
                view.showMessage("当前网络可能不好！");
            }
        });
    }

    @Override
    public void showImageSourceDialog(int position) {
        // Index 0 is the camera and index 1 the gallery, matching the itemPosition check below.
        String[] strings = new String[]{"相机", "从相册选择"};
        PayTypePopup popup = new PayTypePopup(getActivity(), strings, null);
        popup.setTitleVisible(false);
        popup.setWidthScale(1.0F);
        popup.setCornerRadius(0.0F);
        popup.setDividerHeight(0.0F);
        // -1 is the ARGB int for opaque white.
        popup.setListBackgroundColor(-1);
        popup.setItemPressColor(Color.parseColor("#EDF3FB"));
        popup.setItemTextColor(Color.parseColor("#e33030"));
        // The popup is dismissed first; any item other than 0 takes the gallery path.
        popup.setOnItemClickListener((view,parent,itemPosition,id) -> {
            popup.dismiss();
            if (itemPosition == 0) {
                // RxPermissions emits true only when both camera and write-storage are granted, so
                // denying either one leads to the settings dialog.
                new RxPermissions(getActivity()).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> {
                    if (aBoolean) {
                        openCamera(REQUEST_CAMERA);
                    } else {
                        // Built on the first denial only; the second button opens the app's system
                        // settings page, and both buttons close the dialog.
                        if (null == cameraPermissionDialog) {
                            cameraPermissionDialog = new ConfirmDialog(getActivity());
                            cameraPermissionDialog.setTitle("温馨提示");
                            cameraPermissionDialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) cameraPermissionDialog.setContent("检测到您未开启相机权限或存储权限，是否前往开启？"))
                                    .setButtonTexts(new String[]{"取消", "确定"});
                            cameraPermissionDialog.setButtonActions(new Action[]{() -> cameraPermissionDialog.dismiss(), () -> {
                                AppSettingsUtils.openAppSettings(getActivity());
                                cameraPermissionDialog.dismiss();
                            }});
                        }
                        // The isShowing check keeps repeated denials from showing the dialog a
                        // second time.
                        if (!cameraPermissionDialog.isShowing()) {
                            cameraPermissionDialog.show();
                        }
                    }
                });
            } else {
                // The gallery needs only read access to storage; handling mirrors the camera
                // branch with its own dialog.
                new RxPermissions(getActivity()).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> {
                    if (aBoolean) {
                        openGallery(REQUEST_GALLERY);
                    } else {
                        if (null == storagePermissionDialog) {
                            storagePermissionDialog = new ConfirmDialog(getActivity());
                            storagePermissionDialog.setTitle("温馨提示");
                            storagePermissionDialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) storagePermissionDialog.setContent("检测到您未开启读取存储权限，是否前往开启？"))
                                    .setButtonTexts(new String[]{"取消", "确定"});
                            storagePermissionDialog.setButtonActions(new Action[]{() -> storagePermissionDialog.dismiss(), () -> {
                                AppSettingsUtils.openAppSettings(getActivity());
                                storagePermissionDialog.dismiss();
                            }});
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

    /**
     * Both open methods share one picker, so its pick listener is always onPhotoPicked.
     */
    private void openCamera(int requestCode) {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(),
                    (imageFile, source) -> {
                        onPhotoPicked(imageFile, source);
                    }, false);
        }
        photoPicker.takePhoto(requestCode);
    }

    private void openGallery(int requestCode) {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(getActivity(),
                    (imageFile, source) -> {
                        onPhotoPicked(imageFile, source);
                    }, false);
        }
        photoPicker.pickPhoto(requestCode);
    }

    private void onPhotoPicked(File imagePath, Integer source) {
        view.showLoading();
        // A missing file ends the loading state with a format message; otherwise the file is
        // compressed and the view receives the resulting list.
        if (!imagePath.exists()) {
            view.showMessage("图片格式有问题");
            view.hideLoading();
        } else {
            compressImagePath(imagePath.getPath(), new BaseCallback<List<ImageEntity>>() {
                @Override
                public void onResult(List<ImageEntity> imageEntities) {
                    view.showImages(imageEntities);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results from the multi-select picker are handled here; every result,
        // including cancels, still goes to photoPicker below.
        if (resultCode == Activity.RESULT_OK) {
            // photos chosen in the multi-select picker
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    view.showLoading();
                    compressImageList(photos, new BaseCallback<List<ImageEntity>>() {
                        @Override
                        public void onResult(List<ImageEntity> imageEntities) {
                            view.showImages(imageEntities);
                            view.hideLoading();
                        }

                        @Override
                        public void onFailure(String message) {
                            view.hideLoading();
                        }
                    });
                }
            }
        }
        // Each activity result reaches the picker here once it exists, whatever its request code.
        if (null != photoPicker) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void submitStopBillByOrderNo(String orderNo, boolean type) {
        // Both guards return before showLoading, so a blank order number only shows a message and
        // leaves loading off.
        if(view == null) return;
        if (StringUtils.isBlank(orderNo)) {
            view.showMessage("订单号为空！");
            return;
        }
        view.showLoading();
        // True reads through updateStopBillById, false through submitStopBillById; both end in
        // showStopBillInfo or a message.
        if(type){
            model.updateStopBillById(orderNo, new BaseCallback<StopBillBean>() {
                @Override
                public void onResult(StopBillBean bean) {
                    if(view != null) {
                        view.hideLoading();
                        view.showStopBillInfo(bean);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if(view != null) {
                        view.hideLoading();
                        view.showMessage(message);
                    }
                }
            });
        } else {
            model.submitStopBillById(orderNo, new BaseCallback<StopBillBean>() {
                @Override
                public void onResult(StopBillBean bean) {
                    if(view != null) {
                        view.hideLoading();
                        view.showStopBillInfo(bean);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if(view != null) {
                        view.hideLoading();
                        view.showMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Each resulting File becomes an ImageEntity, in the same order as files. A compression
     * error is reported through the onFailure passed in.
     */
    private void compressImageList(List<String> photos, BaseCallback<List<ImageEntity>> callback) {
        // The observeOn before map puts Luban on the io scheduler; get() compresses synchronously,
        // and ignoreBy(500) makes it skip files smaller than 500 KB.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(paths -> {
                    return Luban.with(getActivity())
                            .ignoreBy(500)
                            .load(paths).get();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<File> files) -> {
                    List<ImageEntity> noteImageList = new ArrayList<ImageEntity>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        // Each entity carries type 1 and the compressed file's path; two input
                        // paths give the view two entities.
                        noteImageList.add(new ImageEntity(1, file.getPath()));
                    }
                    callback.onResult(noteImageList);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Single-path version of compressImageList, with the same output shape and the same
     * error reporting.
     */
    private void compressImagePath(String imagePath, BaseCallback<List<ImageEntity>> callback) {
        // Same scheduler layout as compressImageList; Luban still returns a list for the single
        // path.
        Flowable.just(imagePath)
                .observeOn(Schedulers.io())
                .map(path -> {
                    return Luban.with(getActivity())
                            .ignoreBy(500)
                            .load(path).get();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<File> files) -> {
                    List<ImageEntity> noteImageList = new ArrayList<ImageEntity>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        noteImageList.add(new ImageEntity(1, file.getPath()));
                    }
                    callback.onResult(noteImageList);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Reports true once, when the number of uploaded paths reaches the original picture count.
     * The first null upload result reports false once.
     */
    private void uploadPictures(StopBillRequestBillBody body, BaseCallback<Boolean> callback) {
        // body.getPictures() is read again below as the target count, so its size must stay
        // unchanged until every upload has reported.
        Flowable.just(body.getPictures())
                .observeOn(Schedulers.io())
                .map(paths -> {
                    // Compression runs on io; an exception here goes to the error handler, which
                    // posts onFailure to the main thread because the view is updated there.
                    return Luban.with(getActivity())
                            .ignoreBy(500)
                            .load(paths).get();
                })
                .subscribeOn(Schedulers.io())
                .subscribe((List<File> files) -> {
                    // There is no observeOn before subscribe, so this loop and the upload calls
                    // run on an io thread; uploaded paths collect in the order callbacks arrive.
                    List<String> uploadFiles = new ArrayList<String>();
                    // A one-element array lets the anonymous callback flip the flag, which keeps
                    // false from being reported more than once.
                    boolean[] failed = {false};
                    // Example: three pictures with results a, null, b report false at the null and
                    // stop at two paths, so true is never reported. If compression yields no
                    // files, the loop does nothing and the callback is not called at all.
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        imageUploader.uploadFile(new CosUploader.UploadCallback() {

                                                     @Override
                                                     public void onResult(String uploadPhotoPath) {
                                                         if (uploadPhotoPath != null) {
                                                             Timber.e("上传存储桶成功");
                                                             uploadFiles.add(uploadPhotoPath);
                                                             if (uploadFiles.size() == body.getPictures().size()) {
                                                                 // Replaces the local paths with the uploaded ones
                                                                 // before submitStopBill sends the body.
                                                                 body.setPictures(uploadFiles);
                                                                 callback.onResult(true);
                                                             }
                                                         } else {
                                                             // A null path marks a failed upload.
                                                             Timber.e("上传存储桶失败");
                                                             if (!failed[0]) {
                                                                 failed[0] = true;
                                                                 callback.onResult(false);
                                                                 view.showMessage("似乎断线了哦，稍后重试！");
                                                             }
                                                         }
                                                     }
                                                 }, file
                                , ".jpg");
                    }
                }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(
                        () -> callback.onFailure(throwable.getMessage())));
    }

}
