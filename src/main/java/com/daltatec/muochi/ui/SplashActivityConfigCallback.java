/*
 * Handles the config-update response loaded during the splash screen. A failure is only logged. A
 * response with data is stored as the app config and sets the activity's route. It also keeps the
 * local splash image file matched to the server's splash image URL. The URL seen last time is read
 * from the activity's preferences under the key "splashUrl".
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

class SplashActivityConfigCallback implements RequestListener<ConfigUpdateRequest.Response> {

    final SplashActivity activity;

    SplashActivityConfigCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }


    @Override
    public void onRequestFailure(SpiceException spiceException) {
        CrashReporter.logException(spiceException);
    }

    @Override
    public void onRequestSuccess(ConfigUpdateRequest.Response response) {
        // A null response or null data returns early, so config, route and the splash file all
        // stay as they were.
        if (response == null || response.getData() == null) {
            return;
        }

        Config.changeConfig(activity, response.getData());
        // The route is set before any file work, so it still takes effect when the download or
        // delete below fails.
        activity.route = response.getData().getSplash_target();
        final String splashUrl = response.getData().getSplashImage();
        if (!TextUtils.isEmpty(splashUrl)) {
            final String preSplashUrl = activity.preferences.getString("splashUrl", "");
            // This path is used for the existence check, the download target and both deletes, so
            // these must stay the same string.
            final File splash = new File(activity.getFilesDir() + "/splash.9.png");
            // If the URL matches last time and the file is missing, the image is downloaded again.
            // If the file exists, the cached image is current and clickImageEvent is called on the
            // activity.
            if (preSplashUrl.equals(splashUrl)) {
                if (!splash.exists()) {
                    try {
                        App.getInstance().getJobManager().addJob(new DownloadJob(new URL(splashUrl), activity.getFilesDir() + "/splash.9.png", 4));
                    } catch (MalformedURLException e) {
                        CrashReporter.logException(e);
                    }
                } else {
                    activity.clickImageEvent();
                }
            } else {
                // If the URL changed, the stale image is deleted first and then the new download
                // is queued. A malformed URL is logged and nothing is queued.
                if (splash.exists()) {
                    try {
                        FileUtils.delete(activity.getFilesDir() + "/splash.9.png");
                    } catch (FileNotFoundException e) {
                        CrashReporter.logException(e);
                    }
                }
                try {
                    App.getInstance().getJobManager().addJob(new DownloadJob(new URL(splashUrl), activity.getFilesDir() + "/splash.9.png", 4));
                } catch (MalformedURLException e) {
                    CrashReporter.logException(e);
                }
            }
        } else {
            // With no splash URL, the image is deleted and every preference is cleared. If the
            // delete throws FileNotFoundException, the clear is skipped, because it comes after
            // the delete in the same try.
            try {
                FileUtils.delete(activity.getFilesDir() + "/splash.9.png");
                activity.preferences.edit().clear().apply();
            } catch (FileNotFoundException e) {
                CrashReporter.logException(e);
            }
        }
    }
}
