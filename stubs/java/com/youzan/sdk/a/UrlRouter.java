// Stand-in for the Youzan mall SDK (com.youzan.sdk.a): decides where a link a mall page opens goes.
package com.youzan.sdk.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlRouter {
    /**
     * Web links (http, https) stay in the web view: false. Other schemes (tel:, mailto:, an app's
     * own scheme) are handed to the app that handles them when openOthers is set: true, the view
     * loads nothing. Bridge URLs are the bridge's own and load nothing either.
     */
    public static boolean route(Activity activity, String url, boolean openOthers) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about")) {
            return false;
        }
        if (JsBridgeUtils.isBridgeUrl(url)) {
            return true;
        }
        if (openOthers && activity != null && !activity.isFinishing()) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app for this scheme: the link does nothing.
            }
        }
        return true;
    }
}
