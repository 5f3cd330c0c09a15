/*
 * Runs a certification screen that collects ID card and driving license images, recognizes them,
 * uploads them, lets the user correct names and numbers on an edit screen, and submits the result.
 * Camera and picker images go from onActivityResult to recognizeCardImage, which compresses and
 * recognizes the image, and then to uploadCardImage, which stores the returned file number in the
 * field for that request code. Images from the ID card detector go through handleIdCardResult and
 * showPhotoBytes to a bucket upload and model.checkIdCardFile instead. Face checks follow one of
 * two routes: verifyIdentity with onFaceVerifyResult and handleIntent, or submitIdCard, preDetect,
 * onPreFinish, onDetectFinish and onFaceTokenReady, which ends in dismissLoading. All routes read
 * and write the presenter's shared string fields, and start() must run first because it fills
 * userInfo, megviiFaceManager and the permission requester.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.megvii.demo.activity.IDCardDetectActivity;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.faceverify.FaceVerifyListener;
import com.faceverify.FaceVerifyHelper;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.AliFaceResponse;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.FaceCheck;
import com.quarero.gac.areavehicle.bean.FacePlusCheck;
import com.quarero.gac.areavehicle.bean.IdCard;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.UpLoad;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.ChangUserInfoRequestBody;
import com.quarero.gac.areavehicle.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.CardRecognizer;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.FaceErrorMessages;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.util.Logger2;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import dalvenix.tjtech.cc.core.utils.CryptoUtils;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * The presenter passes itself as the callback to both face SDKs: FaceVerifyListener gives
 * onFaceVerifyResult, PreCallback gives onPreStart and onPreFinish, and DetectCallback gives
 * onDetectFinish. It also supplies the CertView actions the screen calls.
 */
public class FacePlusCertPresenter2 extends
        BasePresenter<FacePlusCertContract.CertDataView, FacePlusCertContract.CertPresenter> implements
        FaceVerifyListener, DetectCallback, com.megvii.meglive_sdk.listener.PreCallback, FacePlusCertContract.CertView {


    public static final int REQUEST_FACE_CHECK = 1002;

    /**
     * REQUEST_DETECT_ID_CARD and REQUEST_ID_SCAN are both 100, so a result from
     * IDCardDetectActivity, started with the first code, is routed by onActivityResult to
     * handleIdCardResult under the second.
     */
    private static final int REQUEST_DETECT_ID_CARD = 100;
    private static final int REQUEST_CAPTURE = 101;
    /**
     * Codes 102 to 106 pick both the recognizer branch in recognizeCardImage and the id field that
     * uploadCardImage fills. The two driving codes also pick the contentType that
     * startCameraCapture sends.
     */
    public static final int REQUEST_ID_CARD_FRONT = 102;
    public static final int REQUEST_ID_CARD_BACK = 103;
    public static final int REQUEST_ID_CARD_HAND = 104;
    public static final int REQUEST_DRIVING_FRONT = 105;
    public static final int REQUEST_DRIVING_BACK = 106;

    /**
     * Each edit code sends the edit screen's "DATA" extra back to exactly one field in
     * onActivityResult: the name, the ID number, or drivingLicenseNumber.
     */
    private static final int REQUEST_EDIT_NAME = 1021;
    private static final int REQUEST_EDIT_ID_NUMBER = 1031;
    private static final int REQUEST_EDIT_DRIVING_NUMBER = 1041;

    ConfirmDialog permissionDialog, backupDialog;
    private ImagePicker photoHelper;
    private static final int REQUEST_ID_SCAN = 100;
    /**
     * These hold file numbers returned by the upload endpoint. submitUserInfo requires all of them
     * except identityByHandId to be non-blank, and hideProgress resets all five to empty strings.
     */
    private String identityFrontId, identityBackId, identityByHandId, driveLicenseFirstId,
            driveLicenseSecondId;
    private String userName;
    private String identityNumber;
    private String address;
    private String faceNo;
    /**
     * Raw detection data stored by onFaceTokenReady. dismissLoading turns it back into a String
     * with new String(bytes), so it must be set before dismissLoading runs, or that call throws a
     * NullPointerException.
     */
    private byte[] megliveData;
    private String phone;
    private String drivingLicenseNumber;
    /**
     * Set only by showPhoneNumber. Both request builders call setDrivingLicenseNumber twice and
     * pass this field the second time, so this value is the one sent, not the drivingLicenseNumber
     * that submitUserInfo validates.
     */
    private String licenseNumber;
    /**
     * Both request builders parse this with Integer.parseInt, so it must hold a decimal integer
     * string before submitting. A null or non-numeric value throws NumberFormatException.
     */
    private String drivingActiveYear;
    private String licensingStartDate;
    private String licensingEndDate;
    private FaceVerifyHelper alipayFaceHelper;
    String authType = "FACE";

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void showRealName(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    /**
     * Stores the same value in both licenseNumber and drivingLicenseNumber. Calling this after an
     * edit replaces the edited drivingLicenseNumber.
     */
    public void showPhoneNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
        this.drivingLicenseNumber = licenseNumber;
    }

    /**
     * Stores the value as driveName, which both request builders send with setDriveName.
     */
    public void showAddress(String driveName) {
        this.driveName = driveName;
    }


    public void setName(String userName) {
        this.userName = userName;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }

    public void setMegliveData(byte[] megliveData) {
        this.megliveData = megliveData;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    /**
     * Biz token from the liveness detector. It is set by onFaceTokenReady and sent as biz_token by
     * dismissLoading.
     */
    private String bizToken;

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    /**
     * Only stored by the setter. Nothing in this class reads it.
     */
    private PayTypePopup progressDialog;

    public void setProgressDialog(PayTypePopup progressDialog) {
        this.progressDialog = progressDialog;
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

    /**
     * Filled in start() from the clone of AppControl's user and null before that. hideProgress and
     * onFaceTokenReady dereference it, so they throw if no user was present when start() ran.
     */
    private UserInfo userInfo;
    private String driveName;

    private RxPermissions permissionRequester;
    /**
     * Obtained in start(). submitIdCard and onPreFinish use it, so they depend on start() having
     * run.
     */
    private com.megvii.meglive_sdk.manager.MegLiveManager megviiFaceManager;

    public FacePlusCertPresenter2(FacePlusCertContract.CertDataView v, Activity t) {
        super(v, t);
    }

    /**
     * Creates the model that handles all network calls here, and keeps the shared FaceVerifyHelper
     * instance for the SDK face route.
     */
    @Override
    protected void createModel() {
        model = new FacePlusCertPresenter();
        alipayFaceHelper = FaceVerifyHelper.getInstance();
    }

    @Override
    public void initData() {
        // Seeds the upload ids and identity fields from the launching intent. Missing extras leave
        // the fields null, which submitUserInfo treats as blank.
        Intent intent = getActivity().getIntent();
        identityFrontId = intent.getStringExtra("identityfrontid");
        identityBackId = intent.getStringExtra("identitybackid");
        identityByHandId = intent.getStringExtra("identitybyhandid");
        userName = intent.getStringExtra("idcardName");
        identityNumber = intent.getStringExtra("idcardNumber");
    }

    @Override
    public void editName(String name) {
        // The matcher allows only 1 to 12 characters in the CJK Unified Ideographs range U+4E00 to
        // U+9FA5 and nothing else.
        Intent intent = createEditIntent(name, "姓名");
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, REQUEST_EDIT_NAME);
    }

    @NonNull
    private Intent createEditIntent(String editData, String title) {
        // The edit screen receives the title and the current value as "EDIT_DATA".
        // onActivityResult reads the edited value from the "DATA" extra of the result.
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", editData);
        return intent;
    }

    @Override
    public void editIdentityNumber(String number) {
        Intent intent = createEditIntent(number, "身份证号");
        // The pattern accepts either 17 digits followed by a digit or X/x, which is 18 characters,
        // or exactly 15 digits.
        intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
        getActivity().startActivityForResult(intent, REQUEST_EDIT_ID_NUMBER);
    }

    @Override
    public void editDrivingLicenseNumber(String number) {
        // No matcher extra is passed, so the edit screen gets no pattern for this field.
        Intent intent = createEditIntent(number, "驾驶证档案编号");
        getActivity().startActivityForResult(intent, REQUEST_EDIT_DRIVING_NUMBER);
    }

    @Override
    public void chooseImage(int requestCode, int code) {
        // The requester is reused if one exists. start() also creates one, so this branch runs
        // only when chooseImage is called before start().
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }
        // RxPermissions emits a single true only when both CAMERA and WRITE_EXTERNAL_STORAGE are
        // granted. If either is denied, the settings dialog branch runs.
        permissionRequester.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                startIdCardDetect(requestCode);
            } else {
                // The dialog is built once and reused. Its second button opens the app settings
                // page and dismisses the dialog.
                if (permissionDialog == null) {
                    permissionDialog = new ConfirmDialog(getActivity());
                    permissionDialog.setTitle("温馨提示");
                    permissionDialog.setCanceledOnTouchOutside(false);
                    ((ConfirmDialog) permissionDialog.content("检测到您未开启相机权限或存储权限，是否前往开启？"))
                            .btnText(new String[]{"取消", "确定"});
                    permissionDialog.setOnBtnClickListeners(new Action[]{() -> permissionDialog.dismiss(), () -> {
                        AppSettingsUtils.openAppSettings(getActivity());
                        permissionDialog.dismiss();
                    }});
                }
                // The isShowing check keeps repeated denials from showing the same dialog twice.
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });
    }

    private void startIdCardDetect(int requestCode) {
        if (requestCode == REQUEST_ID_CARD_FRONT) {
            // Only the front and back codes make the int call, with 1 or 2. The detector is then
            // always started under REQUEST_DETECT_ID_CARD, so the original request code does not
            // come back with the result.
            com.megvii.demo.b.b_2.a(getActivity(), 1);
        } else if (requestCode == REQUEST_ID_CARD_BACK) {
            com.megvii.demo.b.b_2.a(getActivity(), 2);
        }
        com.megvii.demo.b.b_2.a(getActivity(), false);
        Intent intent = new Intent(getActivity(), IDCardDetectActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_DETECT_ID_CARD);
    }

    @Override
    public void submitWithDrivingNumber(String number) {
        // Stores the number and then runs the full validation and submit in submitUserInfo.
        drivingLicenseNumber = number;
        submitUserInfo();
    }

    @Override
    public void hideProgress() {
        // Clears every upload id so that submitUserInfo would require all uploads again. It then
        // resets the review type on userInfo, which must be non-null, and asks the view to check
        // the login state.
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
        super.start();
        // License authorization starts on a background thread before the manager and user info are
        // set, so the two run at the same time.
        authorizeIdCardQuality();
        megviiFaceManager = com.megvii.meglive_sdk.manager.MegLiveManager.getInstance();
        if (AppControl.getUserInfo() != null) {
            try {
                // Works on the object returned by clone(). If cloning fails, the stack trace is
                // printed and userInfo and the identity fields stay unset.
                userInfo = AppControl.getUserInfo().clone();
                userName = userInfo.getName();
                identityNumber = userInfo.getIdentityNumber();
                drivingLicenseNumber = userInfo.getDrivingLicenseNumber();
                view.showUserInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Always replaces any requester that chooseImage created lazily.
        permissionRequester = new RxPermissions(getActivity());
    }

    private void authorizeIdCardQuality() {
        // The auth code is read on the calling thread and captured for the network step, which
        // runs later on a second thread.
        final String authCode = com.megvii.demo.b.b_2.a(getActivity());
        new Thread(new Runnable() {
            com.megvii.idcardquality.IDCardQualityLicenseManager idCardQuality;

            @Override
            public void run() {
                idCardQuality = new com.megvii.idcardquality.IDCardQualityLicenseManager(getActivity());
                // If checkCachedLicense throws, authTime stays 0 and the network authorization
                // path runs, the same as when no cached license exists.
                long authTime = 0L;
                try {
                    authTime = idCardQuality.checkCachedLicense();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (authTime > 0) {
                    Logger2.d("授权成功");
                } else {
                    Logger2.d("没有缓存的授权信息，开始授权");
                    // A nested thread fetches the license from the network with the same
                    // IDCardQualityLicenseManager and then checks the cache again. Failures are
                    // only printed, so the presenter is never told whether authorization worked.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                com.megvii.licensemanager.Manager authorizer = new com.megvii.licensemanager.Manager(
                                        getActivity());
                                authorizer.registerLicenseManager(idCardQuality);
                                authorizer.takeLicenseFromNetwork(idCardQuality
                                        .getContext(authCode));
                                if (idCardQuality.checkCachedLicense() > 0) {
                                    Logger2.d("授权成功");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        }).start();
    }


    private void startPhotoCapture(int requestCode) {
        // The picker is created once with recognizeCardImage as its result callback, so a picked
        // image reaches recognition with the request code it was started with.
        if (photoHelper == null) {
            photoHelper = new ImagePicker(getActivity(), this::recognizeCardImage, false);
        }
        photoHelper.start(requestCode);
    }

    private void startCameraCapture(int requestCode) {
        Intent intent = new Intent(getActivity(),
                CameraActivity.class);
        // Every capture writes to the same fixed file, files/pic.jpg, so a new capture overwrites
        // the previous image. onActivityResult reads this same path back.
        intent.putExtra("outputFilePath",
                getTempPictureFile(getActivity()).getAbsolutePath());
        if (requestCode == REQUEST_ID_CARD_FRONT) {
            intent.putExtra("contentType",
                    "IDCardFront");
        } else if (requestCode == REQUEST_ID_CARD_BACK) {
            intent.putExtra("contentType",
                    "IDCardBack");
        } else if (requestCode == REQUEST_DRIVING_FRONT) {
            // Both driving license pages send "bankCard" as the content type. Codes other than the
            // four listed send no contentType at all, and onActivityResult then hands the result
            // to the picker instead.
            intent.putExtra("contentType",
                    "bankCard");
        } else if (requestCode == REQUEST_DRIVING_BACK) {
            intent.putExtra("contentType",
                    "bankCard");
        }

        getActivity().startActivityForResult(intent, requestCode);
    }

    public File getTempPictureFile(Context context) {
        // Always the same path in app-private storage, which startCameraCapture and
        // onActivityResult share.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 格式化时间
     *
     * @param fomart
     * @return
     */
    private String formatDate(String fomart) {
        // Uses the default locale and the current time. The pattern string is passed straight to
        // SimpleDateFormat.
        return new SimpleDateFormat(fomart).format(new Date());
    }

    /**
     * 获取身份证头像的保存路径
     */
    public String getIdHeadImagePath() {
        // Creates the idheadimg directory under external storage when it is missing. The mkdirs
        // result is not checked.
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/idheadimg/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The "yyMMddHHmmssSSS" pattern gives a 15-digit name down to the millisecond, so two
        // calls in the same millisecond return the same path.
        return Environment.getExternalStorageDirectory()
                .getPath()
                + "/idheadimg/"
                + formatDate("yyMMddHHmmssSSS") + ".jpg";
    }

    private void recognizeCardImage(File originalImageFile,
                                    final Integer requestCode) {
        // The loading view stays up until an upload result, a quality failure or an upload error
        // hides it. A recognizer onFailure, a null recognition result or a compression error only
        // shows a message or does nothing, and leaves it up.
        view.showLoadingView();
        // ignoreBy(500) tells Luban to skip compression for files under 500 KB. A request code
        // outside the four branches, including REQUEST_ID_CARD_HAND, does nothing after
        // compression.
        Luban.with(getActivity()).ignoreBy(500).load(originalImageFile).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File compressedImageFile) {
                //识别证件
                if (requestCode == REQUEST_ID_CARD_FRONT) {
                    CardRecognizer.recognizeIdCard(compressedImageFile, new BaseCallback<IdCard>() {
                        @Override
                        public void onResult(IdCard idCard) {
                            // The front side passes only when the card number is non-blank. The
                            // number and name then go to the view before the compressed file is
                            // uploaded.
                            if (idCard != null) {
                                if (!StringUtils.isBlank(idCard.getCardNo())) {
                                    if (view != null) {
                                        view.showPhoneNumber(idCard.getCardNo());
                                        view.showRealName(idCard.getName());
                                        uploadCardImage(compressedImageFile, requestCode);
                                    }
                                } else {
                                    if (view != null) {
                                        view.showMessage("身份证人像面图片不合格，请重新上传");
                                        view.hideLoadingView();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) {
                                view.showMessage(message);
                            }
                        }
                    });
                } else if (requestCode == REQUEST_ID_CARD_BACK) {
                    CardRecognizer.recognizeIdCard(compressedImageFile, new BaseCallback<IdCard>() {
                        @Override
                        public void onResult(IdCard idCard) {
                            if (idCard != null) {
                                // The back side needs both the issuing authority and the validity
                                // period. Only the validity period is shown to the view before the
                                // upload.
                                if (!StringUtils.isBlank(idCard.getIssueAuthority())
                                        && !StringUtils.isBlank(idCard.getValidPeriod())) {
                                    view.showAddress(idCard.getValidPeriod());
                                    uploadCardImage(compressedImageFile, requestCode);
                                } else {
                                    if (view != null) {
                                        view.showMessage("身份证国徽面图片不合格，请重新上传");
                                        view.hideLoadingView();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) {
                                view.showMessage(message);
                            }
                        }
                    });
                } else if (requestCode == REQUEST_DRIVING_FRONT) {
                    CardRecognizer.recognizeDrivingLicense(compressedImageFile, new BaseCallback<Driving>() {
                        @Override
                        public void onResult(Driving driving) {
                            if (driving != null) {
                                // The first driving page passes only when a driving type was
                                // recognized.
                                if (!StringUtils.isBlank(driving.getDrivingType())) {
                                    if (view != null) {
                                        view.showDrivingInfo(driving);
                                    }
                                    uploadCardImage(compressedImageFile, requestCode);
                                } else {
                                    if (view != null) {
                                        view.showMessage("驾驶证正页质量不合格，请重新上传");
                                        view.hideLoadingView();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) {
                                view.showMessage(message);
                            }
                        }
                    });
                } else if (requestCode == REQUEST_DRIVING_BACK) {
                    CardRecognizer.recognizeDrivingLicense(compressedImageFile, new BaseCallback<Driving>() {
                        @Override
                        public void onResult(Driving driving) {
                            if (driving != null) {
                                // The second driving page passes only when a file number was
                                // recognized, which is then shown through updateDriving.
                                if (!StringUtils.isBlank(driving.getFileNo())) {
                                    if (view != null) {
                                        view.updateDriving(driving);

                                    }
                                    uploadCardImage(compressedImageFile, requestCode);
                                } else {
                                    if (view != null) {
                                        view.showMessage("驾驶证副页质量不合格，请重新上传");
                                        view.hideLoadingView();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) {
                                view.showMessage(message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a message is shown here. The loading view started in recognizeCardImage is
                // not hidden on this path.
                view.showMessage("图片压缩失败！");
            }

            @Override
            public void onStart() {

            }
        }).launch();
    }

    private void uploadCardImage(File imageFile, final Integer requestCode) {
        // The upload runs on the io scheduler, and its result is delivered on the Android main
        // thread because the view calls below touch the UI.
        AppControl.getAuthApi().uploadFile(RequestBodyUtils.toFormPart(imageFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        //上传成功
                        handleUploadResult((List<UpLoad>) object);
                    }

                    protected void handleUploadResult(List<UpLoad> uploadResponse) {
                        if (uploadResponse != null && uploadResponse.size() > 0) {
                            // Only the first element's number is used, even when the server
                            // returns several entries.
                            String fileId = uploadResponse.get(0).getNo();
                            if (requestCode == REQUEST_ID_CARD_FRONT) {
                                identityFrontId = fileId;
                                view.showFileName(fileId);
                            } else if (requestCode == REQUEST_ID_CARD_BACK) {
                                identityBackId = fileId;
                                view.showNameField(fileId);
                            } else if (requestCode == REQUEST_ID_CARD_HAND) {
                                identityByHandId = fileId;
                                view.showIdentityNumber(fileId);
                            } else if (requestCode == REQUEST_DRIVING_FRONT) {
                                driveLicenseFirstId = fileId;
                                view.showPlateNumber(fileId);
                            } else {
                                // The else branch catches REQUEST_DRIVING_BACK and any other code,
                                // so an unexpected code writes into driveLicenseSecondId.
                                driveLicenseSecondId = fileId;
                                view.showLicenseImage(fileId);
                            }
                            view.hideLoadingView();

                        } else {
                            // A null or empty list shows only this message, and the loading view
                            // stays up.
                            view.showMessage("服务器返回数据有错");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Upload errors show the server message and hide the loading view, and the
                        // stored id for that slot is left unchanged.
                        view.showMessage(error.getErrmsg());
                        view.hideLoadingView();
                    }
                });
    }


    /**
     * 处理页面返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode == Activity.RESULT_OK) {
            //          调用自定义证件识别接口
            if (requestCode == REQUEST_ID_SCAN) {
                // This branch also receives the detector results, because REQUEST_DETECT_ID_CARD
                // has the same value.
                handleIdCardResult(data);
            } else if (requestCode == REQUEST_EDIT_NAME) {
                // Each edit result replaces one field with the "DATA" extra, so data must be
                // non-null for these codes.
                userName = data.getStringExtra("DATA");
                view.showRealName(userName);
            } else if (requestCode == REQUEST_EDIT_ID_NUMBER) {
                identityNumber = data.getStringExtra("DATA");
                view.showPhoneNumber(identityNumber);
            } else if (requestCode == REQUEST_EDIT_DRIVING_NUMBER) {
                drivingLicenseNumber = data.getStringExtra("DATA");
                view.showAddress(drivingLicenseNumber);
            } else {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String contentType = data.getStringExtra("contentType");
                    String filePath = getTempPictureFile(getActivity()).getAbsolutePath();
                    // A non-empty contentType means the result came from CameraActivity, so the
                    // shared temp file is recognized. Otherwise the picker handles the result and
                    // later calls recognizeCardImage itself.
                    if (!TextUtils.isEmpty(contentType)) {
                        recognizeCardImage(new File(filePath), requestCode);
                    } else if (photoHelper != null) {
                        photoHelper.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }

        }
    }

    private void handleIdCardResult(Intent data) {
        // side defaults to 0 when the extra is missing. showPhotoBytes handles only sides 0 and 1.
        int side = data.getIntExtra("side", 0);
        byte[] idCardImg = data.getByteArrayExtra("idcardImg");
        if (side == 0) {
            data.getByteArrayExtra("portraitImg");
        }
        // Null or empty image bytes are dropped inside showPhotoBytes without any message.
        showPhotoBytes(idCardImg, side);
    }

    /**
     * 查看是否安装支付宝
     *
     * @return true 安装了  false 没有安装
     */
    private boolean isAlipayInstalled() {
        PackageManager pm = getActivity().getPackageManager();
        Intent scheme = new Intent(Intent.ACTION_VIEW);
        scheme.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activitiesList = pm.queryIntentActivities(scheme, PackageManager.GET_RESOLVED_FILTER);
        if ((activitiesList != null) && (activitiesList.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * 支付宝认证
     *
     * @param userInfo
     */
    @Override
    public void verifyIdentity(String userInfo, String name, String identityNumber) {
        //未安装支付宝时使用SDK认证
        if (!isAlipayInstalled()) {
            authType = "FACE_SDK";
        }
        view.showLoadingView();
        // The model's faceCheck reply gives either a URL for the scheme route or a bizNo and
        // partnerId for the SDK route.
        model.verifyAliPay(authType, userInfo, name, identityNumber, new BaseCallback<FaceCheck>() {
            @Override
            public void onResult(FaceCheck faceCheck) {
                view.hideLoadingView();
                if ("FACE".equals(authType)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The URL from the reply is percent-encoded before it is appended as the url
                    // query parameter. The result of this route comes back later through
                    // handleIntent.
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(faceCheck.getUrl())));
                    getActivity().startActivity(intent);
                } else {
                    // The listener is registered just before the start, and onFaceVerifyResult
                    // clears it again when the result arrives.
                    alipayFaceHelper.setListener(FacePlusCertPresenter2.this);
                    alipayFaceHelper.startVerify(getActivity(), faceCheck.getBizNo(), faceCheck.getPartnerId(), null);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
                view.hideLoadingView();
            }

        });
    }

    @Override
    public void submitUserInfo() {
        // Checks run in a fixed order and stop at the first blank field, so only one message is
        // shown at a time. identityByHandId is never checked.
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
            view.showLoadingView();
            final ChangUserInfoRequestBody requestBody = new ChangUserInfoRequestBody();
            requestBody.setName(userName);
            requestBody.setIdentityNumber(identityNumber);
            requestBody.setDrivingLicenseNumber(drivingLicenseNumber);
            requestBody.setIdentityFrontId(identityFrontId);
            requestBody.setIdentityBackId(identityBackId);
            requestBody.setIdentityByHandId(identityByHandId);
            requestBody.setDriveLicenseFirstId(driveLicenseFirstId);
            requestBody.setDriveLicenseSecondId(driveLicenseSecondId);
            // Throws NumberFormatException when drivingActiveYear is null or not numeric, and the
            // loading view shown above then stays up.
            requestBody.setDrivingActiveYear(Integer.parseInt(drivingActiveYear));
            requestBody.setLicensingEndDate(licensingEndDate);
            requestBody.setLicensingStartDate(licensingStartDate);
            // This second call replaces the drivingLicenseNumber set a few lines earlier, so the
            // request carries licenseNumber.
            requestBody.setDrivingLicenseNumber(licenseNumber);
            requestBody.setDriveName(driveName);
            model.updateUserInfo(requestBody, new BaseCallback() {
                @Override
                public void onResult(Object res) {
                    onSubmitSuccess((String) res);
                }

                public void onSubmitSuccess(String result) {
                    view.showCertStatus(result);
                    view.hideLoadingView();
                    // The broadcast is limited to receivers that hold the named permission. After
                    // it is sent, onFaceCheckFailed reloads the user info to refresh the screen.
                    getActivity()
                            .sendBroadcast(new Intent("changuserinfo"),
                                    "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
                    onFaceCheckFailed();
                }

                @Override
                public void onFailure(String error) {
                    // An unauthorized code sends the user to login. Any other error is shown as a
                    // message, and the loading view is hidden in both cases.
                    if (ResponseCodeChecker.isUnauthorizedCode(error)) {
                        toLogin();
                    } else {
                        view.showMessage(error);
                    }
                    view.hideLoadingView();
                }
            });
        }
    }

    /**
     * 重新获取用户信息
     */
    @Override
    public void onFaceCheckFailed() {
        // Reloads the user from the model and sends it to the view. On failure it shows the error
        // instead.
        view.showLoadingView();
        model.loadUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo userInfo) {
                view.showUserInfo(userInfo);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
                view.hideLoadingView();
            }
        });
    }


    /**
     * 处理支付宝认证回调
     * @param intent
     */
    @Override
    public void handleIntent(Intent intent) {
        // Handles a return from the scheme route. The result is the JSON in the biz_content query
        // parameter, and an intent with no data does nothing.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String content = uri.getQueryParameter("biz_content");
                // Gson returns null for a null string, so a missing biz_content makes response
                // null and nothing happens. Malformed JSON throws and is caught below.
                AliFaceResponse response = new Gson().fromJson(content, AliFaceResponse.class);
                Logger2.d("handle Intent initData: " + content);
                if (response != null) {
                    // Only the exact string "true" enables submit. Any other value disables it and
                    // shows failed_reason when that is non-blank.
                    if ("true".equals(response.getPassed())) {
                        view.setSubmitEnabled(true);
                    } else {
                        view.setSubmitEnabled(false);
                        String errorMessage = response.getFailed_reason();
                        if (!StringUtils.isBlank(errorMessage)) {
                            view.showMessage(errorMessage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 提交用户认证信息
     */
    @Override
    public void showLoading() {
        // Posts to the main looper so the view calls run on the UI thread even when this is
        // triggered from the SDK callback. It builds the same body as submitUserInfo, but with no
        // blank checks.
        new Handler(Looper.getMainLooper()).post(() -> {
            final ChangUserInfoRequestBody requestBody = new ChangUserInfoRequestBody();
            requestBody.setName(userName);
            requestBody.setIdentityNumber(identityNumber);
            requestBody.setDrivingLicenseNumber(drivingLicenseNumber);
            requestBody.setIdentityFrontId(identityFrontId);
            requestBody.setIdentityBackId(identityBackId);
            requestBody.setIdentityByHandId(identityByHandId);
            requestBody.setDriveLicenseFirstId(driveLicenseFirstId);
            requestBody.setDriveLicenseSecondId(driveLicenseSecondId);
            requestBody.setDrivingActiveYear(Integer.parseInt(drivingActiveYear));
            requestBody.setLicensingEndDate(licensingEndDate);
            requestBody.setLicensingStartDate(licensingStartDate);
            requestBody.setDrivingLicenseNumber(licenseNumber);
            requestBody.setDriveName(driveName);
            view.showLoadingView();
            // changeUserInfo is used here, unlike the updateUserInfo call in submitUserInfo.
            model.changeUserInfo(requestBody, new BaseCallback<Object>() {
                @Override
                public void onResult(Object res) {
                    // The view is hidden and the logout check runs only when the result arrives on
                    // the main thread. A result on any other thread is only logged.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Logger2.d("getAuthCode getMainLooper: " + res);
                        view.hideLoadingView();
                        view.checkLogout();
                    } else {
                        Logger2.d("getAuthCode attach: " + res);
                    }
                }

                @Override
                public void onFailure(String error) {
                    view.hideLoadingView();
                    view.showMessage(error);
                }
            });
        });
    }

    @Override
    public void dismissLoading() {
        new Handler(Looper.getMainLooper()).post(() -> {

            final FaceUserInfoRequestBody faceUserInfoRequestBody = new FaceUserInfoRequestBody();
            // The address, name, ID number and phone go through CryptoUtils.identity. faceNo, the
            // upload ids and the token are sent as stored.
            faceUserInfoRequestBody.setAddress(CryptoUtils.identity(address));
            faceUserInfoRequestBody.setFaceNo(faceNo);
            faceUserInfoRequestBody.setIdentityFrontId(identityFrontId);
            faceUserInfoRequestBody.setIdentityBackId(identityBackId);
            // new String(bytes) decodes with the platform default charset, which reverses the
            // getBytes() call in onDetectFinish. A null megliveData throws here.
            faceUserInfoRequestBody.setMeglive_data(new String(megliveData));
            faceUserInfoRequestBody.setName(CryptoUtils.identity(userName));
            faceUserInfoRequestBody.setIdentityNumber(CryptoUtils.identity(identityNumber));
            faceUserInfoRequestBody.setPhone(CryptoUtils.identity(phone));
            faceUserInfoRequestBody.setBiz_token(bizToken);
            view.showLoadingView();
            model.submitFaceUserInfo(faceUserInfoRequestBody, new DualStringCallback<Object>() {
                /**
                 * 显示成功或失败的消息
                 *
                 * @param key
                 * @param value
                 */
                @Override
                public void onPair(String key, String value) {
                    // A "promptMessage" key opens a dialog. Any other key shows its value as a
                    // plain message, and both paths hide the loading view.
                    if ("promptMessage".equals(key)) {
                        DialogUtils.showMessageDialog(getActivity(), "提示", value, "知道了");
                        view.hideLoadingView();
                    } else {
                        view.showMessage(value);
                        view.hideLoadingView();
                    }
                }

                /**
                 * 返回请求结果
                 *
                 * @param res 平台返回值
                 */
                @Override
                public void onResult(Object res) {
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Logger2.d("getAuthCode getMainLooper: " + res);
                        view.hideLoadingView();
                        view.checkLogout();
                    } else {
                        Logger2.d("getAuthCode attach: " + res);
                    }
                }

                /**
                 * 返回异常结果
                 *
                 * @param error 异常原因
                 */
                @Override
                public void onFailure(String error) {
                    view.hideLoadingView();
                    view.showMessage(error);
                }
            });
        });
    }

    @Override
    public void showPhotoBytes(final byte[] photoBytes, final int side) {
        // Null or empty bytes are ignored with no message and no loading view.
        if (photoBytes != null && photoBytes.length > 0) {
            view.showLoadingView();
            CosUploader cosUploader = new CosUploader(getActivity(), true);
            cosUploader.upload(new CosUploader.UploadCallback() {
                @Override
                public void onResult(String objectName) {
                    if (objectName != null) {
                        Logger2.e("faceUpload", "上传存储桶成功");
                        // The object name must contain at least two slashes. The second-to-last
                        // slash splits it, so "b1/ids/x.jpg" gives the bucket "b1" and the path
                        // "/ids/x.jpg". With only one slash, the inner lastIndexOf returns -1 and
                        // substring throws.
                        String bucketName = objectName.substring(0, objectName.lastIndexOf("/", objectName.lastIndexOf("/") - 1)); //获取Bucket的名字
                        String cosPath = objectName.substring(objectName.lastIndexOf("/", objectName.lastIndexOf("/") - 1), objectName.length()); //获取文件路径
                        // The side value is passed on to the model, which checks the uploaded file
                        // in the bucket.
                        model.checkIdCardFile(bucketName, cosPath, side, new BaseCallback<NewIdCard>() {
                            @Override
                            public void onResult(NewIdCard newIdCard) {
                                view.hideLoadingView();
                                if (newIdCard != null) {
                                    // The full object name is stored as the card's number, so the
                                    // view gets a reference to the uploaded file.
                                    newIdCard.setNo(objectName);
                                    // Side 0 fills the number and name, side 1 fills the validity
                                    // period, and any other side updates nothing.
                                    if (side == 0) {
                                        view.showPhoneNumber(newIdCard.getCardNo());
                                        view.showRealName(newIdCard.getName());
                                        view.showIdCardResult(side, newIdCard, photoBytes);
                                    } else if (side == 1) {
                                        view.showAddress(newIdCard.getValidPeriod());
                                        view.showIdCardResult(side, newIdCard, photoBytes);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                view.hideLoadingView();
                                view.showMessage(error);
                            }
                        });
                    } else {
                        Logger2.e("faceUpload", "上传存储桶失败");
                    }
                    // Runs on both paths right after the check is requested, so the loading view
                    // can be gone before the check result arrives. A null object name only logs.
                    view.hideLoadingView();
                }
            }, photoBytes, ".jpg");
        }
    }


    @Override
    public void submitIdCard(String name, String idCardNo, String validityDateBegin, String validityDateEnd, String authority, String backup) {
        // The loading view stays up after a non-null result until onPreFinish posts its hide.
        view.showLoadingView();
        model.checkFacePlus(name, idCardNo, validityDateBegin, validityDateEnd, authority, backup, new DualStringCallback<FacePlusCheck>() {
            /**
             * 显示成功或失败的消息
             *
             * @param key
             * @param value
             */
            @Override
            public void onPair(String key, String value) {
                if ("promptMessage".equals(key)) {
                    DialogUtils.showMessageDialog(getActivity(), "提示", value, "知道了");
                    view.hideLoadingView();
                } else {
                    view.showMessage(value);
                    view.hideLoadingView();
                }
            }

            /**
             * 此处返回的是faceCheck 信息  如果为null的话，不执行后续操作
             *
             * @param faceCheck 平台返回值
             */
            @Override
            public void onResult(FacePlusCheck faceCheck) {
                // A null reply stops the flow and only hides the loading view.
                if (faceCheck != null) {
                    String token = faceCheck.getBiz_token();
                    // preDetect receives the presenter as its PreCallback, so the next step is
                    // onPreFinish.
                    megviiFaceManager.preDetect(getActivity(), token, null, "https://api.megvii.com", FacePlusCertPresenter2.this);
                } else {
                    view.hideLoadingView();
                }
            }

            /**
             * 返回异常结果
             *
             * @param error 异常原因
             */
            @Override
            public void onFailure(String error) {
                view.showMessage(error);
                view.hideLoadingView();
            }
        });
    }


    /**
     * 旷视预检测完成回调，成功时开始检测
     *
     * @param token  face++的token
     * @param state  返回的状态码
     * @param errMsg 异常内容
     */
    @Override
    public void onPreFinish(String token, int state, String errMsg) {
        // Posting puts the view work on the main thread whatever thread the SDK uses for this
        // callback. The hide is queued before detection or the error dialog.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> view.hideLoadingView());

        // Only state 1000 starts detection, with the presenter as the DetectCallback. Any other
        // state shows a dialog with the text that FaceErrorMessages maps from errMsg.
        if (state == 1000) {
            megviiFaceManager.startDetect(this);
        } else {
            handler.post(() -> {
                //处理错误信息
                String facePlusErrorMessage = FaceErrorMessages.getFaceErrorMessage(errMsg);
                DialogUtils.showMessageDialog(getActivity(), "提示", facePlusErrorMessage, "确定");
            });
        }
    }

    @Override
    public void onPreStart() {
    }

    /**
     * 旷视检测完成回调
     *
     * @param bizToken face++的token
     * @param state    状态码
     * @param errMsg   异常内容
     * @param data     检测数据
     */
    @Override
    public void onDetectFinish(String bizToken, int state, String errMsg, String data) {
        // Only state 1000 moves on. For that state data must be non-null, because getBytes() is
        // called on it, and any other state only shows a message on the main thread.
        if (state == 1000) {
            onFaceTokenReady(bizToken, data.getBytes());
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                //处理错误信息
                view.showMessage("人脸识别失败");
            });
        }
    }

    private void onFaceTokenReady(String bizToken, byte[] megliveData) {
        Logger2.d("setBiz_Token");
        // The token, data and phone must be stored before dismissLoading, because its posted
        // runnable reads these fields when it runs. The phone comes from userInfo, which start()
        // must have filled.
        setBizToken(bizToken);
        setMegliveData(megliveData);
        setPhone(userInfo.getPhone());
        dismissLoading();
    }

    @Override
    public void onFaceVerifyResult(final boolean isVerify, final boolean needLogin, final int errorCode) {
        // The listener is cleared first, so the helper stops calling back into this presenter once
        // a result has arrived.
        alipayFaceHelper.setListener((FaceVerifyListener) null);
        new Handler(Looper.getMainLooper()).post(() -> {
            // isVerify true shows "验证失败" as a message, and the final else shows the same text.
            // Only needLogin with isVerify false goes on to showLoading, which submits the user
            // info.
            if (isVerify) {
                view.showMessage("验证失败");
            } else if (needLogin) {
                showLoading();
            } else {
                String errorMessage = "验证失败";
                view.showMessage(errorMessage);
            }
        });
    }


}
