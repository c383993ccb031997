package com.daltatec.muochi.ui.main;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;

import com.daltatec.muochi.utils.CacheUtils;

/**
 * Adds up the sizes of the files that "clear cache" deletes (the app's storage folder and its
 * cache folders) off the main thread, then shows the total on the fragment's cache row. With
 * nothing cached, a tap on the row only says so.
 */
class CacheSizeTask extends AsyncTask<String, Void, Long> {

    final Fragment fragment;
    private final Context context;

    CacheSizeTask(Fragment fragment) {
        this.fragment = fragment;
        this.context = ((MyInfoFragment) fragment).mContext.getApplicationContext();
    }

    @Override
    protected Long doInBackground(String... params) {
        return CacheUtils.clearableSize(context);
    }

    @Override
    protected void onPostExecute(Long size) {
        MyInfoFragment myInfoFragment = (MyInfoFragment) fragment;
        if (myInfoFragment.cacheNum == null || !fragment.isAdded()) {
            return;
        }
        if (size == null || size <= 0) {
            myInfoFragment.cacheNum.setText("");
            myInfoFragment.clearBtn.setOnClickListener(new NoCacheClickListener(this));
        } else {
            myInfoFragment.cacheNum.setText(Formatter.formatFileSize(context, size));
        }
    }
}
