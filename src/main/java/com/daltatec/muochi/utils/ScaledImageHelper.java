package com.daltatec.muochi.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Whether there is room on external storage to keep downloaded image tiles.
 */
public class ScaledImageHelper {
    /** Tiles are kept only while more than this many bytes stay free. */
    public static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    public static boolean hasEnoughStorage() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() > MIN_FREE_BYTES;
    }
}
