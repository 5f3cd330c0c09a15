/*
 * Declares the roles for submitting an order comment with images. The model posts the comment and
 * reports a String result. The view shows the image list and checks login. The presenter deletes
 * images by position, submits the comment and handles activity results.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.OrderCommentBean;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 订单评论
 */
public interface OrderCommentContract {

    interface OrderCommentModel extends BaseModelInterface {
        void postComment(OrderCommentBean body, BaseCallback<String> callback);
    }

    interface OrderCommentView extends BaseView {

        void showImages(List<ImageEntity> images);

        void checkLogin();
    }

    interface OrderCommentPresenter extends BasePresenterInterface {

        void deleteImage(int position);

        void submitComment(OrderCommentBean comment);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }


}
