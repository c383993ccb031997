package com.daltatec.muochi.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * App-wide settings. The API host is the one the code names; RoboSpiceService lets the
 * muochi.api system property replace it. The server's dynamic config (changeConfig) may switch the
 * rating prompt and the app share link.
 */
public class Config {

    public static final String API_DOMAIN = "app.example";
    public static final String SHARE_PAGE_DOMAIN = "share.example";
    public static final String LIVE_URL = "http://" + API_DOMAIN + "/live/";
    public static final boolean IS_LARGER_THAN_API_11 = Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB;

    /** The system account, which nobody follows; also the chat id of the service desk. */
    public static final int SYS_USER_ID = 1;

    /** Requests answer from their built-in sample data instead of the server while this is set. */
    public static boolean isFake = false;

    /** Ask the user to rate the app (set by the server's config). */
    public static boolean request_vote = false;

    private static String shareAppUrl = "http://" + API_DOMAIN + "/download";

    public static void changeConfig(Context context, DynamicConfig config) {
        if (config == null) {
            return;
        }
        request_vote = config.isRequest_vote();
        if (!TextUtils.isEmpty(config.getShare_app_url())) {
            shareAppUrl = config.getShare_app_url();
        }
    }

    public static String getShareAppUrl() {
        return shareAppUrl;
    }

    public static boolean isDebugMode() {
        return false;
    }

    /** Automatic test runs log in as a fixed account; off in the app. */
    public static boolean isAutoTestMode() {
        return false;
    }

    public static int getAutoTestUserId() {
        return 0;
    }

    public static String getAutoTestToken() {
        return "";
    }
}
