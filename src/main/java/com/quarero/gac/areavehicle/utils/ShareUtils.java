/*
 * Shares the app's fixed share image resource to the given platform through a UMeng ShareAction
 * and registers the supplied listener as its callback.
 */
package com.quarero.gac.areavehicle.utils;

import android.app.Activity;

import com.faw.areaveh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {
    public static void shareImage(Activity context, SHARE_MEDIA platform, UMShareListener listener){
        UMImage image = new UMImage(context, R.mipmap.wx_share_pic);
        ShareAction shareAction = new ShareAction(context);
        shareAction.setPlatform(platform).withMedia(image).setCallback(listener).share();
    }
}
