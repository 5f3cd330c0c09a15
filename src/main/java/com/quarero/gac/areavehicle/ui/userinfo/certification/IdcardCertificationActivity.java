/*
 * Collects a user's name, ID number and three ID-card photos, then hands them to the drive-licence
 * certification screen. onCreate binds the views, sets up the title bar and text listeners, then
 * starts the presenter, which reports back through the view callbacks. Each image callback stores
 * its id and reruns checkSubmittable, as every text edit does too. That check enables submit only
 * when all five values are non-blank. Submitting validates the ID number and opens the next screen
 * for a result, and a RESULT_OK reply closes this screen as well.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import dalvenix.tjtech.cc.core.utils.IdcardValidator;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.LayoutDialog;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class IdcardCertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements TextWatcher, CertificationContract.CertificationView {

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
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_certification_status_bar_icon)
    ImageView ivCertificationStatusBarIcon;
    @BindView(R.id.tv_certification_status_text)
    TextView tvCertificationStatusText;
    @BindView(R.id.ll_certification_status_bar)
    LinearLayout llCertificationStatusBar;
    @BindView(R.id.txt_me_person_info_name)
    EditText txtMePersonInfoName;
    @BindView(R.id.ll_me_person_info_name)
    LinearLayout llMePersonInfoName;
    @BindView(R.id.txt_me_person_info_idcard)
    EditText txtMePersonInfoIdcard;
    @BindView(R.id.ll_me_person_info_idcard)
    LinearLayout llMePersonInfoIdcard;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.iv_reverse_idcard_passed)
    ImageView ivReverseIdcardPassed;
    @BindView(R.id.iv_hold_front_idcard)
    ImageView ivHoldFrontIdcard;
    @BindView(R.id.iv_driver_license_sub_front_passed)
    ImageView ivDriverLicenseSubFrontPassed;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseIdcard;
    @BindView(R.id.ll_hold_front_show)
    LinearLayout llHoldFrontIdcard;
    @BindView(R.id.tv_front_show)
    TextView tvFrontIdcard;
    @BindView(R.id.tv_reverse_show)
    TextView tvReverseIdcard;
    @BindView(R.id.tv_hold_front_show)
    TextView tvHoldFrontIdcard;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;

    /**
     * Last object passed to showUserInfo; the verification-status check reads the status from this
     * field.
     */
    private UserInfo userInfo;
    /**
     * The trimmed name and number, read only when submit is clicked and then passed on as intent
     * extras.
     */
    private String idcardName;
    private String idcardNumber;
    /**
     * Image ids set by the three image callbacks. checkSubmittable needs all three to be
     * non-blank, and submit forwards them as extras.
     */
    private String identityFrontId;
    private String identityBackId;
    private String identityByHandId;
    /**
     * Request code for the drive-licence screen; onActivityResult matches it to decide whether to
     * close this screen.
     */
    private static final int REQUEST_CODE_DRIVER_LICENSE = 4658; // 驾驶证认证
    /**
     * Read from the launching intent's "isRegisterLast" extra, defaulting to false. It decides
     * whether the right title link appears and is passed on to the next screen.
     */
    boolean registerLast = false;

    /**
     * Assigns the presenter that onCreate later starts, giving it this activity as its view and
     * the context.
     */
    @Override
    public void init() {
        presenter = new DriveLicensePresenter(this, context);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_certification);
        // Binding must come before refreshCertification and the listener setup, because both use
        // bound view fields that are null until this call.
        ButterKnife.bind(this);
        registerLast = getIntent().getBooleanExtra("isRegisterLast",false);
        refreshCertification();
        checkLogout();
        // Started last, so any callback it triggers finds the views bound and the text listeners
        // attached.
        presenter.start();
    }

    /**
     * Registers this activity as the TextWatcher on both edit fields, so afterTextChanged
     * re-evaluates the submit button after every edit.
     */
    private void checkLogout() {
        txtMePersonInfoName.addTextChangedListener(this);
        txtMePersonInfoIdcard.addTextChangedListener(this);
    }

    /**
     * Sets up the title bar. The right title appears only when registerLast is true, and clicking
     * it opens MainActivity (see onViewClicked).
     */
    private void refreshCertification() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        ivRightIcon.setVisibility(View.GONE);
        if (registerLast) {
            tvRightTitle.setText("跳过");
            tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            tvRightTitle.setVisibility(View.GONE);
        }
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        txtMePersonInfoName.setText(userInfo.getName());
        txtMePersonInfoIdcard.setText(userInfo.getIdentityNumber());
        userInfo.getReviewType();
        if (UserInfo.VerifyStatus.PASS == this.userInfo.getIdentityAuthenticationType()) {
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_success);
            tvCertificationStatusText.setText("已通过认证");
            tvCertificationStatusText.setTextColor(getResources().getColor(R.color.identify_status_bar_success_text));
            ivCertificationStatusBarIcon.setVisibility(View.GONE);
            ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_ok);
            tvRightTitle.setText("重新认证");
            // Reuses the view callbacks so that stored ids go through the same field updates and
            // submit check as newly picked images.
            recognizeIdcard(userInfo.getIdentityFrontId());
            submitIdcard(userInfo.getIdentityBackId());
            showHoldFrontIdImage(userInfo.getIdentityByHandId());
            showFailureReason(userInfo.getDriveLicenseFirstId());
            showReviewComment(userInfo.getDriveLicenseSecondId());
            //设置不可编辑
            llMePersonInfoName.setClickable(false);
            llMePersonInfoIdcard.setClickable(false);
        }
    }

    @Override
    public void recognizeIdcard(String identityFrontId) {
        this.identityFrontId = identityFrontId;
        if (Build.VERSION.SDK_INT >= 16) {
            tvFrontIdcard.setVisibility(View.GONE);
            llFrontIdcard.setBackground(null);
        }
        ImageLoader.load(identityFrontId, R.mipmap.identifying_loading, ivFrontIdcard, this);
        checkSubmittable();
    }

    @Override
    public void submitIdcard(String identityBackId) {
        this.identityBackId = identityBackId;
        if (Build.VERSION.SDK_INT >= 16) {
            tvReverseIdcard.setVisibility(View.GONE);
            llReverseIdcard.setBackground(null);
        }
        ImageLoader.load(identityBackId, R.mipmap.identifying_loading, ivReverseIdcard, this);
        checkSubmittable();
    }

    @Override
    public void showHoldFrontIdImage(String identityByHandId) {
        if (StringUtils.isBlank(identityByHandId)) {
            return;
        }
        this.identityByHandId = identityByHandId;
        if (Build.VERSION.SDK_INT >= 16) {
            tvHoldFrontIdcard.setVisibility(View.GONE);
            llHoldFrontIdcard.setBackground(null);
        }
        ImageLoader.load(identityByHandId, R.mipmap.identifying_loading, ivHoldFrontIdcard, this);
        checkSubmittable();
    }

    @Override
    public void showFailureReason(String driveLicenseFirstId) {

    }

    @Override
    public void showReviewComment(String driveLicenseSecondId) {

    }

    @Override
    public void checkLogin() {
        ivFrontIdcard.setImageResource(0);
        ivReverseIdcard.setImageResource(0);
        ivHoldFrontIdcard.setImageResource(0);
        tvHoldFrontIdcard.setVisibility(View.VISIBLE);
        ivReverseIdcardPassed.setVisibility(View.GONE);
        ivDriverLicenseSubFrontPassed.setVisibility(View.GONE);
        llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar);
        tvCertificationStatusText.setText("立即认证,及时体验租赁");
        tvCertificationStatusText.setTextColor(getResources().getColor(R.color.white));
        ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
        ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_bar);
        llMePersonInfoName.setClickable(true);
        llMePersonInfoIdcard.setClickable(true);
    }

    @Override
    public void showLicenseNumber(String number) {

    }

    @Override
    public void setNameText(String name) {
        txtMePersonInfoName.setText(name);
    }

    @Override
    public void setIdcardText(String idcard) {
        txtMePersonInfoIdcard.setText(idcard);
    }

    @Override
    public void onOcrResult(String number) {
        showMessage(number);
    }

    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.tv_right_title, R.id.btn_certification_submit, R.id.ll_me_person_info_name,
            R.id.ll_me_person_info_idcard, R.id.ll_front_show, R.id.ll_reverse_show, R.id.ll_hold_front_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                IdcardCertificationActivity.this.finish();
                break;
            case R.id.iv_right_icon:
                break;
            case R.id.tv_right_title:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.ll_me_person_info_name:
                break;
            case R.id.ll_me_person_info_idcard:
                break;
            case R.id.btn_certification_submit:
                // The values are read and trimmed at click time rather than kept from text events.
                // Only the ID number is checked against IdcardValidator.
                idcardName = txtMePersonInfoName.getText().toString().trim();
                idcardNumber = txtMePersonInfoIdcard.getText().toString().trim();
                // An invalid number shows a dialog and returns without starting the next screen.
                if (!IdcardValidator.isValidIdNumber(idcardNumber)) {
                    DialogUtils.showMessageDialog(IdcardCertificationActivity.this, "提示", "请输入合法的身份证号", "知道了");
                    return;
                }
                // All five values and the registration flag travel as extras so the next screen
                // can submit them together. It is started for a result, so its RESULT_OK reply
                // closes this screen too.
                Intent intent = new Intent(this, DriversLicenseCertificationActivity.class);
                intent.putExtra("identityfrontid", identityFrontId);
                intent.putExtra("identitybackid", identityBackId);
                intent.putExtra("identitybyhandid", identityByHandId);
                intent.putExtra("idcardName", idcardName);
                intent.putExtra("idcardNumber", idcardNumber);
                intent.putExtra("isRegisterLast",registerLast);
                startActivityForResult(intent, REQUEST_CODE_DRIVER_LICENSE);
                break;
            case R.id.ll_front_show:
                // 身份证正面
                presenter.openImagePicker(102, 0);
                break;
            case R.id.ll_reverse_show:
                // 身份证反面
                presenter.openImagePicker(103, 0);
                break;
            case R.id.ll_hold_front_show:
                // 手持身份证
                presenter.openImagePicker(104, 0);
                break;
        }
    }

    /**
     * Returns true only when both text fields and all three image ids are non-blank. For example,
     * with the name and number filled but no hand-held id, it returns false and disables the
     * button.
     */
    private boolean checkSubmittable() {
        String name = txtMePersonInfoName.getText().toString();
        String idcard = txtMePersonInfoIdcard.getText().toString();
        if (StringUtils.isBlank(name) || StringUtils.isBlank(idcard) ||
                StringUtils.isBlank(identityFrontId) || StringUtils.isBlank(identityBackId) || StringUtils.isBlank(identityByHandId)) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        } else {
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setClickable(true);
            return true;
        }
    }

    /**
     * Opens a dialog showing the given image resource, with a close view that dismisses it.
     */
    public void showImageDialog(int res) {
        final LayoutDialog dialog = new LayoutDialog();
        dialog.init(context, R.layout.dialog_certification_templte, true);
        View view = dialog.findView(R.id.tv_close);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView imageView = (ImageView) dialog.findView(R.id.tv_tmp);
        imageView.setImageResource(res);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DRIVER_LICENSE:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkSubmittable();
    }
}
