/*
 * Groups the view, presenter and model interfaces for the certification details screen. The
 * presenter loads user info and pushes it to the view through showUserInfo, and it can also show a
 * re-authentication prompt. The model interface declares nothing of its own.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certificationdetails;

import com.quarero.gac.areavehicle.bean.UserInfo;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CertificationDetailsContract {
    public interface CertificationDetailsView extends BaseView {
        void showUserInfo(UserInfo user);
    }

    public interface CertificationDetailsPresenter extends BasePresenterInterface {
        void loadUserInfo();
        void showReauthDialog();
    }

    public interface CertificationDetailsModel extends BaseModelInterface {

    }
}
