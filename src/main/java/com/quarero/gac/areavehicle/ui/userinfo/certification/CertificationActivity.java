/*
 * Sets up the certification screen: the base class's initPresenter hook supplies a
 * DriveLicensePresenter, and onCreate inflates activity_certification, binds its views with
 * ButterKnife and then starts the presenter.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;

public class CertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements  CertificationContract.CertificationView{

    private UserInfo userInfo;


    @Override
    public void initPresenter() {
        // This activity is passed as the view that receives the presenter's callbacks; onCreate
        // calls presenter.start(), so the field must be set by then.
        presenter = new DriveLicensePresenter(this, context);
    }

    @Override
    protected String getPageType() {
        // Fixed label that this override hands back to TLDBaseActivity as the page type.
        return "身份认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // that was just set.
        ButterKnife.bind(this);

        checkLogout();

        // The presenter starts only after binding, so any view callback it fires finds the layout
        // in place.
        presenter.start();

    }

    private void checkLogout() {
    }


    @Override
    public void checkLogin() {
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void recognizeIdcard(String s) {

    }

    @Override
    public void submitIdcard(String s) {

    }

    @Override
    public void showHoldFrontIdImage(String idCardFront) {

    }

    @Override
    public void setNameText(String s) { }

    @Override
    public void setIdcardText(String s) { }

    @Override
    public void showLicenseNumber(String s) { }

    @Override
    public void showFailureReason(String s) {

    }

    @Override
    public void showReviewComment(String s) { }

    @Override
    public void onOcrResult(String s) {

    }




}
