/*
 * Drives a certification page that gathers a user's identity card and driving licence data,
 * uploads card photos and submits everything for review, optionally after a face check. Typed
 * values come back from an edit screen through handleActivityResult. Photos come from the OCR
 * camera or an image picker, then go through compression, card recognition and upload, in that
 * order. The upload's image number lands in one of the shared String fields, which start,
 * loadIntentData, the setters and activity results also fill. submit and submitFaceVerified read
 * those fields into one request body, and face verification runs either through an Alipay scheme
 * link or through FaceVerifyHelper, whose callback leads to submitFaceVerified.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import top.zibin.luban.OnCompressListener;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.faceverify.FaceVerifyHelper;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AliFaceResponse;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.IdCard;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.CardRecognizer;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.dialog.listener.OnButtonClickListener;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Presenter of the identity card and driving licence certification page.
 */
public class NewCertificationPresenter extends BasePresenter<CertificationContract.CertificationView, CertificationContract.CertificationModel> implements com.faceverify.FaceVerifyListener, CertificationContract.Presenter {

    public static final int REQUEST_CODE_BASE = 1002;
    /**
     * These ids are passed as activity request codes and also pick the card type in recognizeImage
     * and uploadImage, so each must stay distinct from the edit-screen codes below.
     */
    public static final int REQUEST_ID_FRONT = 102;
    public static final int REQUEST_ID_BACK = 103;
    public static final int REQUEST_ID_HAND = 104;
    public static final int REQUEST_DRIVING_FRONT = 105;
    public static final int REQUEST_DRIVING_BACK = 106;
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_CAMERA = 101;
    /**
     * Request codes for the text edit screen; handleActivityResult tests them before it treats a
     * result as a photo.
     */
    private static final int REQUEST_CODE_NAME = 1021;
    private static final int REQUEST_CODE_ID_NUMBER = 1031;
    private static final int REQUEST_CODE_LICENSE_NUMBER = 1041;

    /**
     * Image numbers returned by the upload service; submit rejects a blank front, back or licence
     * page id, while identityByHandId is sent without a check.
     */
    private String identityFrontId;
    private String identityBackId;
    private String identityByHandId;
    /**
     * The request body's licence number is set from this field after drivingLicenseNumber, so this
     * value is the one sent, while drivingLicenseNumber feeds submit's blank check.
     */
    private String drivingLicenseNumberInput;
    private String driveName;
    private String drivingLicenseNumber;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String userName;
    private String identityNumber;
    /**
     * Parsed with Integer.parseInt when a body is built, so by then it must hold a decimal integer
     * string; a null or non-numeric value throws NumberFormatException.
     */
    private String drivingActiveYear;
    private String licensingEndDate;
    private String licensingStartDate;
    /**
     * Shared helper obtained in initModel; its listener is set to this presenter only for the
     * length of one SDK verification.
     */
    private FaceVerifyHelper faceVerifier;
    /**
     * Starts as "FACE" (Alipay link); verifyIdentity switches it to "FACE_SDK" when no Alipay
     * handler exists, and nothing here sets it back.
     */
    String authType = "FACE";

    /**
     * Created on the first gallery pick and reused, so its callback into recognizeImage stays
     * registered for later results.
     */
    private ImagePicker imagePicker;
    private PayTypePopup pictureChooser;

    private RxPermissions rxPermissions;
    /**
     * Both dialogs are built on the first denial and reused afterwards.
     */
    ConfirmDialog cameraPermissionDialog;
    ConfirmDialog storagePermissionDialog;
    /**
     * Set only in start, from a clone of the logged-in user; resetCertification needs it to be
     * non-null.
     */
    private UserInfo userInfo;

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    /**
     * Also copies the value into drivingLicenseNumber so submit's blank check sees what was typed.
     */
    public void setDrivingLicenseNumberInput(String drivingLicenseNumberInput) {
        this.drivingLicenseNumberInput = drivingLicenseNumberInput;
        drivingLicenseNumber = this.drivingLicenseNumberInput;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public void setPictureChooser(PayTypePopup pictureChooser) {
        this.pictureChooser = pictureChooser;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public void setDrivingActiveYear(String drivingActiveYear) {
        this.drivingActiveYear = drivingActiveYear;
    }

    public void setLicensingEndDate(String licensingEndDate) {
        this.licensingEndDate = licensingEndDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    public NewCertificationPresenter(CertificationContract.CertificationView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // Pairs the model implementation with the shared face verification helper before any
        // verification is started.
        model = new CertificationModelImpl();
        faceVerifier = FaceVerifyHelper.getInstance();

    }

    @Override
    public void loadIntentData() {
        // Reads values the launching screen passed in; a missing extra leaves the matching field
        // null.
        Intent intent = getActivity().getIntent();
        identityFrontId = intent.getStringExtra("identityfrontid");
        identityBackId = intent.getStringExtra("identitybackid");
        identityByHandId = intent.getStringExtra("identitybyhandid");
        userName = intent.getStringExtra("idcardName");
        identityNumber = intent.getStringExtra("idcardNumber");
    }

    @Override
    public void editName(String name) {
        Intent intent = createEditIntent(name, "姓名");
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, REQUEST_CODE_NAME);
    }

    @NonNull
    private Intent createEditIntent(String input, String title) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", input);
        return intent;
    }

    @Override
    public void editIdentityNumber(String idnumbet) {
        // The pattern offers two forms: 17 digits followed by a digit or X/x (18 characters, e.g.
        // seventeen digits plus "X"), or 15 digits.
        Intent intent = createEditIntent(idnumbet, "身份证号");
        intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
        getActivity().startActivityForResult(intent, REQUEST_CODE_ID_NUMBER);
    }

    @Override
    public void editDrivingLicenseNumber(String drivingnumber) {
        // No matcher is passed here, so the licence file number has no format rule from this side.
        Intent intent = createEditIntent(drivingnumber, "驾驶证档案编号");
        getActivity().startActivityForResult(intent, REQUEST_CODE_LICENSE_NUMBER);
    }

    @Override
    public void openImagePicker(final int requestCode, final int chooseTitle) {
        pictureChooser = new PayTypePopup(getActivity(), new String[]{"相机", "从相册选择"}, null);
        pictureChooser.showTitle(false);
        pictureChooser.setDividerHeight(1.0f);
        pictureChooser.setCornerRadius(0.0f);
        pictureChooser.setItemPadding(0f);
        pictureChooser.setBackgroundColor(-1);
        pictureChooser.setDividerColor(Color.parseColor("#EDF3FB"));
        pictureChooser.setItemTextColor(Color.parseColor("#e33030"));

        pictureChooser.setOnItemClickListener((parent, view, position, id) -> {
            pictureChooser.dismiss();
            if (position == 0) {
                // Normally created in start; the null check covers a call before start has run.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(getActivity());
                }
                // RxPermissions emits true only when both camera and storage write are granted, so
                // a single denial shows the settings dialog.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera(requestCode);
                            } else {
                                if (cameraPermissionDialog == null) {
                                    cameraPermissionDialog = new ConfirmDialog(getActivity());
                                    cameraPermissionDialog.setTitle("温馨提示");
                                    cameraPermissionDialog.setCanceledOnTouchOutside(false);
                                    ((ConfirmDialog) cameraPermissionDialog.setContent("检测到您未开启相机权限或存储权限，是否前往开启？"))
                                            .setButtonTexts(new String[]{"取消", "确定"});
                                    // The first button only closes the dialog; the second opens
                                    // the app's system settings page so the user can grant the
                                    // permission.
                                    cameraPermissionDialog.setButtonClickListeners(new OnButtonClickListener[]{
                                            () -> cameraPermissionDialog.dismiss(),
                                            () -> {
                                                AppSettingsUtils.openAppSettings(getActivity());
                                                cameraPermissionDialog.dismiss();
                                            }
                                    });
                                }
                                // Repeated denials reuse the same dialog, and this check keeps a
                                // second show from being stacked on one already visible.
                                if (!cameraPermissionDialog.isShowing()) {
                                    cameraPermissionDialog.show();
                                }
                            }
                        });

            } else {
                // The gallery needs only read access to storage; a denial leads to the separate
                // storage dialog below.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openImagePicker(requestCode);
                            } else {
                                if (storagePermissionDialog == null) {
                                    storagePermissionDialog = new ConfirmDialog(getActivity());
                                    storagePermissionDialog.setTitle("温馨提示");
                                    storagePermissionDialog.setCanceledOnTouchOutside(false);
                                    ((ConfirmDialog) storagePermissionDialog.setContent("检测到您未开启读取存储权限，是否前往开启？"))
                                            .setButtonTexts(new String[]{"取消", "确定"});
                                    storagePermissionDialog.setButtonClickListeners(new OnButtonClickListener[]{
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

        pictureChooser.show();

    }

    @Override
    public void submitWithDrivingLicenseNumber(String drivingLicenseNumberInput) {
        // Overwrites only drivingLicenseNumber; drivingLicenseNumberInput, which the body sends,
        // keeps its earlier value.
        drivingLicenseNumber = drivingLicenseNumberInput;
        submit();
    }

    @Override
    public void resetCertification() {
        identityFrontId = "";
        identityBackId = "";
        identityByHandId = "";
        driveLicenseFirstId = "";
        driveLicenseSecondId = "";
        userInfo.setReviewType("");
        view.checkLogin();
    }

    @Override
    public void start() {
        // Works on a clone of the logged-in user; if cloning throws, the fields keep their earlier
        // values and the view gets no user info.
        super.start();
        if (AppControl.getUserInfo() != null) {
            try {
                userInfo = AppControl.getUserInfo().clone();
                userName = userInfo.getName();
                identityNumber = userInfo.getIdentityNumber();
                drivingLicenseNumber = userInfo.getDrivingLicenseNumber();
                view.showUserInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // A new instance on each start, replacing any earlier one used by the camera path.
        rxPermissions = new RxPermissions(getActivity());
    }


    /**
     * Despite its name, chooseTitle receives the request id; the picker hands the chosen file back
     * together with that id to recognizeImage.
     */
    private void openImagePicker(int chooseTitle) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity(), (file, requestId) -> {
                recognizeImage(file, requestId);
            }, false);
        }
        imagePicker.pick(chooseTitle);

    }

    /**
     * The OCR camera writes to the fixed temp file; the id cards get their own content types, both
     * licence pages get "bankCard", and any other id gets none.
     */
    private void openCamera(int requestId) {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath", getTempPhotoFile(getActivity()).getAbsolutePath());
        if (requestId == REQUEST_ID_FRONT) {
            intent.putExtra("contentType", "IDCardFront");
        } else if (requestId == REQUEST_ID_BACK) {
            intent.putExtra("contentType", "IDCardBack");
        }else if (requestId==REQUEST_DRIVING_FRONT){
            intent.putExtra("contentType", "bankCard");
        }else if (requestId==REQUEST_DRIVING_BACK){
            intent.putExtra("contentType", "bankCard");
        }
        // The request id doubles as the request code, so handleActivityResult passes it straight
        // to recognizeImage.
        getActivity().startActivityForResult(intent, requestId);
    }


    /**
     * One fixed file inside the app's files directory: each capture overwrites it, and openCamera
     * and handleActivityResult must agree on this path.
     */
    public File getTempPhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Formats the current time with the given pattern in the default locale.
     */
    private String formatDate(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date today = new Date();
        return sdf.format(today);
    }

    /**
     * Makes sure the idheadimg folder exists, then returns a name stamped from two-digit year down
     * to milliseconds (15 digits), so two calls in the same millisecond would get the same name.
     */
    public String getImagePath() {
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/idheadimg/");
        if (!path.exists()) {
            path.mkdirs();
        }
        String time = formatDate("yyMMddHHmmssSSS");
        return Environment.getExternalStorageDirectory().getPath() + "/idheadimg/" + time + ".jpg";

    }

    /**
     * Compresses the picture, recognizes the card on it and uploads it when it is valid.
     */
    private void recognizeImage(File file, Integer requestId) {
        // Loading shows here; uploadImage hides it on success, and a rejected card hides it in its
        // own branch.
        view.showLoading();
        // Luban's ignoreBy(500) leaves images of about 500 KB or less uncompressed; the compressed
        // file, not the original, is both recognized and uploaded.
        top.zibin.luban.Luban.with(getActivity())
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File compressedFile) {
                        // Only these four ids are handled; any other id, REQUEST_ID_HAND included,
                        // ends here after compression.
                        if (requestId == REQUEST_ID_FRONT) {
                            CardRecognizer.recognizeIdCard(compressedFile, new BaseCallback<IdCard>() {
                                @Override
                                public void onResult(IdCard result) {
                                    if (result != null) {
                                        // A front side counts as valid only when a card number was
                                        // read; on success the number and name are shown before
                                        // the upload starts.
                                        if (StringUtils.isBlank(result.getCardNo())) {
                                            if (view != null) {
                                                view.showMessage("身份证人像面图片不合格，请重新上传");
                                                view.hideLoading();
                                            }
                                        } else {
                                            if (view != null) {
                                                view.showIdCardNumber(result.getCardNo());
                                                view.showName(result.getName());
                                                uploadImage(compressedFile, requestId);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String error) {
                                    if (view != null) {
                                        view.showMessage(error);
                                    }
                                }
                            });
                        } else if (requestId == REQUEST_ID_BACK) {
                            CardRecognizer.recognizeIdCard(compressedFile, new BaseCallback<IdCard>() {
                                @Override
                                public void onResult(IdCard result) {
                                    if (result != null) {
                                        // The emblem side needs both an issuing authority and a
                                        // validity period; only the period is shown.
                                        if (StringUtils.isBlank(result.getIssueAuthority()) ||
                                                StringUtils.isBlank(result.getValidPeriod())) {
                                            if (view != null) {
                                                view.showMessage("身份证国徽面图片不合格，请重新上传");
                                                view.hideLoading();
                                            }
                                        } else {
                                            // Unlike the other branches, this view call has no
                                            // null check.
                                            view.showDate(result.getValidPeriod());
                                            uploadImage(compressedFile, requestId);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String error) {
                                    if (view != null) {
                                        view.showMessage(error);
                                    }
                                }
                            });
                        } else if (requestId == REQUEST_DRIVING_FRONT) {
                            CardRecognizer.recognizeDrivingLicense(compressedFile, new BaseCallback<Driving>() {
                                @Override
                                public void onResult(Driving result) {
                                    if (result != null) {
                                        // The licence's main page counts as valid only when a
                                        // driving class was read; the upload runs even if the view
                                        // is gone.
                                        if (StringUtils.isBlank(result.getDrivingType())) {
                                            if (view != null) {
                                                view.showMessage("驾驶证正页质量不合格，请重新上传");
                                                view.hideLoading();
                                            }
                                        } else {
                                            if (view != null) {
                                                view.showDrivingInfo(result);
                                            }
                                            uploadImage(compressedFile, requestId);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String error) {
                                    if (view != null) {
                                        view.showMessage(error);
                                    }
                                }
                            });
                        } else if (requestId == REQUEST_DRIVING_BACK) {
                            CardRecognizer.recognizeDrivingLicense(compressedFile, new BaseCallback<Driving>() {
                                @Override
                                public void onResult(Driving result) {
                                    if (result != null) {
                                        // The licence's second page counts as valid only when a
                                        // file number was read.
                                        if (StringUtils.isBlank(result.getFileNo())) {
                                            if (view != null) {
                                                view.showMessage("驾驶证副页质量不合格，请重新上传");
                                                view.hideLoading();
                                            }
                                        } else {
                                            if (view != null) {
                                                view.showDrivingCard(result);
                                            }
                                            uploadImage(compressedFile, requestId);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String error) {
                                    if (view != null) {
                                        view.showMessage(error);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failures reach here; no recognition or upload follows.
                        view.showMessage("图片压缩失败！");
                    }

                    @Override
                    public void onStart() {
                    }
                }).launch();


    }

    private void uploadImage(File file, Integer requestId) {
        // Sends the file as a multipart form part on the io scheduler and delivers the result on
        // the main thread, where the view can be updated.
        AppControl.getAuthApi()
                .uploadFile(RequestBodyUtils.toFormPart(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object model) {
                        // The response model is cast to a list of UpLoad; only its first element
                        // is used.
                        handleUploadResult((List<UpLoad>) model);
                    }

                    protected void handleUploadResult(List<UpLoad> data) {
                        if (data != null && data.size() > 0) {
                            UpLoad upLoad = data.get(0);
                            String imageId = upLoad.getNo();

                            // The request id decides which field stores the returned number, e.g.
                            // REQUEST_ID_BACK stores it in identityBackId.
                            if (requestId == REQUEST_ID_FRONT) {
                                identityFrontId = imageId;
                                view.showFrontImage(imageId);
                            } else if (requestId == REQUEST_ID_BACK) {
                                identityBackId = imageId;
                                view.showReverseImage(imageId);
                            } else if (requestId == REQUEST_ID_HAND) {
                                identityByHandId = imageId;
                                view.showError(imageId);
                            } else if (requestId == REQUEST_DRIVING_FRONT) {
                                driveLicenseFirstId = imageId;
                                view.showToast(imageId);
                            } else {
                                driveLicenseSecondId = imageId;
                                view.showMessage(imageId);
                            }
                            view.hideLoading();
                        } else {
                            // An empty or null list stores no id, so submit will still ask for
                            // this photo.
                            view.showMessage("服务器返回数据有错");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        view.showMessage(message.getErrmsg());
                        view.hideLoading();
                    }
                });
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_NAME) {
                userName = data.getStringExtra("DATA");
                view.showName(userName);

            } else if (requestCode == REQUEST_CODE_ID_NUMBER) {
                identityNumber = data.getStringExtra("DATA");
                view.showIdCardNumber(identityNumber);
            } else if (requestCode == REQUEST_CODE_LICENSE_NUMBER) {
                drivingLicenseNumber = data.getStringExtra("DATA");
                view.showDate(drivingLicenseNumber);
            } else if (resultCode == Activity.RESULT_OK && data != null) {

                // Only the OCR camera sets a content type; everything else comes from the image picker
                String contentType = data.getStringExtra("contentType");
                String filePath = getTempPhotoFile(getActivity()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    recognizeImage(new File(filePath), requestCode);
                } else {
                    if (imagePicker != null) {
                        imagePicker.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }

    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));

        List<ResolveInfo> results = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        return results != null && results.size() > 0;
    }

    @Override
    public void verifyIdentity(String identityNumberFinal, String identityNameFinal, String certifyIdFinal) {
        // The switch to FACE_SDK stays in place for later calls on this presenter.
        if (!isAlipayInstalled()) {
            authType = "FACE_SDK";
        }
        view.showLoading();
        // The model answers with either a URL (Alipay path) or a biz number and partner id (SDK
        // path), depending on authType.
        model.authenticateIdentity(authType, identityNumberFinal, identityNameFinal, certifyIdFinal, new BaseCallback<FaceCheck>() {
            @Override
            public void onResult(FaceCheck result) {
                view.hideLoading();
                if ("FACE".equals(authType)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The result URL is encoded so it survives as a single query parameter inside
                    // the scheme link.
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(result.getUrl())));
                    getActivity().startActivity(intent);
                } else {
                    // The listener is set before verification starts so the SDK result reaches
                    // onFaceVerifyResult, which clears it again.
                    faceVerifier.setListener(NewCertificationPresenter.this);
                    faceVerifier.startVerify(getActivity(), result.getBizNo(), result.getPartnerId(), null);
                }

            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
                view.hideLoading();
            }
        });

    }

    @Override
    public void submit() {
        if (StringUtils.isBlank(userName)) {
            view.showMessage("姓名不能为空");
        } else if (StringUtils.isBlank(identityNumber)) {
            view.showMessage("身份证不能为空");
        } else if (StringUtils.isBlank(drivingLicenseNumber)) {
            view.showMessage("驾驶证档案编号不能为空");
        } else if (StringUtils.isBlank(identityFrontId)) {
            view.showMessage("请上传身份证（正面）");
        } else if (StringUtils.isBlank(identityBackId)) {
            view.showMessage("请上传身份证（反面）");
        } else if (StringUtils.isBlank(driveLicenseFirstId)) {
            view.showMessage("请上传驾驶证（正页）");
        } else if (StringUtils.isBlank(driveLicenseSecondId)) {
            view.showMessage("请上传驾驶证（副页）");
        } else {
            view.showLoading();
            ChangUserInfoRequestBody body = new ChangUserInfoRequestBody();
            body.setName(userName);
            body.setIdentityNumber(identityNumber);
            body.setDrivingLicenseNumber(drivingLicenseNumber);
            body.setIdentityFrontId(identityFrontId);
            body.setIdentityBackId(identityBackId);
            body.setIdentityByHandId(identityByHandId);
            body.setDriveLicenseFirstId(driveLicenseFirstId);
            body.setDriveLicenseSecondId(driveLicenseSecondId);
            // Throws NumberFormatException when drivingActiveYear is null or not numeric, before
            // any request is made.
            body.setDrivingActiveYear(Integer.parseInt(drivingActiveYear));
            body.setLicensingEndDate(licensingEndDate);
            body.setLicensingStartDate(licensingStartDate);
            body.setDrivingLicenseNumber(drivingLicenseNumberInput);
            body.setDriveName(driveName);
            model.submitUserInfo(body, new BaseCallback<String>() {
                @Override
                public void onResult(String result) {
                    onSubmitSuccess(result);
                }

                public void onSubmitSuccess(String result) {
                    view.showWarning(result);
                    view.hideLoading();
                    // The broadcast goes only to receivers that hold the named permission; refresh
                    // then reloads the user info.
                    getActivity().sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
                    refresh();
                }

                @Override
                public void onFailure(String error) {
                    // An error string the checker recognizes as unauthorized goes to
                    // handleUnauthorized instead of a plain message.
                    if (ResponseCodeChecker.isUnauthorizedCode(error)) {
                        handleUnauthorized();
                    } else {
                        view.showMessage(error);
                    }
                    view.hideLoading();
                }
            });

        }

    }

    @Override
    public void refresh() {
        view.showLoading();
        model.loadUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo result) {
                view.showUserInfo(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
                view.hideLoading();
            }
        });
    }

    /**
     * Reads the face verification result that Alipay passes back in the "biz_content" query parameter.
     */
    @Override
    public void handleSelectedImage(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                // getQueryParameter returns the decoded value, or null when the parameter is
                // absent.
                String bizContent = uri.getQueryParameter("biz_content");
                // Gson returns null for a null string, which the check below handles; malformed
                // JSON throws and lands in the catch.
                AliFaceResponse jsonObject = new Gson().fromJson(bizContent, AliFaceResponse.class);
                Timber.i("handleIntentinitData: " + bizContent);
                if (jsonObject != null) {
                    String passed = jsonObject.getPassed();
                    // Only the exact string "true" counts as passed; any other value, null
                    // included, takes the failure path.
                    if ("true".equals(passed)) {
                        view.setLoading(true);
                    } else {
                        view.setLoading(false);
                        String reason = jsonObject.getFailed_reason();
                        if (!StringUtils.isBlank(reason)) {
                            view.showMessage(reason);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitFaceVerified() {
        // Posting to the main looper lets this run safely when called from the SDK's callback
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Builds the same body as submit but without its blank checks.
            ChangUserInfoRequestBody body = new ChangUserInfoRequestBody();
            body.setName(userName);
            body.setIdentityNumber(identityNumber);
            body.setDrivingLicenseNumber(drivingLicenseNumber);
            body.setIdentityFrontId(identityFrontId);
            body.setIdentityBackId(identityBackId);
            body.setIdentityByHandId(identityByHandId);
            body.setDriveLicenseFirstId(driveLicenseFirstId);
            body.setDriveLicenseSecondId(driveLicenseSecondId);
            body.setDrivingActiveYear(Integer.parseInt(drivingActiveYear));
            body.setLicensingEndDate(licensingEndDate);
            body.setLicensingStartDate(licensingStartDate);
            body.setDrivingLicenseNumber(drivingLicenseNumberInput);
            body.setDriveName(driveName);
            view.showLoading();
            model.submitChangedInfo(body, new BaseCallback<Object>() {
                @Override
                public void onResult(Object result) {
                    // Loading is hidden and logout checked only when the result arrives on the
                    // main thread; otherwise it is just logged.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Timber.i("getAuthCodegetMainLooper: " + result);
                        view.hideLoading();
                        view.checkLogout();
                    } else {
                        Timber.i("getAuthCodeattach: " + result);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // The model's error text is shown as-is once loading is hidden.
                    view.hideLoading();
                    view.showMessage(error);
                }
            });

        });
    }

    /**
     * Result of the face verification SDK.
     */
    @Override
    public void onFaceVerifyResult(boolean error, boolean success , int code) {
        // Clearing the listener first keeps a later SDK result from reaching this presenter.
        faceVerifier.setListener((com.faceverify.FaceVerifyListener) null);
        // The result is handled on the main thread because the view is touched.
        new Handler(Looper.getMainLooper()).post(() -> {
            // error wins over success: only error false with success true leads to
            // submitFaceVerified.
            if (error) {
                view.showMessage("验证失败");

            } else {
                if (success) {
                    submitFaceVerified();
                } else {
                    view.showMessage("验证失败");
                }
            }
        });
    }
}
