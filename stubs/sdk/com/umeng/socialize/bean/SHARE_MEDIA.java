package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): the platforms the app's share
 * boards and third-party logins name.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
