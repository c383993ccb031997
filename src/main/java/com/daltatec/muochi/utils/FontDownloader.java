package com.daltatec.muochi.utils;

import android.content.Context;

import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Saves a dictionary character's image, in the script the user looked at, to the gallery.
 */
public class FontDownloader {
    /** The file is named after the character and the script, e.g. 永_楷书.jpg. */
    public static void download(Context context, String url, String query, String font) {
        String path = AppConstants.getExternalAlbumDir() + "/" + query + "_" + font + ".jpg";
        try {
            App.getInstance().getJobManager().addJob(new DownloadJob(new URL(url), path, 5));
            App.getInstance().showToast("开始下载");
        } catch (MalformedURLException e) {
            App.getInstance().showToast("下载地址格式有误！");
            CrashReporter.logException(e);
        }
    }
}
