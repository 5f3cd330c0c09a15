/*
 * Declares the three roles of the vehicle-check screen. The view renders results and photos, the
 * presenter receives user actions and activity results, and the model performs the network calls
 * and reports back through BaseCallback.
 */
package com.quarero.gac.areavehicle.ui.main.checking;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.HistoryPicBean;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface CheckingContract {

    interface CheckingView extends BaseView {

        void showTakeCardResult(String result);

        void showPhotos(List<ImageEntity> photoList);

        void showHistoryPics(List<HistoryPicBean> historyList);

        void showCancelResult(String result);

        /**
         * Called by the presenter after a check report has been submitted successfully.
         */
        void checkLogin();
    }

    interface CheckingPresenter extends BasePresenterInterface {

        void takeCard();

        void choosePhoto(int position);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void submit(String facadePart, String insidePart, boolean enableRefuel, List<String> imageFileList);

        void getPageType();

        void checkLogin();

        void hideLoading();
    }

    interface CheckingModel extends BaseModelInterface {

        /**
         * Coordinates are the order's position in degrees.
         */
        void takeCard(String orderNo, double longitude, double latitude, BaseCallback<String> callback);

        /**
         * uploadedfileNoList holds the ids returned by the photo uploads; it is empty when no
         * photo was attached.
         */
        void submitChecking(String orderNo, String facadePart, String insidePart, boolean enableRefuel, List<String> uploadedfileNoList, BaseCallback<Boolean> callback);

        void cancelOrder(String orderNo, BaseCallback<String> callback);

        void getHistoryPics(String plateLicenseNo,
                            BaseCallback<List<HistoryPicBean>> callback);
    }
}
