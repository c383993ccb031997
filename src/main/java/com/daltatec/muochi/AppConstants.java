package com.daltatec.muochi;

import android.os.Environment;

/**
 * App-wide names: the preferences files and the folders the app keeps its files in.
 */
public class AppConstants {

    /**
     * The user's preferences. NEED_LOGIN is written under USER_PREF_NAME and read under
     * PREF_SESSION_PREFIX, so both name the same file.
     */
    public static final String USER_PREF_NAME = "user";
    public static final String PREF_SESSION_PREFIX = USER_PREF_NAME;

    /** The app's folder on external storage. */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/muochi";
    /** Where downloads, thumbnails and taken photos are kept. */
    public static final String STORAGE_DIR = APP_DIR;

    public static String getStorageDir() {
        return STORAGE_DIR;
    }

    /** The folder whose images show in the phone's gallery. */
    public static String getExternalAlbumDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/muochi";
    }
}
