/*
 * Receives the result of a config update request, applies the new config to the splash activity
 * and keeps a cached splash image in the app's files directory in step with the image URL the
 * server sends. The stored "splashUrl" preference is the key for that cache: a matching URL reuses
 * or re-downloads the file, a new URL replaces it, and an empty URL removes it. Failures are
 * reported to the crash reporter rather than thrown.
 */
package com.daltatec.muochi.ui;

import android.text.TextUtils;

import com.daltatec.muochi.App;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.network.config.ConfigUpdateRequest;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.DownloadJob;
import com.daltatec.muochi.utils.FileUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

class ConfigUpdateListener implements RequestListener<ConfigUpdateRequest.Response> {
    ConfigUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        CrashReporter.logException(spiceException);
    }

    @Override
    public void onRequestSuccess(com.daltatec.muochi.network.config.ConfigUpdateRequest.Response data) {
        // A null response or null data is ignored, leaving config, route and the cached image
        // unchanged.
        if (data != null && data.getData() != null) {
            Config.changeConfig(activity, data.getData());
            activity.route = data.getData().getSplash_target();
            String url = data.getData().getSplashImage();
            if (!TextUtils.isEmpty(url)) {
                // Compares the new URL with the one stored under "splashUrl".
                String splashUrl = activity.preferences.getString("splashUrl", "");
                File splash = new File(activity.getFilesDir() + "/splash.9.png");
                if (splashUrl.equals(url)) {
                    // Same image as before: fetch it again only if the cached file is gone
                    if (!splash.exists()) {
                        try {
                            // The stored URL already matches, so only the download is queued.
                            App.getInstance().getJobManager().addJob(new DownloadJob(new URL(url), activity.getFilesDir() + "/splash.9.png", 4));
                        } catch (MalformedURLException e) {
                            CrashReporter.logException(e);
                        }
                    } else {
                        // Only when the cached file already exists does the activity get
                        // clickImageEvent called here.
                        activity.clickImageEvent();
                    }
                } else {
                    if (splash.exists()) {
                        try {
                            FileUtils.delete(activity.getFilesDir() + "/splash.9.png");
                        } catch (FileNotFoundException e) {
                            CrashReporter.logException(e);
                        }
                    }
                    try {
                        App.getInstance().getJobManager().addJob(new DownloadJob(new URL(url), activity.getFilesDir() + "/splash.9.png", 4));
                        // The URL is saved only after the job is queued; a malformed URL skips the
                        // save, so the next response is again treated as a new image.
                        activity.preferences.edit().putString("splashUrl", url).apply();
                    } catch (MalformedURLException e) {
                        CrashReporter.logException(e);
                    }
                }
            } else {
                try {
                    FileUtils.delete(activity.getFilesDir() + "/splash.9.png");
                    // Clears every entry in activity.preferences, not just splashUrl; if the
                    // delete throws, the clear is skipped.
                    activity.preferences.edit().clear().apply();
                } catch (FileNotFoundException e) {
                    CrashReporter.logException(e);
                }
            }
        }
    }


    final SplashActivity activity;
}
