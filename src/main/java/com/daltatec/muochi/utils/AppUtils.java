package com.daltatec.muochi.utils;

import android.os.Build;

/**
 * Whether the device can run the video features (editing and publishing videos).
 */
public class AppUtils {
    /** The video editor needs the media muxer of API 18. */
    public static boolean isDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
