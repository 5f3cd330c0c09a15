/*
 * Drives the vehicle-check screen. It reads the reservation order from the launching intent and
 * lets the user pick or shoot photos, which it compresses off the main thread and shows. On submit
 * it uploads each photo, collects the returned ids and sends the check report through the model.
 * The report, key pickup, order cancellation and history photos go through CheckingModelImpl,
 * whose callbacks arrive on the main thread; photo uploads call the API directly. onCreate must
 * run first, because reservationOrder and plateLicenseNo are filled only there, and submit,
 * takeCard, getPageType and checkLogin read them.
 */
package com.quarero.gac.areavehicle.ui.main.checking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.faw.areaveh.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.HistoryPicBean;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CheckingActivityPresenter extends BasePresenter<CheckingContract.CheckingView, CheckingContract.CheckingModel> implements CheckingContract.CheckingPresenter {

    /**
     * Request code handed to the ImagePicker once the permission check succeeds; the picker's
     * result comes back through handleActivityResult.
     */
    private static final int REQUEST_PHOTO_CODE = 100;

    /**
     * Set in onCreate from the intent and stays null when the extra is missing. submit and
     * getPageType check for that before any network call.
     */
    private ReservationOrder reservationOrder;
    /**
     * Plate number sent with the history-photo request; stays empty when the intent carries no
     * order.
     */
    private String plateLicenseNo = "";
    /**
     * Built on the first permission denial and reused afterwards, so repeated denials show the
     * same dialog.
     */
    ConfirmDialog permissionDialog;
    /**
     * Created lazily in openPhotoPicker and kept, so that handleActivityResult can forward results
     * to the same instance.
     */
    ImagePicker photoPicker;

    private List<ImageEntity> imageList;
    //保存上传图片的id
    private List<String> uploadedNos = new ArrayList<>();

    public CheckingActivityPresenter(CheckingContract.CheckingView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new CheckingModelImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // No intent, no extra or a null parcel all leave the order null and the plate number as
        // "".
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("ReservationOrder")) {
                reservationOrder = getActivity().getIntent().getParcelableExtra("ReservationOrder");
                if (reservationOrder != null) {
                    plateLicenseNo = reservationOrder.getPlateLicenseNo();
                }
            }
        }
    }

    /**
     * 保存上报数据
     *
     * @param facadePart    外观
     * @param insidePart    内饰
     * @param enableRefuel  是否允许加油
     * @param imageFileList 上报图片的文件名集合
     */
    @Override
    public void submit(String facadePart, String insidePart, boolean enableRefuel, List<String> imageFileList) {
        // A missing order or a blank order number ends here with a toast, before the loading
        // indicator or any upload starts.
        if (reservationOrder == null || StringUtils.isBlank(reservationOrder.getNo())) {
            view.showToast(getActivity().getResources().getString(R.string.order_number_not_null));
            return;
        }

        // Because && binds tighter than ||, this reads as (all three conditions) || (at least one
        // photo). For example, "CLEAN", "正常" and enableRefuel true with no photos submits
        // directly. Any other combination with zero photos falls through to the dialog that asks
        // for a photo.
        if ("CLEAN".equals(insidePart) && "正常".equals(facadePart) && enableRefuel || imageFileList.size() != 0) {
            // Cleared before each submit so that ids from an earlier attempt are not sent again
            // with this report.
            uploadedNos.clear();
            view.showLoading();

            // With no photos this branch is reached only when the three conditions all hold, so
            // the report goes out with an empty id list.
            if (imageFileList.size() == 0) {
                model.submitChecking(reservationOrder.getNo(),
                        facadePart,
                        insidePart,
                        enableRefuel,
                        uploadedNos,
                        new BaseCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                view.hideLoading();
                                view.checkLogin();
                            }

                            @Override
                            public void onFailure(String msg) {
                                view.hideLoading();
                                view.showToast(getActivity().getString(R.string.checking_submit_failure) + msg);
                            }
                        });
            } else {
                // 图片不为空时，先上传图片，上传成功后返回图片的id集合后再进行提交步骤
                uploadPhotos(imageFileList, new BaseCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // False means compression or an upload failed, and any message was already
                        // shown there, so only the loading indicator is cleared.
                        if (!result) {
                            view.hideLoading();
                            return;
                        }
                        // Runs only after uploadPhotos reported true, which needs the collected id
                        // count to equal the photo count.
                        model.submitChecking(reservationOrder.getNo(),
                                facadePart,
                                insidePart,
                                enableRefuel,
                                uploadedNos,
                                new BaseCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean result) {
                                        view.hideLoading();
                                        view.checkLogin();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        view.hideLoading();
                                        view.showToast(getActivity().getString(R.string.checking_submit_failure) + msg);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showToast("当前网络可能不好！");
                    }
                });
            }
        } else {
            // Shown instead of submitting when the check is not fully normal and no photo was
            // attached; its single button only dismisses it.
            final StyledWheelPicker picker = new StyledWheelPicker(getActivity());
            picker.setTitle("温馨提示");
            picker.setTitleSize(16f);
            picker.setMessage("您选择的车况上报请至少上传一张相关照片，谢谢！");
            picker.setMessageSize(14f);
            picker.setMessageColor(Color.parseColor("#FF000000"));
            picker.setButtons(new String[]{"确定",});
            picker.setDefaultButton(1);
            picker.setButtonColors(new int[]{Color.parseColor("#2d9efc"),});
            picker.setButtonSizes(new float[]{14f});
            picker.setCanceledOnTouchOutside(false);
            picker.setActions(new Action[]{
                    () -> picker.dismiss()
            });
            picker.show();
        }
    }


    /**
     * 上传图片（异步，上传成功后返回图片的id到“uploadedNos”集合中）
     */
    private void uploadPhotos(List<String> imageList, final BaseCallback<Boolean> callback) {
        //再压缩图片
        Flowable.<List<String>>just(imageList)
                .observeOn(Schedulers.io())
                .map(photoList -> {
                    try {
                        // Compression runs on an io thread. On failure it toasts and returns an
                        // empty list, which the subscriber turns into callback.onResult(false)
                        // without uploading anything.
                        return top.zibin.luban.Luban.with(getActivity())
                                .ignoreBy(500)
                                .load(photoList)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.showToast("图片解析失败，请检查！");
                        }
                        return new ArrayList<>(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) photoFileList -> {
                    if (photoFileList.isEmpty()) {
                        callback.onResult(false);
                        return;
                    }
                    // Each compressed file is uploaded with its own request, and all the requests
                    // start at once. Ids are appended in the order the responses arrive, which
                    // need not match the photo order.
                    for (int i = 0; i < photoFileList.size(); i++) {

                        final int finalI = i;
                        final File file = (File) photoFileList.get(finalI);

                        AppControl.getAuthApi()
                                .uploadFile(RequestBodyUtils.toFormPart(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> model) {
                                        if (model.size() > 0) {
                                            String uploadImageNo = model.get(0).getNo();
                                            uploadedNos.add(uploadImageNo);
                                            // The report is released only when the collected ids
                                            // match the list size. For example, three photos need
                                            // three successful responses before onResult(true)
                                            // fires, once.
                                            if (uploadedNos.size() == imageList.size()) {
                                                callback.onResult(true);
                                            }
                                        } else {
                                            // An empty response or an error reports false at once;
                                            // with several photos, false can be reported more than
                                            // once.
                                            callback.onResult(false);
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                                        callback.onResult(false);
                                        if (view != null) {
                                            view.showToast(modeErrorMessage.getErrmsg());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 点击相机按钮
     */
    @Override
    public void choosePhoto(int position) {
        //选择了拍照或者相册，需要获取WRITE_EXTERNAL_STORAGE、CAMERA权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits one combined boolean, which is true only if both CAMERA and
        // WRITE_EXTERNAL_STORAGE are granted.
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        openPhotoPicker(REQUEST_PHOTO_CODE);
                    } else {
                        if (permissionDialog == null) {
                            //自定义对话框
                            permissionDialog = new ConfirmDialog(getActivity());
                            permissionDialog.setTitle("温馨提示");
                            permissionDialog.setCanceledOnTouchOutside(false);
                            ((ConfirmDialog) permissionDialog.setMessage("检测到您未开启相机权限或存储权限，是否前往开启？"))
                                    .setButtons(new String[]{"取消", "确定"});
                            permissionDialog.setActions(new Action[]{
                                    () -> permissionDialog.dismiss(),
                                    () -> {
                                        // The confirm button opens the app's settings page so the
                                        // user can grant the permissions by hand.
                                        AppSettingsUtils.openSettings(getActivity());
                                        permissionDialog.dismiss();
                                    }
                            });
                        }
                        // Keeps a later denial from calling show on a dialog that is already on
                        // screen.
                        if (!permissionDialog.isShowing()) permissionDialog.show();
                    }
                });
    }

    private void openPhotoPicker(int reqCode) {
        if (photoPicker == null) {
            // Each file the picker returns goes to onPhotoPicked together with its position.
            photoPicker = new ImagePicker(getActivity(), (photo, position) -> onPhotoPicked(photo, position), false);
        }
        photoPicker.open(reqCode);
    }

    /**
     * 选择或拍照返回的图片
     */
    private void onPhotoPicked(File photo, Integer position) {
        // Loading stays on until compression finishes; a failure hides it without any message.
        view.showLoading();
        compressPhoto(photo.getPath(), new BaseCallback<List<ImageEntity>>() {
            @Override
            public void onResult(List<ImageEntity> photoFile) {
                view.showPhotos(photoFile);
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
        // Only an OK result with request code 0xE9 and non-null data is read as a multi-photo
        // selection. The list under "SELECTED_PHOTOS" is then compressed and shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 0xE9 && data != null) {
            ArrayList<String> picList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            view.showLoading();
            compressPhotos(picList, new BaseCallback<List<ImageEntity>>() {
                @Override
                public void onResult(List<ImageEntity> photoList) {
                    view.showPhotos(photoList);
                    view.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    view.hideLoading();
                }
            });
        }

        // Every result, including the one handled above, is also forwarded to the picker once it
        // exists.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    //压缩多张图片
    private void compressPhotos(List<String> picList, final BaseCallback<List<ImageEntity>> callback) {
        //压缩图片
        Flowable.<List<String>>just(picList)
                .observeOn(Schedulers.io())
                .map(photoList -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(photoList)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) photoFileList -> {
                    // Unlike in uploadPhotos, a compression error here reaches the error consumer
                    // and becomes callback.onFailure with the throwable's message.
                    List<ImageEntity> list = new ArrayList<>();

                    for (int i = 0; i < photoFileList.size(); i++) {
                        File photo = (File) photoFileList.get(i);

                        // Each compressed file becomes an ImageEntity built from the constant 1
                        // and the file's path.
                        list.add(new ImageEntity(1, photo.getPath()));
                    }

                    callback.onResult(list);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    //压缩单张图片
    private void compressPhoto(String imagePath, final BaseCallback<List<ImageEntity>> callback) {
        // Same pipeline as compressPhotos, for a single path. Luban still yields a list, so the
        // view receives a list.
        Flowable.just(imagePath)
                .observeOn(Schedulers.io())
                .map(photoPath -> top.zibin.luban.Luban.with(getActivity())
                        .ignoreBy(500)
                        .load(photoPath)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) photoFileList -> {
                    List<ImageEntity> list = new ArrayList<>();

                    for (int i = 0; i < photoFileList.size(); i++) {
                        File photo = (File) photoFileList.get(i);

                        list.add(new ImageEntity(1, photo.getPath()));
                    }

                    callback.onResult(list);
                }, throwable -> callback.onFailure(throwable.getMessage()));
    }

    @Override
    public void takeCard() {
        // The number and coordinates come from the order loaded in onCreate. A blank number stops
        // with a toast before the request.
        String orderNo = reservationOrder.getNo();
        double longitude = reservationOrder.getLongitude();
        double latitude = reservationOrder.getLatitude();

        if (StringUtils.isBlank(orderNo)) {
            view.showToast("订单编号为空");
            return;
        }

        view.showLoading();
        model.takeCard(orderNo, longitude, latitude, new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                view.showTakeCardResult(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // A failure message that ResponseCodeChecker recognises as unauthorized triggers
                // onLoginExpired instead of a toast; loading is hidden in both cases.
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    onLoginExpired();
                } else {
                    view.showToast(msg);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void getPageType() {
        // Only a missing order is checked here; the order number goes to cancelOrder as it is.
        if (reservationOrder == null) {
            view.showToast("订单编号为空");
            return;
        }

        String orderNo = reservationOrder.getNo();

        view.showLoading();
        // Sends the cancel request for the loaded order. The view shows the model's message, which
        // includes the remaining cancel count when the body can be parsed.
        model.cancelOrder(orderNo, new BaseCallback<String>() {
            @Override
            public void onResult(String result) {
                view.hideLoading();
                view.showCancelResult(result);
            }

            @Override
            public void onFailure(String msg) {
                if (ResponseCodeChecker.isUnauthorizedCode(msg)) {
                    onLoginExpired();
                } else {
                    view.showToast(msg);
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public void checkLogin() {
        view.showLoading();
        // Loads the history photos for plateLicenseNo. A failure passes null to showHistoryPics
        // instead of showing an error.
        model.getHistoryPics(plateLicenseNo,
                new BaseCallback<List<HistoryPicBean>>() {

                    @Override
                    public void onResult(List<HistoryPicBean> historyPicList) {
                        view.hideLoading();
                        view.showHistoryPics(historyPicList);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showHistoryPics(null);
                    }
                });
    }
}
