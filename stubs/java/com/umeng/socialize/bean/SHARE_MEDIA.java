// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served on Maven Central):
// the share targets the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
