package com.daltatec.muochi.ui.personal;

import android.os.AsyncTask;
import android.text.format.Formatter;

import com.daltatec.muochi.AppConstants;

import java.io.File;

/**
 * Adds up the stored files that clearing deletes, off the main thread, and shows the total on the
 * cache row; with nothing stored, a tap on the row only says so.
 */
class HomeMyPersonalInfoActivity$7 extends AsyncTask<Void, Void, Long> {

    final HomeMyPersonalInfoActivity this$0;

    HomeMyPersonalInfoActivity$7(HomeMyPersonalInfoActivity activity) {
        this$0 = activity;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return sizeOf(new File(AppConstants.getStorageDir())) + sizeOf(this$0.getCacheDir()) + sizeOf(this$0.getExternalCacheDir());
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

    @Override
    protected void onPostExecute(Long size) {
        if (size == null || size <= 0) {
            this$0.cacheNum.setText("");
            this$0.clearBtn.setOnClickListener(new HomeMyPersonalInfoActivityCacheListener(this));
        } else {
            this$0.cacheNum.setText(Formatter.formatFileSize(this$0, size));
        }
    }
}
