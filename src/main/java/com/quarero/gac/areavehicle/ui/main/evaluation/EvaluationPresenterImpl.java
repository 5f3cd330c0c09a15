/*
 * Collects photos for an order comment and submits the comment. A two-item popup checks runtime
 * permissions and then opens the camera or the album through one shared ImagePicker. Captured or
 * selected files are compressed off the main thread and handed to the view as ImageEntity items.
 * On submit, the non-null picture fields are compressed and uploaded with one request per file,
 * and the returned numbers are written back into the comment. The comment is then posted through
 * the model, and the view hears back through checkLogin on success or showMessage on failure; the
 * hosting screen must forward activity results to handleActivityResult so picker results reach
 * this presenter.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.OrderCommentBean;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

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
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import timber.log.Timber;

/**
 * 评价
 *
 */

public class EvaluationPresenterImpl extends BasePresenter<OrderCommentContract.OrderCommentView, OrderCommentContract.OrderCommentModel> implements OrderCommentContract.OrderCommentPresenter {
    /**
     * Request codes handed to the ImagePicker; its results come back only when the screen forwards
     * them through handleActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 200;
    /**
     * Upload replies are stored here at the position of their file. Success is reported once every
     * position holds a reply.
     */
    private List<UpLoad> uploadList = new ArrayList<>(4);
    /**
     * Created on the first camera or album use and reused afterwards, so the instance that started
     * a pick is the one that receives the forwarded result.
     */
    ImagePicker imagePicker;

    /**
     * Each dialog is built once, on the first refusal, and then reused; the isShowing check keeps
     * repeated refusals from showing the same dialog twice.
     */
    ConfirmDialog cameraDialog;
    ConfirmDialog albumDialog;
    /**
     * Rebuilt on every submit from the comment's non-null picture fields, in field order one to
     * four; the upload reply list follows this order.
     */
    private List<String> picPaths = new ArrayList<>();
    private List<ImageEntity> images;
    public EvaluationPresenterImpl(OrderCommentContract.OrderCommentView orderCommentView, Activity context) {
        super(orderCommentView, context);
    }

    @Override
    protected void createModel() {
        // Model used by submitComment to post the comment.
        model = new OrderCommentModelImpl();
    }

    /**
     * Shows a two-item popup. Position 0 requests camera and write-storage permission and opens
     * the camera; any other position requests read-storage permission and opens the album. If a
     * permission is refused, a confirm dialog offers to open the app's settings screen.
     */
    @Override
    public void deleteImage(int type) {
        String[] array= new String[]{"相机","从相册选择"};
        PayTypePopup popup = new PayTypePopup(getActivity(),array,null);
        popup.setTitleShow(false);
        popup.setDividerHeight(1f);
        popup.setCornerRadius(0.0f);
        popup.setItemSpacing(0.0f);
        popup.setListBackgroundColor(-1);
        popup.setItemPressColor(Color.parseColor("#EDF3FB"));
        popup.setItemTextColor(Color.parseColor("#e33030"));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed first, whichever item is picked.
            popup.dismiss();
            if (position == 0) {
                RxPermissions permissions = new RxPermissions(getActivity());
                permissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // RxPermissions emits true only when every requested permission is
                            // granted, so the camera needs both of them.
                            if (aBoolean) {
                                openCamera(REQUEST_CAMERA);
                            } else {
                                if (cameraDialog == null) {
                                    cameraDialog = new ConfirmDialog(getActivity());
                                    cameraDialog.setTitle("温馨提示");
                                    cameraDialog.setCanceledOnTouchOutside(false);
                                    cameraDialog.setContent("检测到您未开启相机权限或存储权限，是否前往开启？").setButtonTexts(new String[]{"取消", "确定"});
                                    // The first button only closes the dialog; the second opens
                                    // the app settings page and then closes it.
                                    cameraDialog.setOnButtonClickListeners(new Action[]{
                                            () -> cameraDialog.dismiss(),
                                            () -> {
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
                RxPermissions permissions = new RxPermissions(getActivity());
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                openAlbum(REQUEST_ALBUM);

                            } else {
                                if (albumDialog == null) {
                                    albumDialog = new ConfirmDialog(getActivity());
                                    albumDialog.setTitle("温馨提示");
                                    albumDialog.setCanceledOnTouchOutside(false);
                                    albumDialog.setContent("检测到您未开启读取存储权限，是否前往开启？").setButtonTexts(new String[]{"取消", "确定"});
                                    albumDialog.setOnButtonClickListeners(new Action[]{
                                            () -> albumDialog.dismiss(),
                                            () -> {
                                                AppSettingsUtils.openAppSettings(getActivity());
                                                albumDialog.dismiss();
                                            }
                                    });
                                }

                                if (!albumDialog.isShowing()) {
                                    albumDialog.show();
                                }
                            }
                        });
            }
        });
        popup.show();
    }

    /**
     * Both pick paths lazily create the same ImagePicker, whose callback leads to onPhotoCaptured.
     */
    private void openAlbum(int requestAlbum) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, integer) -> onPhotoCaptured(file, integer), false);
        }
        imagePicker.pickImage(requestAlbum);
    }

    private void openCamera(int requestCamera) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, integer) -> onPhotoCaptured(file, integer), false);
        }
        imagePicker.takePhoto(requestCamera);
    }

    /**
     * Compresses the single captured or picked file and passes the results to the view. Loading is
     * hidden on both success and failure, so the indicator does not stay up after an error. The
     * integer argument is not read.
     */
    private void onPhotoCaptured(File file, Integer integer) {
        view.showLoading();
        compressImage(file.getPath(), new BaseCallback<List<ImageEntity>>() {
            @Override
            public void onResult(List<ImageEntity> result) {
                view.showImages(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 233 with RESULT_OK reads a path list under SELECTED_PHOTOS and
        // compresses it as one batch; a null intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                view.showLoading();
                compressImages(photos, new BaseCallback<List<ImageEntity>>() {
                    @Override
                    public void onResult(List<ImageEntity> result) {
                        view.showImages(result);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                    }
                });
            }
        }
        // Every result, whatever its code, is also forwarded to the picker, which is where picks
        // started with 100 or 200 are completed.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void submitComment(OrderCommentBean comment) {
        // TextUtils.isEmpty covers both null and empty, so the submit stops before any loading
        // indicator is shown.
        if (TextUtils.isEmpty(comment.getOrderNum())) {
            view.showMessage("订单不存在");
            return;
        }
        // Cleared first because the list is a field reused across submits; for example, with only
        // picone and picthree set it becomes [picone, picthree].
        picPaths.clear();
        if(comment.getPicone()!=null){
            picPaths.add(comment.getPicone());
            
        }
        if(comment.getPictwo()!=null){
            picPaths.add(comment.getPictwo());
        }
        if(comment.getPicthree()!=null){
            picPaths.add(comment.getPicthree());
        }
        if(comment.getPicfour()!=null){
            picPaths.add(comment.getPicfour());
        }
        // Shown once here; every ending path below hides it again.
        view.showLoading();
        if (picPaths != null && picPaths.size() > 0) {
            // With pictures, the comment is posted only after every file has a reply. An upload
            // error shows its message and ends the submit without posting.
            uploadImages(picPaths,new TypedCallback<List<UpLoad>>(){

                @Override
                public void onSuccess(List<UpLoad> list) {
                    // Upload numbers replace the non-null picture fields in order, the same
                    // order in which picPaths was filled. Empty fields stay empty.
                    if(list != null){
                        int k = 0;
                        if(comment.getPicone()!=null && k < list.size()){
                            comment.setPicone(list.get(k++).getNo());
                        }
                        if(comment.getPictwo()!=null && k < list.size()){
                            comment.setPictwo(list.get(k++).getNo());
                        }
                        if(comment.getPicthree()!=null && k < list.size()){
                            comment.setPicthree(list.get(k++).getNo());
                        }
                        if(comment.getPicfour()!=null && k < list.size()){
                            comment.setPicfour(list.get(k++).getNo());
                        }
                        Timber.w("attach: " + list.size());
                    }
                    // Posted with the upload numbers written back into it. Success hides loading
                    // and calls the view's checkLogin; failure shows the model's message.
                    model.postComment(comment, new BaseCallback<String>() {
                        @Override
                        public void onResult(String result) {
                            onDone(result);
                        }

                        // A plain helper called only from onResult; the result string is not read.
                        public void onDone(String result) {
                            view.hideLoading();
                            view.checkLogin();
                        }

                        @Override
                        public void onFailure(String msg) {
                            view.hideLoading();
                            view.showMessage(msg);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    view.showMessage(msg);

                    view.hideLoading();
                }

                @Override
                public void onData(List<UpLoad> data) {

                }
            });
        }else{
            // Without pictures, the comment is posted at once with the same success and failure
            // handling.
            model.postComment(comment, new BaseCallback<String>() {
                @Override
                public void onResult(String result) {
                    onDone(result);
                }

                public void onDone(String result) {
                    view.hideLoading();
                    view.checkLogin();
                }

                @Override
                public void onFailure(String msg) {
                    view.hideLoading();
                    view.showMessage(msg);
                }
            });
        }
        
    }

    /**
     * Compresses a batch of paths with Luban in one call, then wraps each output file as an
     * ImageEntity of type 1 in the order Luban returns them. Any exception reaches onFailure with
     * its message.
     */
    private void compressImages(List<String> photos, final BaseCallback<List<ImageEntity>> callback) {
        // The observeOn(io) placed before map is what moves compression onto the io scheduler; the
        // later observeOn delivers the list and any error on the main thread.
        Flowable.<List<String>>just(photos)
                .observeOn(Schedulers.io())
                .map(list -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) files -> {
                    List<ImageEntity> resultList = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = (File) files.get(i);
                        ImageEntity entity = new ImageEntity(1, file.getPath());
                        resultList.add(entity);
                    }
                    callback.onResult(resultList);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Same pipeline as compressImages, applied to a single path. Luban still returns a list, and
     * each of its files becomes one ImageEntity.
     */
    private void compressImage(String photo, BaseCallback<List<ImageEntity>> callback) {
        Flowable.just(photo)
                .observeOn(Schedulers.io())
                .map(path -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(path)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) files -> {
                    List<ImageEntity> resultList = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = (File) files.get(i);
                        ImageEntity entity = new ImageEntity(1, file.getPath());
                        resultList.add(entity);
                    }
                    callback.onResult(resultList);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    /**
     * Compresses all files, then starts one upload per compressed file without waiting for the
     * others. The outer subscriber runs on io, so uploadList is sized there before any upload
     * starts, while each reply is observed on the main thread.
     */
    private void uploadImages(List<String> filePaths,final TypedCallback<List<UpLoad>> callback) {
        Flowable.<List<String>>just(filePaths)
                .observeOn(Schedulers.io())
                .map(list -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<List>) files -> {

                    // Pre-filled with nulls, one per file. For example, three files give [null,
                    // null, null]; replies arriving for positions 2, 0 and 1 fill it in file
                    // order, and success fires with the third reply.
                    uploadList.clear();
                    for (int i = 0; i < files.size(); i++) {
                        uploadList.add(null);
                    }
                    for (int i = 0; i < files.size(); i++) {
                        // Captured per iteration so each reply lands at its own file's position,
                        // whatever order the replies arrive in.
                        final int index = i;
                        File file = (File) files.get(i);
                        AppControl.getAuthApi().uploadFile(RequestBodyUtils.toFormPart(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> result) {
                                        handleUploadResult(result);
                                    }

                                    /**
                                     * 处理上传结果
                                     */
                                    protected void handleUploadResult(List<UpLoad> result) {
                                        // An empty or null reply leaves its position empty, so
                                        // success is then never reported.
                                        if (result != null && result.size() > 0) {
                                            // Entries are stored at the position of their file.
                                            uploadList.set(index, result.get(0));
                                            // Checked after each reply, so only the reply that
                                            // fills the last empty position passes the shared list
                                            // itself to onSuccess.
                                            if (!uploadList.contains(null)) {
                                                callback.onSuccess(uploadList);
                                            }
                                        }
                                    }

                                    // A failing upload reports its error message; the other
                                    // uploads already started keep running.
                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
                                        callback.onError(me.getErrmsg());
                                    }
                                });
                    }
                }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(
                        () -> callback.onError(throwable.getMessage())));
    }
}
