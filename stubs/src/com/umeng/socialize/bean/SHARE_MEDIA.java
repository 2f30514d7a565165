/*
 * Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean): the Umeng sign-in and share
 * services are not rebuilt here.
 */
package com.umeng.socialize.bean;

/**
 * The platforms one signs in with or shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
