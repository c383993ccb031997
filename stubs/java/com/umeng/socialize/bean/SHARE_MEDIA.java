// Stand-in for UMeng share's platform enum (not served here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, FOURSQUARE
}
