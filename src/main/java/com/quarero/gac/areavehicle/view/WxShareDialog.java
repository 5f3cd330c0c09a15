/*
 * Share panel that lets the user share an image to WeChat chat or Moments and, after a successful
 * share, asks the server to grant the reward for the order. Button clicks go to
 * ShareUtils.shareImage with shareListener. On success with a non-empty orderId, submitShare calls
 * shareReward, and only a confirmed reward dismisses the dialog and finishes the host activity.
 * Share errors and cancels show a toast and dismiss, while a failed reward only shows a toast and
 * leaves the panel open for another try.
 */
package com.quarero.gac.areavehicle.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.utils.ShareDialog;
import com.quarero.gac.areavehicle.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import logging.util.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * Description : 微信分享获得摩豆的分享框
 */
public class WxShareDialog extends ShareDialog implements View.OnClickListener {

    private LinearLayout wxLayout;
    private LinearLayout pyqLayout;
    private ImageView closeButton;
    private Activity activity;
    private String orderId;

    /**
     * initViews runs before activity and orderId are assigned. This works because both are read
     * only later, inside the click and share callbacks.
     */
    public WxShareDialog(Activity activity, String orderId) {
        super(activity, R.layout.activity_share, 159);
        initViews();
        this.activity = activity;
        this.orderId = orderId;
    }

    private void initViews() {
        wxLayout = (LinearLayout) dialog.findViewById(R.id.wx);
        pyqLayout = (LinearLayout) dialog.findViewById(R.id.pyq);
        closeButton = dialog.findViewById(R.id.close);
        wxLayout.setOnClickListener(this);
        pyqLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx:
                ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case R.id.pyq:
                ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case R.id.close:
                // Close goes through ShareDialog.finishWithResult with false, whereas the share
                // callbacks dismiss dialog directly.
                finishWithResult(false);
                break;
        }
    }

    /**
     * onResult counts the share as done and moves on to the server check; the other callbacks end
     * the flow locally.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger2.log("分享开始");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // 提交服务器验证是否分享成功并送摩豆
            if (TextUtils.isEmpty(orderId)) {
                // An empty or null orderId cannot be rewarded, so the panel closes with a toast
                // instead of calling the server.
                Toast.makeText(activity, "订单不存在", Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            submitShare(orderId);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "微信分享失败", Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                dialog.dismiss();
            }
            Logger2.log("微信分享失败:%s", platform);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "微信分享取消", Toast.LENGTH_SHORT).show();
            Logger2.log("分享取消:%s", platform);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 提交服务器验证是否分享成功并送摩豆
     *
     * @param orderId 订单id
     */
    private void submitShare(String orderId) {
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the toasts and dismiss must run.
        AppControl.getAuthApi().shareReward(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String s) {
                        Toast.makeText(activity, "微信分享成功", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Finishing the activity after dismissing also closes the screen that
                        // opened the panel.
                        activity.finish();
                        Logger2.log("微信分享-得摩豆成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // The dialog stays open so the user can share again.
                        Toast.makeText(activity, "分享得摩豆失败，请重新分享或联系客服", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
