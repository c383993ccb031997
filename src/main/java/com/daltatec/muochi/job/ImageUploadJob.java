/*
 * Uploads one image file as a queued job and reports its lifecycle as EventBus UploadEvent posts
 * tagged with the task id and position. onAdded announces the job, and onRun can swap in a scaled
 * copy before handing the file to FileUploader. onRun then blocks on a latch until the listener
 * reports success or failure, or until 120 seconds pass. A timeout or recorded failure leaves
 * onRun as an exception, and the job is re-run with exponential backoff up to the retry limit.
 * onCancel posts a cancelled event.
 */
package com.daltatec.muochi.job;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.daltatec.muochi.App;
import com.daltatec.muochi.event.UploadEvent;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.ImageUtils2;
import com.daltatec.muochi.utils.LogUtils;
import com.daltatec.muochi.utils.RemoteLogger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ImageUploadJob extends RetryableJob {

    public static final int STATUS_ADDED = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_UPLOADED = 4;
    public static final int STATUS_FINISHED = 5;
    public static final int STATUS_FAILED = 6;

    /**
     * Event codes passed as the third UploadEvent argument; each one is posted by exactly one
     * callback in this class.
     */
    public static final int EVENT_START = 101;
    public static final int EVENT_PROGRESS = 102;
    public static final int EVENT_SUCCESS = 103;
    public static final int EVENT_CANCELLED = 104;
    public static final int EVENT_FAILED = 105;

    private int taskId;
    private String filePath;
    private int position;//the Index for a set of File
    /**
     * Only the four-argument constructor sets this; the other two leave it false and upload the
     * file as given.
     */
    private boolean scaleImage = false;

    /**
     * Position stays 0 here, so progress, success and failure events from this job report index 0.
     */
    public ImageUploadJob(int taskId, String filePath) {
        super(new Params(1).a());
        this.taskId = taskId;
        this.filePath = filePath;
    }

    public ImageUploadJob(int taskId, String filePath, int position) {
        super(new Params(1).a());
        this.taskId = taskId;
        this.filePath = filePath;
        this.position = position;
    }

    /**
     * @param scaleImage true:scale the image and upload the scaled image.
     */
    public ImageUploadJob(int taskId, String filePath, int position, boolean scaleImage) {
        super(new Params(1).a());
        this.taskId = taskId;
        this.filePath = filePath;
        this.position = position;
        this.scaleImage = scaleImage;
    }

    @Override
    public void onAdded() {
        LogUtils.error("SingleUploadJob", "添加");
        // The start event carries the file path instead of a position, unlike the later events.
        EventBus.getDefault().post(new UploadEvent(taskId, 0, EVENT_START, filePath));
    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(filePath);
        // Scaling failures are logged but not rethrown. When scaling throws, file still holds the
        // original path assigned above.
        if (scaleImage) {
            try {
                file = ImageUtils2.scale(getApplicationContext(), filePath);
            } catch (Throwable e) {
                RemoteLogger.logMessage("create scale image failed\t" + e.getMessage());
                CrashReporter.logException(e);
            }
            // A null, missing, non-regular or zero-length result falls back to the original path,
            // so the upload still goes ahead with the unscaled image.
            if (file == null || !file.exists() || !file.isFile() || file.length() <= 0) {
                RemoteLogger.logMessage("cannot find scale image failed\t");
                file = new File(filePath);
            }
        }
        RemoteLogger.logMessage("upload file start:" + filePath);
        // Results arrive through the listener; onRun waits for them and throws on failure so the
        // retry logic below runs.
        final CountDownLatch done = new CountDownLatch(1);
        // This reference carries the failure from the listener thread to onRun; it stays null on
        // success.
        final AtomicReference<Throwable> error = new AtomicReference<>();
        new FileUploader(App.getInstance().getSpiceManager()).upload(FileUploader.FileType.IMAGE, file, new FileUploader.Listener() {
            @Override
            public void onSuccess(String url) {
                EventBus.getDefault().post(new UploadEvent(taskId, 0, EVENT_SUCCESS, position, url));
                LogUtils.error("SingleUploadJob", "成功 url = " + url);
                RemoteLogger.logMessage("upload file success: file\t" + filePath + "\turl:" + url);
                done.countDown();
            }

            @Override
            public void onProgress(double percent) {
                LogUtils.error("SingleUploadJob", "进行 percent = " + percent);
                // The fraction becomes a whole percentage by truncation, e.g. 0.376 gives 37.6,
                // which is sent as 37.
                EventBus.getDefault().post(new UploadEvent(taskId, (int) (100 * percent), EVENT_PROGRESS, position));
            }

            @Override
            public void onFailed(Throwable t) {
                LogUtils.error("SingleUploadJob", "失败");
                EventBus.getDefault().post(new UploadEvent(taskId, 0, EVENT_FAILED, position));
                RemoteLogger.logMessage("upload file failed" + (t != null ? t.getMessage() : ""));
                // A null throwable is replaced so that a non-null value always means failure when
                // onRun checks it.
                error.set(t != null ? t : new Exception("upload file failed"));
                done.countDown();
            }
        });
        // await returns false when the count has not reached zero within 120 seconds; that case is
        // treated as a failure too.
        if (!done.await(120, TimeUnit.SECONDS)) {
            throw new Exception("upload timed out");
        }
        if (error.get() != null) {
            throw error.get();
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        LogUtils.error("SingleUploadJob", "取消");
        EventBus.getDefault().post(new UploadEvent(taskId, 0, EVENT_CANCELLED, position));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried, with a delay that grows with runCount from a 1000 ms base.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
