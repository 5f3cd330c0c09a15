/*
 * Defines the three roles of the identity and drive-licence certification screens as nested
 * interfaces. The view renders user data, images, status and messages. The presenter reacts to
 * screen events and forwarded activity results. The model fetches user info and updates the drive
 * licence through callbacks. An activity implements the view and holds a presenter.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certification;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.UpdateDriveLicenseRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.callback.DualStringCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CertificationContract {
    /**
     * Display callbacks that take ready-made strings, so an implementation only has to store and
     * render them.
     */
    public interface CertificationView extends BaseView {

        public void showUserInfo(UserInfo userInfo);
        public void recognizeIdcard(String url);
        public void submitIdcard(String url);
        public void showHoldFrontIdImage(String url);
        public void showFailureReason(String url);
        public void showReviewComment(String url);
        public void checkLogin();
        public void setNameText(String nameText);
        public void setIdcardText(String idcardText);
        public void showLicenseNumber(String license);
        public void onOcrResult(String text);
    }

    public interface CertificationPresenter extends BasePresenterInterface {

        public void init();
        /**
         * Takes a classifier code and a count; the identity screen passes a distinct code for each
         * image slot and 0 as the count.
         */
        public void openImagePicker(int classifier, int num);
        /**
         * The activity forwards every onActivityResult here before doing its own request-code
         * handling, so picker results reach the presenter first.
         */
        public void handleActivityResult(int requestCode, int resultCode, Intent data);
        public void editName(String path);
        public void editIdNumber(String path);
        public void submit();
        public void clearData();
        public void editLicenseNumber(String path);
        public void submitDriveLicense();
        public void refreshUserInfo();

    }

    public interface CertificationModel extends BaseModelInterface {

        /**
         * Both model calls are asynchronous and report back through the callback instead of a
         * return value.
         */
        void fetchUserInfo(final BaseCallback<UserInfo> baseCallback);

        public void updateDriveLicense(UpdateDriveLicenseRequestBody updateDriveLicenseRequestBody, DualStringCallback<String> dualStringCallback);

    }
}
