/*
 * Runs a certification screen that collects identity and driving-license photos plus name,
 * ID-number and license-number text, then submits the two license images. The view calls
 * openImagePicker with one of the public REQUEST_ codes. After permissions are granted, an
 * ImagePicker captures or picks a file, and handleActivityResult forwards the activity result back
 * to it. compressAndUpload then shrinks and uploads the file and stores the returned path in the
 * field chosen by that same code. Text fields are edited in ChangeUserDetailInfoActivity and come
 * back through handleActivityResult. submitDriveLicense needs both license paths and sends them
 * through the model. On success it broadcasts a change and reloads user info.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.UpdateDriveLicenseRequestBody;
import com.quarero.gac.areavehicle.cloud.DataCallback;
import com.quarero.gac.areavehicle.cloud.ErrorCodeCallback;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.areavehicle.utils.AppSettingsUtils;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.io.File;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.dialog.PayTypePopup;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ImagePicker;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DriveLicensePresenter
        extends BasePresenter<CertificationContract.CertificationView, CertificationContract.CertificationModel>
        implements CertificationContract.CertificationPresenter
{
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;

	/**
	 * Editor request codes. handleActivityResult tests these before any other code is passed to
	 * the image picker.
	 */
	private static final int REQUEST_NAME = 102;

	private static final int REQUEST_ID_NUMBER = 103;
    /**
     * The view passes these codes to openImagePicker. The same code then selects which field the
     * uploaded path fills.
     */
    public static final int REQUEST_ID_FRONT = 102;
    public static final int REQUEST_ID_BACK = 103;
    public static final int REQUEST_ID_HAND = 104;
    public static final int REQUEST_DRIVE_FRONT = 105;
    public static final int REQUEST_DRIVE_BACK = 106;
    private static final int REQUEST_LICENSE_NUMBER = 104;
    /**
     * A copy made with clone in start. Because it is a separate object, clearData's review-type
     * reset does not touch the instance AppControl holds. It stays null if start found no user
     * info.
     */
    private UserInfo userInfo;
    /**
     * Upload paths set by compressAndUpload for their request codes. A blank license path makes
     * submitDriveLicense stop with a message.
     */
    private String identityFrontId;
    private String identityBackId;
    private String identityHandId;
    private String driveFrontPath;
    private String driveBackPath;
    /**
     * Read from intent extras in initData and from userInfo in start, then replaced by editor
     * results in handleActivityResult.
     */
    private String name;
    private String idNumber;
	private String licenseNumber;

    public void setDriveFront(String driveFrontPath) {
        this.driveFrontPath = driveFrontPath;
    }

    public void setPhotoDialog(PayTypePopup photoDialog) {
        this.photoDialog = photoDialog;
    }

    public String getDriveBack() {
        return driveBackPath;
    }

    public void setDriveBack(String driveBackPath) {
        this.driveBackPath = driveBackPath;
    }
    private String licenseArchiveNumber;

	public void setLicenseArchiveNumber(String licenseArchiveNumber) {
		this.licenseArchiveNumber = licenseArchiveNumber;
	}


    public void setPendingName(String pendingName) {
        this.pendingName = pendingName;
    }

    public void setPendingIdNumber(String pendingIdNumber) {
        this.pendingIdNumber = pendingIdNumber;
    }

    private String pendingName;
    private String pendingIdNumber;

	private ImagePicker imagePicker;
	private PayTypePopup photoDialog;

	public DriveLicensePresenter(CertificationContract.CertificationView view, Activity context)
	{
		super(view, context);
	}
	
	@Override
	protected void createModel()
	{
		// submitDriveLicense and refreshUserInfo reach the network through this model instance.
		model = new DriveLicenseModel();
	}

	@Override
	public void initData()
	{
		// Missing extras leave the matching fields null.
		Intent intent = getActivity().getIntent();
		identityFrontId = intent.getStringExtra("identityfrontid");
		identityBackId = intent.getStringExtra("identitybackid");
		identityHandId = intent.getStringExtra("identitybyhandid");
		name = intent.getStringExtra("idcardName");
		idNumber = intent.getStringExtra("idcardNumber");
	}

	@Override
	public void editName(String name)
	{
		Intent intent = buildEditorIntent(name, "姓名");
		// The matcher regex allows 1 to 12 characters in the U+4E00 to U+9FA5 range. For example,
		// a three-ideograph name fits and Latin letters do not.
		intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
		getActivity().startActivityForResult(intent, REQUEST_NAME);
	}

    @NonNull
    private Intent buildEditorIntent(String data, String title) {
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("EDIT_DATA", data);
        return intent;
    }

	@Override
	public void editIdNumber(String idNumber)
	{
        Intent intent = buildEditorIntent(idNumber, "身份证号");
		// The regex alternatives are 17 digits followed by a digit or X/x (18 characters in all),
		// or exactly 15 digits. A 16-digit value fits neither.
		intent.putExtra("matcher", "\\d{17}[0-9Xx]|\\d{15}");
		getActivity().startActivityForResult(intent, REQUEST_ID_NUMBER);
	}

	@Override
	public void editLicenseNumber(String driveLicenseNumber)
	{
        Intent intent = buildEditorIntent(driveLicenseNumber, "驾驶证档案编号");
        // Unlike the name and ID-number editors, no matcher extra is passed here.
        getActivity().startActivityForResult(intent, REQUEST_LICENSE_NUMBER);
	}

    /**
     * A new popup is built on every call, with currentSel highlighted. Item 0 leads to the camera
     * and any other item to the gallery, and requestCode is carried through so the uploaded path
     * lands in the right field.
     */
    @Override
	public void openImagePicker(final int requestCode, int currentSel)
	{
		photoDialog = new PayTypePopup(getActivity(), new String[]{"相机", "从相册选择"}, null);
		photoDialog.setTitleVisible(false);
		photoDialog.setSelectedIndex(currentSel);
		photoDialog.setDividerHeight(1f);
		photoDialog.setCornerRadius(0f);
		photoDialog.setItemMargin(0f);
		photoDialog.setBackgroundColor(Color.WHITE);
		photoDialog.setDividerColor(Color.parseColor("#EDF3FB"));
		photoDialog.setSelectedTextColor(Color.parseColor("#e33030"));
		photoDialog.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				photoDialog.dismiss();
				if (position == 0)
				{
					// The request emits one boolean, which is true only when both camera and
					// write-storage permissions are granted.
					new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)
							.subscribe(permission -> {
								if (permission)
								{
									takePhoto(requestCode);
								} else
								{
									// The denial dialog is created once and reused. The isShowing
									// check stops repeated denials from showing it again while it
									// is already open.
									if (cameraPermissionDialog == null)
									{
										cameraPermissionDialog = new ConfirmDialog(getActivity());
										cameraPermissionDialog.setTitle("温馨提示");
										cameraPermissionDialog.setCanceledOnTouchOutside(false);
										cameraPermissionDialog
												.setContent("检测到您未开启相机权限或存储权限，是否前往开启？")
												.setButtonTexts(new String[]{"取消", "确定"});
										cameraPermissionDialog.setButtonActions(new Action[]{
												() -> cameraPermissionDialog.dismiss(),
												() -> {
													// Sends the user to this app's system settings page
													// to grant the permission.
													AppSettingsUtils.openAppSettings(getActivity());
													cameraPermissionDialog.dismiss();
												}
										});
									}
									if (!cameraPermissionDialog.isShowing())
									{
										cameraPermissionDialog.show();
									}
								}
							});
				} else
				{
					// Gallery access asks only for read-storage permission, and its denial prompt
					// is built the same way as the camera one.
					new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE)
							.subscribe(permission -> {
								if (permission)
								{
									pickFromGallery(requestCode);
								} else
								{
									if (storagePermissionDialog == null)
									{
										storagePermissionDialog = new ConfirmDialog(getActivity());
										storagePermissionDialog.setTitle("温馨提示");
										storagePermissionDialog.setCanceledOnTouchOutside(false);
										storagePermissionDialog
												.setContent("检测到您未开启读取存储权限，是否前往开启？")
												.setButtonTexts(new String[]{"取消", "确定"});
										storagePermissionDialog.setButtonActions(new Action[]{
												() -> storagePermissionDialog.dismiss(),
												() -> {
													AppSettingsUtils.openAppSettings(getActivity());
													storagePermissionDialog.dismiss();
												}
										});
									}
									if (!storagePermissionDialog.isShowing())
									{
										storagePermissionDialog.show();
									}
								}
							});
				}
			}
		});
		photoDialog.show();
	}

	ConfirmDialog storagePermissionDialog;
	ConfirmDialog cameraPermissionDialog;
	@Override
	public void submit()
	{
		submitDriveLicense();
	}

	@Override
	public void clearData()
	{
		// Clears all five image paths so a new submit needs fresh uploads, while name, ID number
		// and license number are kept. userInfo must already be set by start.
		identityFrontId = "";
		identityBackId = "";
		identityHandId = "";
		driveFrontPath = "";
		driveBackPath = "";
		userInfo.setReviewType("");
		view.checkLogin();
	}

	@Override
	public void start()
	{
		super.start();
		// With no user info in AppControl, nothing is shown and userInfo stays null.
		if (AppControl.getUserInfo() != null)
		{
			try
			{
				this.userInfo = AppControl.getUserInfo().clone();
				// If initData ran first, these values replace the ones it read from the intent.
				this.name = userInfo.getName();
				this.idNumber = userInfo.getIdentityNumber();
				this.licenseNumber = userInfo.getDrivingLicenseNumber();
				this.view.showUserInfo(userInfo);
			} catch (CloneNotSupportedException e)
			{
				e.printStackTrace();
			}
		}

	}

	private void pickFromGallery(int requestCode)
	{
		// One ImagePicker, created lazily, serves both gallery and camera. Its callback passes the
		// chosen file and the request code it was opened with into compressAndUpload.
		if (imagePicker == null)
		{
			imagePicker = new ImagePicker(getActivity(), (file, requestCode2) -> compressAndUpload(file, requestCode2), false);
		}
		imagePicker.openGallery(requestCode);
	}

	private void takePhoto(int requestCode)
	{
		if (imagePicker == null)
		{
			imagePicker = new ImagePicker(getActivity(), (file, requestCode2) -> compressAndUpload(file, requestCode2), false);
		}
		imagePicker.openCamera(requestCode);
	}

	private void compressAndUpload(File file, final Integer requestCode)
	{
		view.showLoading();
		// Luban's ignoreBy(500) sets a size threshold in kilobytes, and files at or below it are
		// passed through without compression.
		Luban.with(getActivity())
				.ignoreBy(500)
				.load(file)
				.setCompressListener(new OnCompressListener()
				{
					@Override
					public void onSuccess(File file)
					{
						// The onSuccess(File) override receives a file and uploads it with a ".jpg"
						// suffix.
						CosUploader cosUploader = new CosUploader(getActivity(), true);
						CosUploader.UploadCallback imageCallback = new CosUploader.UploadCallback()
						{
							@Override
							public void onResult(String path)
							{
								// The view can detach before the upload returns. In that case the
								// result is dropped and nothing is updated.
								if (view == null)
								{
									return;
								}
								if (!TextUtils.isEmpty(path))
								{
									// keep the last two path segments, starting with "/"
									String s = path.substring(path.lastIndexOf("/", path.lastIndexOf("/") - 1), path.length());
									// Four codes are matched explicitly, and any other code falls
									// through to the license back page.
									if (requestCode == REQUEST_ID_FRONT)
									{
										identityFrontId = s;
										DriveLicensePresenter.this.view.recognizeIdcard(s);
									} else if (requestCode == REQUEST_ID_BACK)
									{
										identityBackId = s;
										DriveLicensePresenter.this.view.submitIdcard(s);
									} else if (requestCode == REQUEST_ID_HAND)
									{
										identityHandId = s;
										DriveLicensePresenter.this.view.showHoldFrontIdImage(s);
									} else if (requestCode == REQUEST_DRIVE_FRONT)
									{
										driveFrontPath = s;
										DriveLicensePresenter.this.view.showFailureReason(s);
									} else
									{
										driveBackPath = s;
										DriveLicensePresenter.this.view.showReviewComment(s);
									}
									view.hideLoading();
								} else
								{
									if (view == null)
									{
										return;
									}
									// An empty path from the uploader counts as a failed upload
									// and leaves every stored path unchanged.
									view.showMessage("上传文件失败");
									view.hideLoading();
								}
							}
						};
						cosUploader.uploadFile(imageCallback, file, ".jpg");
					}

					@Override
					public void onError(Throwable e)
					{
						if (view == null)
						{
							return;
						}
						// Compression failure shows a message only; no upload is attempted.
						view.showMessage("压缩图片失败！");
					}

					@Override
					public void onStart()
					{

					}
				})
				.launch();
	}

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NAME) {
                name = data.getStringExtra("DATA");
                view.setNameText(name);
            } else if (requestCode == REQUEST_ID_NUMBER) {
                idNumber = data.getStringExtra("DATA");
                view.setIdcardText(idNumber);
            } else if (requestCode == REQUEST_LICENSE_NUMBER) {
                licenseNumber = data.getStringExtra("DATA");
				view.showLicenseNumber(licenseNumber);
			} else {
                // Image results can only reach compressAndUpload if a picker was created earlier
                // by takePhoto or pickFromGallery.
                if (imagePicker != null) {
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

	@Override
	public void submitDriveLicense()
	{
		// The front page is checked first, so when both paths are missing only the front-page
		// message appears.
		if (StringUtils.isBlank(driveFrontPath))
		{
			view.showMessage("请上传驾驶证（正页）");
			return;
		}
		if (StringUtils.isBlank(driveBackPath))
		{
			view.showMessage("请上传驾驶证（副页）");
			return;
		}
		view.showLoading();
		UpdateDriveLicenseRequestBody updateDriveLicenseRequestBody =
                new UpdateDriveLicenseRequestBody(driveFrontPath,driveBackPath);
        // The model shown here calls onResult on success and onPair with the server code and
        // message on error.
        model.updateDriveLicense(updateDriveLicenseRequestBody, new ErrorCodeCallback<String>()
		{
			@Override
			public void onResult(String result)
			{
				if (view == null)
					return;
				view.onOcrResult(result);
				view.hideLoading();
				// Passing a receiver permission limits delivery to receivers that hold that
				// permission.
				Intent intent = new Intent("changuserinfo");
				getActivity().sendBroadcast(intent, "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
				refreshUserInfo();
			}

			@Override
			public void onFailure(String msg)
			{
				if (ResponseCodeChecker.isUnauthorizedCode(msg))
				{
					toLogin();
				} else
				{
					if (view == null)
					    return;
					view.showMessage(msg);
				}
				view.hideLoading();
			}

			@Override
			public void onPair(String errcode, String error)
			{
				// The code "promptMessage" shows the server text in a modal dialog. Other codes
				// test the text for an unauthorized code and send the user to login instead of
				// showing a message.
				if ("promptMessage".equals(errcode))
				{
					DialogUtils.showMessageDialog(getActivity(), "提示", error, "知道了");
					view.hideLoading();
				} else
				{
					if (ResponseCodeChecker.isUnauthorizedCode(error))
					{
						toLogin();
					} else
					{
						if (view == null)
							return;
						view.showMessage(error);
					}
					view.hideLoading();
				}
			}
		});
	}

	// 用户修改信息提交后也刷新页面
	@Override
	public void refreshUserInfo()
	{
		// The fetched UserInfo goes straight to showUserInfo and is not stored in userInfo, so the
		// copy taken in start and the text fields keep their earlier values.
		if (view != null)
		{
			view.showLoading();
		}
        model.fetchUserInfo(new DataCallback<UserInfo>()
		{
			@Override
			public void onResult(UserInfo result)
			{
				if (view == null)
					return;
				view.showUserInfo(result);
				view.hideLoading();
			}

			@Override
			public void onFailure(String msg)
			{
				if (view == null)
					return;
				view.showMessage(msg);
				view.hideLoading();
			}
		});
    }

}
