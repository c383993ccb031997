package com.daltatec.muochi.utils;

import android.media.MediaScannerConnection;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.daltatec.muochi.job.HttpStatusException;
import com.daltatec.muochi.job.RetryableJob;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to the file at path once the network is up. The file appears only when complete:
 * it is written beside it first and renamed at the end. A file outside the app's private folders
 * is handed to the media scanner so that the gallery shows it.
 */
public class DownloadJob extends RetryableJob {
    private final URL url;
    private final String path;

    /** priority orders the queue: the higher, the sooner. */
    public DownloadJob(URL url, String path, int priority) {
        super(new Params(priority).a());
        this.url = url;
        this.path = path;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        File target = new File(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File part = new File(path + ".part");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new HttpStatusException(code);
            }
            FileUtils.copy(connection.getInputStream(), part);
        } finally {
            connection.disconnect();
        }
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move download to " + path);
        }
        if (getApplicationContext() != null && !path.startsWith(getApplicationContext().getApplicationInfo().dataDir)) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        new File(path + ".part").delete();
        if (throwable != null) {
            CrashReporter.logException(throwable);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (!shouldRetry(throwable)) {
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }
}
