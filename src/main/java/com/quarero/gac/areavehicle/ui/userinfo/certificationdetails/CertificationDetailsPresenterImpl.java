/*
 * Presenter for the certification details screen. loadUserInfo reads the current user from
 * AppControl. It finishes the host activity when none is stored, and otherwise hands the user
 * straight to the view. showReauthDialog builds a two-button prompt whose confirm button opens the
 * face certification screen. No model is created.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certificationdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.c.listener.Action;

public class CertificationDetailsPresenterImpl extends BasePresenter<CertificationDetailsContract.CertificationDetailsView, CertificationDetailsContract.CertificationDetailsModel> implements CertificationDetailsContract.CertificationDetailsPresenter {


    public CertificationDetailsPresenterImpl(CertificationDetailsContract.CertificationDetailsView certificationDetailsView, Activity activity) {
        super(certificationDetailsView, activity);
    }

    @Override
    public void loadUserInfo() {
        UserInfo userinfo = AppControl.getUserInfo();
        // With no stored user the screen is closed and the view is never called.
        if(userinfo == null) {
            getActivity().finish();
            return;
        }
        view.showUserInfo(userinfo);
    }

    @Override
    protected void initModel() {

    }

    @Override
    public void showReauthDialog() {
        StyledWheelPicker styledWheelPicker = new StyledWheelPicker(getActivity());
        styledWheelPicker.setTitleText("提示");
        styledWheelPicker.setContent("确认重新认证确认重新认证确认重新认证确认重新认证确认重新认证确认重新认证确认重新认证确认重新认证确认重新认证？");
        styledWheelPicker.setContentColor(Color.parseColor("#FF000000"));
        styledWheelPicker.setButtonTexts(new String[]{"取消", "确定"});
        styledWheelPicker.setButtonCount(2);
        styledWheelPicker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        // Touching outside does not close the prompt, so one of the two buttons must be chosen.
        styledWheelPicker.setCanceledOnTouchOutside(false);

        // Listeners match buttonTexts by index: index 0 only dismisses, and index 1 dismisses and
        // then starts FaceCertificationActivity.
        styledWheelPicker.setButtonListeners(new Action[]{
                ()->{
                    styledWheelPicker.dismiss();
                },
                ()->{
                    styledWheelPicker.dismiss();
                    Intent intent = new Intent(getActivity(), FaceCertificationActivity.class);
                    getActivity().startActivity(intent);
                }
        });
        styledWheelPicker.show();
    }
}
