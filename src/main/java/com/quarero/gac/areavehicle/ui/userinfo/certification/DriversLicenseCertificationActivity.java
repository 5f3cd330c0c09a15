/*
 * Collects two driving licence photos, the front and a second page, and submits their image ids.
 * Tapping either image asks the presenter to open a picker with request code 105 or 106, and
 * onActivityResult hands the result back to the presenter. The ids come back through
 * showFailureReason for the front and showReviewComment for the second page. Each id is stored,
 * its image is downloaded with CosUploader and shown, and submit is enabled once both ids are
 * non-blank. When user info reports APPROVED, the page becomes read-only and shows the stored
 * images instead.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.LayoutDialog;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class DriversLicenseCertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter>
        implements TextWatcher, CertificationContract.CertificationView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.verifyGroup)
    View verifyGroup;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.iv_driver_license_front)
    ImageView ivDriverLicenseFront;
    @BindView(R.id.iv_driver_license_sub_front)
    ImageView ivDriverLicenseSubFront;
    @BindView(R.id.iv_driver_license_sub_front_hint)
    View iv_driver_license_sub_front_hint;
    @BindView(R.id.iv_driver_license_front_hint)
    View iv_driver_license_front_hint;

    private UserInfo userInfo;
    /**
     * Front image id, set only by showFailureReason; while it is blank, submit stays disabled.
     */
    private String frontImageId;
    /**
     * Second-page image id, set only by showReviewComment; also required before submit is enabled.
     */
    private String subFrontImageId;
    /**
     * Read from the "isRegisterLast" intent extra; when true, initViews shows the right-hand title
     * text.
     */
    boolean isRegisterLast = false;

    @Override
    public void initPresenter() {

        presenter = new DriveLicensePresenter(this, context);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivers_license_certification);
        // Read before initViews runs, which uses this flag to decide whether the right title is
        // visible.
        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);
        ButterKnife.bind(this);
        presenter.start();

        // Runs after start() and calls presenter.init(), which supplies the user info reported
        // through showUserInfo.
        fetchUserInfo();

        initViews();
    }

    private void fetchUserInfo() {
        presenter.init();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("驾驶证认证");

        btnCertificationSubmit.setText("提交");

        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.GONE);
        // The colour is set while the view is still hidden, so it is already applied if the
        // isRegisterLast branch shows it.
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));

        if (isRegisterLast) {
            tvRightTitle.setText("跳过");
            tvRightTitle.setVisibility(View.VISIBLE);
        }else {
            tvRightTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        this.userInfo = userInfo;
        // A null user is stored and the method returns without changing submit or hint visibility,
        // so the layout defaults stay as they are.
        if (userInfo == null) {
            return;
        }

        // Only the exact value APPROVED makes the page read-only: submit is hidden and both images
        // stop responding to taps. Any other value leaves submit and both hints visible.
        if (userInfo.getReviewType().equals("APPROVED")) {
            btnCertificationSubmit.setVisibility(View.GONE);

            ivDriverLicenseFront.setClickable(false);
            ivDriverLicenseSubFront.setClickable(false);

            // The download reports a local file path, which is decoded into a Bitmap. The callback
            // does nothing once presenter is null, so a download that finishes after the presenter
            // is cleared never touches the views.
            new CosUploader(context, true).download(new CosUploader.UploadCallback() {
                @Override
                public void onResult(String path) {
                    if (presenter == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivDriverLicenseFront.setImageBitmap(bitmap);
                }
            }, userInfo.getDriveLicenseFirstId());

            new CosUploader(context, true).download(new CosUploader.UploadCallback() {
                @Override
                public void onResult(String path) {
                    if (presenter == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivDriverLicenseSubFront.setImageBitmap(bitmap);
                }
            }, userInfo.getDriveLicenseSecondId());


            iv_driver_license_front_hint.setVisibility(View.GONE);
            iv_driver_license_sub_front_hint.setVisibility(View.GONE);
        } else {
            btnCertificationSubmit.setVisibility(View.VISIBLE);
            iv_driver_license_front_hint.setVisibility(View.VISIBLE);
            iv_driver_license_sub_front_hint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 1.显示证件正面的框
     *
     * @param idCardFront
     */

    @Override
    public void showFailureReason(String idCardFront) {
        // The id is stored before the download starts, so updateSubmitState below sees it at once
        // without waiting for the image.
        this.frontImageId = idCardFront;
        new CosUploader(context, true).download(new CosUploader.UploadCallback() {
            @Override
            public void onResult(String path) {
                if (presenter == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                ivDriverLicenseFront.setImageBitmap(bitmap);
            }
        }, idCardFront);

        // Hiding the front hint signals that a front photo is now present.
        iv_driver_license_front_hint.setVisibility(View.GONE);
        updateSubmitState();
    }

    /**
     * 1.显示证件副页的框
     *
     * @param idCardFront
     */
    @Override
    public void showReviewComment(String idCardFront) {
        // Same flow as the front image, but it fills the second-page slot and hint.
        subFrontImageId = idCardFront;
        new CosUploader(context, true).download(new CosUploader.UploadCallback() {
            @Override
            public void onResult(String path) {
                if (presenter == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                ivDriverLicenseSubFront.setImageBitmap(bitmap);
            }
        }, idCardFront);
        iv_driver_license_sub_front_hint.setVisibility(View.GONE);
        // For example, if the front id is already set, this second id makes both non-blank and
        // enables submit.
        updateSubmitState();
    }

    @Override
    public void checkLogin() {
        Toast.makeText(context, "重置UI", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示提示对话框，确认后关闭页面
     *
     * @param ocrId
     */
    @Override
    public void onOcrResult(String ocrId) {

        // StyledWheelPicker is used here as a one-button message dialog that shows the given
        // string as its text.
        StyledWheelPicker picker = new StyledWheelPicker(this);
        picker.setTitle("提示");
        picker.setMessage(ocrId);
        picker.setMessageColor(Color.parseColor("#FF000000"));
        picker.setButtons(new String[]{"知道了"});
        picker.setButtonStyle(1);
        picker.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        // Touches outside the dialog do not close it, so the only way out is the button, which
        // sets RESULT_OK and finishes the activity.
        picker.setCanceledOnTouchOutside(false);
        picker.setActions(new Action[]{() -> {
            picker.dismiss();
            setResult(RESULT_OK);
            finish();
        }});
        picker.show();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_certification_submit, R.id.iv_driver_license_front, R.id.iv_driver_license_sub_front})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_driver_license_front:
                // Request codes 105 (front) and 106 (second page) tell the presenter which slot a
                // picked image belongs to when the result returns through handleActivityResult.
                presenter.openImagePicker(105, 0);
                break;
            case R.id.iv_driver_license_sub_front:
                presenter.openImagePicker(106, 0);
                break;
            case R.id.btn_certification_submit:
                // This cast holds only while initPresenter creates a DriveLicensePresenter. Both
                // ids are handed over immediately before submit() so the request uses the current
                // values.
                DriveLicensePresenter drivePresenter = (DriveLicensePresenter) presenter;
                drivePresenter.setDriveFront(frontImageId);
                drivePresenter.setDriveBack(subFrontImageId);
                presenter.submit();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    /**
     * templte is a drawable resource id shown in the dialog's image view; tv_close dismisses the
     * dialog.
     */
    public void showTemplateDialog(int templte) {
        final LayoutDialog dialog = new LayoutDialog();
        dialog.init(context, R.layout.dialog_certification_templte, true);
        dialog.findView(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
        ((ImageView) dialog.findView(R.id.tv_tmp)).setImageResource(templte);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the super call so the presenter can process images picked under codes
        // 105 and 106.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新提交按钮是否可以点击
     * <p>
     * 两张证件图片都不为空才可点击
     */
    private boolean updateSubmitState() {
        // Both ids must be non-blank. For example, front "a" with second null gives disabled, and
        // only "a" and "b" together enable the button.
        if (StringUtils.isBlank(frontImageId) || StringUtils.isBlank(subFrontImageId)) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        }
        btnCertificationSubmit.setEnabled(true);
        btnCertificationSubmit.setClickable(true);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text change re-runs the same two-id check.
        updateSubmitState();
    }

    @Override
    public void submitIdcard(String s) {

    }

    @Override
    public void recognizeIdcard(String s) {

    }

    @Override
    public void showHoldFrontIdImage(String idCardBack) {

    }


    public void checkLogout() {
    }

    @Override
    public void setNameText(String s) {

    }

    @Override
    public void setIdcardText(String s) {

    }

    @Override
    public void showLicenseNumber(String s) {

    }

}
