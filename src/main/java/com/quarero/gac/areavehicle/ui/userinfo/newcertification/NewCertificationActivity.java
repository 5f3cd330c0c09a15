/*
 * Runs a two-step identity certification screen. It first hosts the ID card fragment. When that
 * fragment reports its data through onCertificationUri, the activity swaps in the driving licence
 * fragment. When the licence data arrives, the licence number and name must equal the ID card
 * number and name; the values are then copied into the NewCertificationPresenter and identity
 * verification starts. Presenter callbacks drive the rest: showWarning re-runs verification,
 * setLoading(true) submits, and checkLogout ends the flow with RESULT_OK. The collected strings
 * are kept in activity fields and written to the instance-state Bundle.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.userinfo.certification.IdcardCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.companycertification.CompanySearchActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class NewCertificationActivity extends TLDBaseActivity<CertificationContract.Presenter> implements NewCertificationDriverCardFragment.OnFragmentInteractionListener, NewCertificationIdCardFragment.OnFragmentInteractionListener, CertificationContract.CertificationView {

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
    /**
     * Read from the launching intent's "isRegisterLast" extra, false when absent. It is passed on
     * to IdcardCertificationActivity and, on success, decides whether CompanySearchActivity opens
     * next.
     */
    private boolean registerLast;

    /**
     * Only compared in onRequestPermissionsResult; results carrying any other request code are
     * ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;


    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so its callbacks land in the show, set and
        // check methods below.
        presenter = new NewCertificationPresenter(this, mContext);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity goes to the presenter, which handles it as a
        // selected image.
        presenter.handleSelectedImage(intent);
    }

    /**
     * 用户数据
     */
    private String identityFrontId;
    private String identityBackId;
    private String name;
    private String idCard;

    /**
     * 驾驶证数据
     */
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String tvLicenseNumber;
    private String driveName;
    private String tvDate1;
    private String tvDate2;
    private String tvDate3;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each value is stored under a fixed key, some in lower case unlike the field names. These
        // keys must match the ones read back in onCreate.
        outState.putString("tvDate3", tvDate3);
        outState.putString("identityfrontid", identityFrontId);
        outState.putString("identitybackid", identityBackId);
        outState.putString("driveLicenseFirstId", driveLicenseFirstId);
        outState.putString("driveLicenseSecondId", driveLicenseSecondId);
        outState.putString("tvLicenseNumber", tvLicenseNumber);
        outState.putString("driveName", driveName);
        outState.putString("name", name);
        outState.putString("idcard", idCard);
        outState.putString("tvDate1", tvDate1);
        outState.putString("tvDate2", tvDate2);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        presenter.start();
        registerLast = this.getIntent().getBooleanExtra("isRegisterLast", false);

        // Saved values go to the presenter's setters, not back into this activity's fields. The
        // mapping is the same as in onCertificationUri: tvDate1 goes to the licensing end date,
        // tvDate2 to the start date and tvDate3 to the driving active year. Nothing is restored
        // unless the presenter is a NewCertificationPresenter.
        if (savedInstanceState != null) {
            if (presenter instanceof NewCertificationPresenter) {
                NewCertificationPresenter pres = (NewCertificationPresenter) presenter;
                pres.setDrivingActiveYear(savedInstanceState.getString("tvDate3"));
                pres.setIdentityFrontId(savedInstanceState.getString("identityfrontid"));
                pres.setIdentityBackId(savedInstanceState.getString("identitybackid"));
                pres.setDriveLicenseFirstId(savedInstanceState.getString("driveLicenseFirstId"));
                pres.setDriveLicenseSecondId(savedInstanceState.getString("driveLicenseSecondId"));
                pres.setDrivingLicenseNumberInput(savedInstanceState.getString("tvLicenseNumber"));
                pres.setDriveName(savedInstanceState.getString("driveName"));
                pres.setUserName(savedInstanceState.getString("name"));
                pres.setIdentityNumber(savedInstanceState.getString("idcard"));
                pres.setLicensingEndDate(savedInstanceState.getString("tvDate1"));
                pres.setLicensingStartDate(savedInstanceState.getString("tvDate2"));
            }
        }
    }

    private void initListeners() {
        // Switches to IdcardCertificationActivity, carrying the registerLast flag, and finishes
        // this screen.
        tvRightTitle.setOnClickListener(v -> {
            Intent intent = new Intent(NewCertificationActivity.this, IdcardCertificationActivity.class);
            intent.putExtra("isRegisterLast", registerLast);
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
        // The right-hand title gets its text, size and colour here but starts hidden (GONE).
        tvRightTitle.setText("申请人工审核");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setVisibility(View.GONE);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        // Step one puts the ID card fragment, with empty arguments, into the container.
        // onCertificationUri later replaces it with the licence fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, NewCertificationIdCardFragment.newInstance("", "")).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands every result to each attached fragment and skips null entries. This lets the
        // driving licence fragment pass picker results on to its presenter.
        List<Fragment> backStack = getSupportFragmentManager().getFragments();
        for (int i = 0; i < backStack.size(); i++) {
            Fragment fragment = backStack.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showIdCardNumber(String number) {

    }

    @Override
    public void showDate(String date) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showWarning(String warning) {
        // A warning from the presenter re-runs identity verification with the stored name, ID
        // number and tvDate1.
        presenter.verifyIdentity(name, idCard, tvDate1);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only a passed face check (true) submits the collected info; false is a no-op.
        if (isLoading) {
            presenter.submitFaceVerified();
        }
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {
        // Success path. If this screen was reached as the last registration step, company search
        // opens next with the flag set to true. In every case the screen shows a toast, returns
        // RESULT_OK and finishes.
        if (registerLast) {
            Intent intent = new Intent(NewCertificationActivity.this, CompanySearchActivity.class);
            intent.putExtra("isRegisterLast", true);
            startActivity(intent);
        }
        toast("审核通过");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when the first permission for this request code was not granted; null or empty
        // results are skipped.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        }
    }

    @Override
    public void onCertificationUri(Uri uri) {
        // A non-blank identityfrontid marks the Uri as coming from the ID card step. Any other Uri
        // is treated as driving licence data.
        String identityfrontid = uri.getQueryParameter("identityfrontid");
        if (!StringUtils.isBlank(identityfrontid)) {
            identityFrontId = identityfrontid;
            identityBackId = uri.getQueryParameter("identitybackid");
            name = uri.getQueryParameter("name");
            idCard = uri.getQueryParameter("idcard");
            // The ID number becomes the licence fragment's first argument. indicator01 is selected
            // and indicator02 is cleared.
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, NewCertificationDriverCardFragment.newInstance(idCard, "")).commit();
            indicator01.setSelected(true);
            indicator02.setSelected(false);
        } else {
            driveLicenseFirstId = uri.getQueryParameter("driveLicenseFirstId");
            driveLicenseSecondId = uri.getQueryParameter("driveLicenseSecondId");
            tvLicenseNumber = uri.getQueryParameter("tvLicenseNumber");
            driveName = uri.getQueryParameter("driveName");
            tvDate1 = uri.getQueryParameter("tvDate1");
            tvDate2 = uri.getQueryParameter("tvDate2");
            tvDate3 = uri.getQueryParameter("tvDate3");
            // Both pairs must match exactly under String.equals, and idCard and name must already
            // hold the ID card step's values. For example, names that differ in one character stop
            // here: only the toast is shown and the presenter is not called.
            if (!idCard.equals(tvLicenseNumber) || !name.equals(driveName)) {
                toast("您上传的身份证与驾驶证信息不一致!");
                return;
            }
            // Every value is pushed into the presenter before verification starts. If the
            // presenter is not a NewCertificationPresenter, it gets only the verifyIdentity call.
            if (presenter instanceof NewCertificationPresenter) {
                NewCertificationPresenter pres = (NewCertificationPresenter) presenter;
                pres.setDrivingActiveYear(tvDate3);
                pres.setIdentityFrontId(identityFrontId);
                pres.setIdentityBackId(identityBackId);
                pres.setDriveLicenseFirstId(driveLicenseFirstId);
                pres.setDriveLicenseSecondId(driveLicenseSecondId);
                pres.setDrivingLicenseNumberInput(tvLicenseNumber);
                pres.setDriveName(driveName);
                pres.setUserName(name);
                pres.setIdentityNumber(idCard);
                pres.setLicensingEndDate(tvDate1);
                pres.setLicensingStartDate(tvDate2);
            }
            presenter.verifyIdentity(name, idCard, tvDate1);

        }


    }


    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showFrontImage(String imageUrl) {
    }

    @Override
    public void showDrivingInfo(Driving driving) {

    }

    @Override
    public void showDrivingCard(Driving driving) {

    }

    @Override
    public void showReverseImage(String imageUrl) {

    }


}
