package com.daltatec.muochi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.AppConstants;

import java.io.File;

/**
 * Clears the app's caches and stored files.
 */
public class CacheUtils {

    public static void clearInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearDatabases(Context context) {
        deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    public static void clearFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /** The cache folders, internal and external. */
    public static void clearCacheFiles(Context context) {
        clearInternalCache(context);
        clearExternalCache(context);
    }

    /** Glide's image caches: memory on the main thread, disk on a background one. */
    public static void clearCache(Context context) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearMemory();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    /**
     * The bytes in what clearing deletes: the app's storage folder and its cache folders. Walks the
     * folders, so call it off the main thread.
     */
    public static long clearableSize(Context context) {
        return sizeOf(new File(AppConstants.getStorageDir())) + sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
