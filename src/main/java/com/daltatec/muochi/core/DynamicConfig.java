package com.daltatec.muochi.core;

/**
 * The config the server sends at start: the splash image, where tapping it leads, and the
 * switches Config.changeConfig applies.
 */
public class DynamicConfig {

    private String splash_image;
    private Route splash_target;
    private boolean request_vote;
    private String share_app_url;

    public String getSplashImage() {
        return splash_image;
    }

    public Route getSplash_target() {
        return splash_target;
    }

    public boolean isRequest_vote() {
        return request_vote;
    }

    public String getShare_app_url() {
        return share_app_url;
    }
}
