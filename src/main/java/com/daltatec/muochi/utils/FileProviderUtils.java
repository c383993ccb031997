package com.daltatec.muochi.utils;

import android.content.Context;

/**
 * The authority of the app's FileProvider, declared in the manifest.
 */
public class FileProviderUtils {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
