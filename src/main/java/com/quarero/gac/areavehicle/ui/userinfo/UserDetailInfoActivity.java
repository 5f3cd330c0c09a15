/*
 * Shows the user's profile (avatar, name, masked phone, identity status and driver-licence review
 * status) and routes taps on its rows to other screens or to the presenter. Each start asks the
 * presenter for cached info through openUserInfo, and each onResume and onRestart asks for fresh
 * info through loadUserInfo. The answers arrive in onUserInfoLoaded, which caches the UserInfo for
 * later clicks. The driver-licence screen is opened for a result, and the presenter receives every
 * activity result before this page checks its own request code.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.userinfo.certification.DriversLicenseCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certificationdetails.CertificationDetailsActivity;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.utils.ReviewStatusUtils;
import com.quarero.gac.areavehicle.view.CircleImageView;
import com.quarero.gac.areavehicle.view.ImagesBrowserDialog;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.dialog.CommonDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 用户信息管理界面
 */
public class UserDetailInfoActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_me_person_info_head_head)
    CircleImageView ivMePersonInfoHeadHead;
    @BindView(R.id.txt_me_person_info_name)
    TextView txtMePersonInfoName;
    @BindView(R.id.txt_me_person_info_mobile)
    TextView txtMePersonInfoMobile;
    @BindView(R.id.txt_me_person_info_identify)
    TextView txtMePersonInfoIdentify;
    @BindView(R.id.driverCertifyStatus)
    TextView driverCertifyStatus;
    @BindView(R.id.driverCertifyStatusVeryfied)
    View driverCertifyStatusVeryfied;
    @BindView(R.id.rl_me_person_info_driver_certify)
    View driverGroup;

    /**
     * Ties the driver-licence screen started in onViewClicked to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_DRIVER_CERTIFY = 0x1232;
    /**
     * Holds the latest info from onUserInfoLoaded. It stays null until the first non-null answer,
     * and the click handlers check for that.
     */
    private UserInfo userInfo;
    private boolean userInfoLoaded;

    private String pageTitle = "个人信息";
    private CommonDialog alertDialog, loadingDialog;

    @Override
    public void initPresenter() {
        presenter = new UserDetailInfoPresenterImpl(this, context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so openUserInfo is requested before loadUserInfo.
        // Returning to the page runs onRestart, onStart and onResume in that order, which calls
        // loadUserInfo twice.
        presenter.openUserInfo();
    }

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_info);
        ButterKnife.bind(this);
        checkLogin();
    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // A null answer leaves both the display and the cached info unchanged.
        if (userInfo == null) return;

        this.userInfo = userInfo;

        // The avatar is loaded only when an id is present, so a blank id keeps whatever image the
        // view already shows.
        if (!StringUtils.isBlank(userInfo.getHeadPortraitId())) {
            ImageLoader.display(userInfo.getHeadPortraitId(), ivMePersonInfoHeadHead, context);
        }
        txtMePersonInfoName.setText(userInfo.getName());
        String phone = userInfo.getPhone();
        // 11 位手机号中间四位打码
        if (phone.length() == 11) {
            // "13812345678" becomes "138****5678"; numbers of any other length are shown unmasked.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        txtMePersonInfoMobile.setText(phone);
        txtMePersonInfoIdentify.setText(userInfo.getIdentityAuthenticationType().toString());

        // Only the exact review type "APPROVED" gets the highlight colour and the verified mark;
        // every other value gets the plain colour with the mark hidden.
        if (userInfo.getReviewType().equals("APPROVED")) {
            driverCertifyStatus.setTextColor(Color.parseColor("#03DD9C"));
            driverCertifyStatusVeryfied.setVisibility(View.VISIBLE);
        } else {
            driverCertifyStatus.setTextColor(Color.parseColor("#323947"));
            driverCertifyStatusVeryfied.setVisibility(View.GONE);
        }

        driverCertifyStatus.setText(ReviewStatusUtils.reviewStatusToText(userInfo.getReviewType()));
        this.userInfoLoaded = true;
        // Whether the driver-licence row accepts taps follows ReviewStatusUtils.isReviewResolved
        // for the current review type.
        driverGroup.setClickable(ReviewStatusUtils.isReviewResolved(userInfo.getReviewType()));
    }

    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.rl_me_person_info_head, R.id.rl_me_person_info_driver_certify, R.id.iv_me_person_info_head_head, R.id.rl_me_person_info_phone, R.id.rl_me_person_info_name, R.id.rl_me_person_info_identify})
    public void onViewClicked(View view) {
        // Filled only when the avatar is tapped, as the one-image list for the image browser.
        List<String> pic = new ArrayList<>();
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.iv_me_person_info_head_head:
                // Once info is loaded, tapping a set avatar opens it in ImagesBrowserDialog, and
                // tapping a blank one starts picking a new portrait. Before info arrives, the tap
                // does nothing.
                if (userInfo != null) {
                    String headPortrait = userInfo.getHeadPortraitId();
                    if (!StringUtils.isBlank(headPortrait)) {
                        pic.add(headPortrait);
                        new ImagesBrowserDialog(this, pic).show();
                    } else {
                        presenter.selectHeadPortrait();
                    }
                }
                break;
            case R.id.rl_me_person_info_head:
                presenter.selectHeadPortrait();
                break;
            case R.id.rl_me_person_info_phone:
            // Phone, name and the right icon are bound for clicks but take no action here.
            case R.id.rl_me_person_info_name:
                break;
            case R.id.rl_me_person_info_identify:
                if(userInfo != null){
                    // Any identity status other than PASS leads to face certification; PASS leads
                    // to the certification details.
                    if(UserInfo.VerifyStatus.PASS != userInfo.getIdentityAuthenticationType()){
                        openActivity(FaceCertificationActivity.class);
                    }else{
                        openActivity(CertificationDetailsActivity.class);
                    }
                }else{
                    showToast("获取用户信息失败，请重试");
                }
                break;
            case R.id.iv_right_icon:
                break;
            case R.id.rl_me_person_info_driver_certify:
                // Opened for a result so that onActivityResult can react when this screen returns.
                this.startActivityForResult(new Intent(this, DriversLicenseCertificationActivity.class), REQUEST_CODE_DRIVER_CERTIFY);
                break;
        }
    }

    private void checkLogout() {
        // Builds a one-button notice whose only action dismisses it.
        final StyledWheelPicker dialog = new StyledWheelPicker(this);
        dialog.setTitle("提示");
        dialog.setMessage("您的个人认证尚未通过，暂无法进行对公认证。");
        dialog.setMessageAlign(3);
        dialog.setMessageColor(Color.parseColor("#FF000000"));

        dialog.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        dialog.setButtonCount(1);
        dialog.setButtonTexts(new String[]{"知道了"});

        dialog.setButtonActions(new Action[]{new Action() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }});

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, whatever its request code, before the driver-licence
        // check below.
        presenter.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DRIVER_CERTIFY) {
            // Only RESULT_OK from the driver-licence screen shows the success toast; any other
            // result code shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(context, "驾驶证认证成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadUserInfo();
    }

    @Override
    public void onRedeemResult(boolean success, String msg) {
    }
}
