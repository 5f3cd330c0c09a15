/*
 * Groups the three roles of the feedback screen: the presenter that FeedbackActivity calls for
 * picking images, activity results and submission, the model for upload tokens, image uploads and
 * the submit request, and the view the presenter reports back to.
 */
package com.quarero.gac.areavehicle.ui.about.feedback;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface FeedbackContract {

    interface FeedbackPresenter extends BasePresenterInterface {

        /**
         * FeedbackActivity passes the number of free picture slots, from 1 to 3.
         */
        void pickImages(int maxPicsNum);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void start();

        void submitFeedback(String description, String address, String mobile, List<String> imagesList);

        void release();

    }

    interface FeedbackModel extends BaseModelInterface {

        void getUploadToken(String basePath, BaseCallback<String> callback);

        void uploadImage(String no, double lng, double lat, BaseCallback<String> callback);


        void submitFeedback(String session, String urlOrId, String description, List<String> imageUrlList, BaseCallback<Boolean> callback);
    }

    interface FeedbackView extends BaseView {
        /**
         * FeedbackActivity implements this by showing a non-cancellable success dialog that closes
         * the screen.
         */
        void checkLogin();
        /**
         * 添加图片
         */
        void showImages(List<ImageEntity> newImages);

        void onSubmitSuccess(String message);

        void showErrorDialog(String error);
    }

}
