/*
 * Hosts the identity-card verification step. It places FaceCertificationIdCardFragment in the
 * frame, receives the card data that fragment collects as a Uri through onUriReceived, copies it
 * into its own FacePlusCertPresenter2 and asks that presenter to submit the card. Later presenter
 * callbacks drive the rest of the flow: showCertStatus triggers verifyIdentity with the stored
 * name, number and expiry, setSubmitEnabled(true) triggers submitUserInfo, and checkLogout ends
 * it. Card ids, name, number, faceNo and address are saved to the instance state and restored into
 * the presenter when the activity is re-created.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import logging.util.Logger2;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.userinfo.certification.IdcardCertificationActivity;

import java.util.List;

/*
 * Description:
 * 实名认证
 */
public class FaceCertificationActivity extends TLDBaseActivity<FacePlusCertContract.CertView> implements FaceCertificationIdCardFragment.OnUriListener, FacePlusCertContract.CertDataView {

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
    @BindView(R.id.indicator01)
    View indicator01;
    @BindView(R.id.indicator02)
    View indicator02;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    public static final String TAG = "xx";
    private UserInfo userInfo;

    /**
     * Read from the launching intent in onCreate. checkLogout uses it to decide whether to go on
     * to MainActivity, and the manual review handoff passes it along.
     */
    private boolean isRegisterLast;
    /*
     * 身份证
     * */
    // 身份证头像面
    private String identityFrontId;
    // 身份证国徽面
    private String identityBackId;
    // 身份证 姓名
    private String userName;
    // 身份证号
    private String idCardNumber;
    // 住址
    private String address;

    /*
     * 人脸
     * */

    // 人脸 faceNo
    private String faceNo;
    private byte[] faceImage;

    private String signature;

    private String pendingValue;
    private String pendingName;
    /**
     * Expiry text as sent by the fragment, either yyyyMMdd or the long-term marker. It is kept
     * here only so showCertStatus can pass it to verifyIdentity.
     */
    private String expiryDate;
    private String stateText;
    private String stateCode;
    private String tokenText;
    private String tokenCode;

    @Override
    public void createPresenter() {
        // This presenter is a separate instance from the one the fragment creates for itself. Card
        // data reaches this one only through onUriReceived or the restored bundle.
        presenter = new FacePlusCertPresenter2(this, context);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These key names must match the getString calls in onCreate, or null is restored into the
        // presenter.
        outState.putString("identityfrontid", identityFrontId);
        outState.putString("identitybackid", identityBackId);
        outState.putString("name", userName);
        outState.putString("idcard", idCardNumber);
        outState.putString("faceNo", faceNo);
        outState.putString("address", address);
        super.onSaveInstanceState(outState);
        Logger2.log("xxonSaveInstanceState: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        presenter.start();
        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);
        // This runs only on re-creation. Saved values go straight into the presenter, not back
        // into this activity's fields, and the instanceof check skips the restore for any other
        // presenter type.
        if (savedInstanceState != null && presenter instanceof FacePlusCertPresenter2) {
            FacePlusCertPresenter2 presenter1 = (FacePlusCertPresenter2) presenter;
            presenter1.setIdentityFrontId(savedInstanceState.getString("identityfrontid"));
            presenter1.setIdentityBackId(savedInstanceState.getString("identitybackid"));
            presenter1.setName(savedInstanceState.getString("name"));
            presenter1.setIdentityNumber(savedInstanceState.getString("idcard"));
            presenter1.setFaceNo(savedInstanceState.getString("faceNo"));
            presenter1.setAddress(savedInstanceState.getString("address"));
        }
    }

    private void initListeners() {
        // initViews hides this button, so the handoff to manual review runs only if the view is
        // made visible again. The handoff closes this screen and forwards isRegisterLast.
        tvRightTitle.setOnClickListener(v -> {//跳转至人工审核
            Intent intent = new Intent(this, IdcardCertificationActivity.class);
            intent.putExtra("isRegisterLast", isRegisterLast);
            startActivity(intent);
            finish();
        });
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("申请人工审核");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setVisibility(View.GONE);// 屏蔽人工审核
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        // This runs on every onCreate, including re-creation, so any restored fragment is replaced
        // by a fresh one. The two empty strings are only stored in the fragment's arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFrameLayout, FaceCertificationIdCardFragment.newInstance("", ""))
                .commit();
        // Only indicator01 is selected for the card step; onUriReceived later selects both
        // indicators.
        indicator01.setSelected(true);
        indicator02.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The activity consumes no results itself. Each non-null fragment receives them, and the
        // card fragment passes them on to its own presenter.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showNameField(String e) {

    }

    @Override
    public void showPhoneNumber(String e) {

    }

    @Override
    public void showIdCardResult(int cardType, NewIdCard idcardinfo, byte[] data) {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {
        // Reached when the presenter reports completion. The approval message is shown, then the
        // flow either continues to MainActivity with isRegisterLast set or simply closes this
        // screen.
        showMessage("审核通过");
        if (isRegisterLast) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRegisterLast", true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void showPlateNumber(String e) {

    }

    @Override
    public void showRealName(String e) {

    }

    private static final int REQUEST_CODE_PERMISSION = 0x100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for REQUEST_CODE_PERMISSION (256) are examined, and only for the first
        // permission. The length check keeps an empty result array from being indexed.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }
            }
        }
    }

    /*
     * 拿到 身份证正反面 / 过期时间 / faceNo;
     * 由 FaceCertificationIdCardFragment 回调
     * */
    @Override
    public void onUriReceived(Uri uri) {
        // These keys must match the ones the fragment appends in its submit branch; a missing key
        // yields null here.
        identityFrontId = uri.getQueryParameter("identityfrontid");
        identityBackId = uri.getQueryParameter("identitybackid");
        userName = uri.getQueryParameter("name");
        idCardNumber = uri.getQueryParameter("idcard");
        faceNo = uri.getQueryParameter("faceNo");
        address = uri.getQueryParameter("address");
        String identityExpired = uri.getQueryParameter("identityExpired");
        expiryDate = identityExpired;
        indicator01.setSelected(true);
        // Selecting both indicators moves the step display to the second stage.
        indicator02.setSelected((true));
        // The values are pushed into the presenter before submitIdCard, matching what onCreate
        // restores after re-creation. faceNo goes only to its setter, not to submitIdCard.
        if (presenter instanceof FacePlusCertPresenter2) {
            FacePlusCertPresenter2 presenter1 = (FacePlusCertPresenter2) presenter;
            presenter1.setIdentityFrontId(identityFrontId);
            presenter1.setIdentityBackId(identityBackId);
            presenter1.setAddress(address);
            presenter1.setName(userName);
            presenter1.setIdentityNumber(idCardNumber);
            presenter1.setFaceNo(faceNo);
        }
        presenter.submitIdCard(address, identityBackId, identityExpired, identityFrontId, idCardNumber, userName);

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void updateDriving(Driving driving) {

    }

    @Override
    public void showDrivingInfo(Driving driving) {

    }


    @Override
    public void showIdentityNumber(String e) {

    }

    @Override
    public void showLicenseImage(String e) {

    }

    @Override
    public void showAddress(String e) {

    }

    @Override
    public void showFileName(String e) {

    }

    /**
     * A true flag submits the user info at once; false does nothing.
     */
    @Override
    public void setSubmitEnabled(boolean tag) {
        if (tag) {
            presenter.submitUserInfo();
        }
    }

    @Override
    public void showCertStatus(String ocrId) {

        // The ocrId argument is ignored. Verification uses the name, number and expiry kept from
        // the last onUriReceived, so before that call all three are null.
        presenter.verifyIdentity(userName, idCardNumber, expiryDate);
    }
}
