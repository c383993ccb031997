package com.daltatec.muochi.utils;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.daltatec.muochi.App;
import com.daltatec.muochi.event.ContentEvent;
import com.daltatec.muochi.event.UploadEvent;
import com.daltatec.muochi.job.RetryableJob;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.post.UploadLargeImageRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * Uploads one image once the network is up, tagged with its draft's id so that the draft's jobs
 * can be cancelled together. Two uses:
 * - (type, id, path): an image of a draft that is published once all its images are up; the
 *   result goes out as a ContentEvent (kind type, title id, summary path, link URL) and an
 *   UploadEvent with the same values.
 * - (postId, draftId, path, smallImageUrl): the full-size image of a post already published with
 *   its small image; its URL is then set on the post.
 * A failed upload is retried, up to RETRY_LIMIT runs.
 */
public class UploadImageJob extends RetryableJob {
    public static final int RETRY_LIMIT = 3;
    /** How long one upload may take before the run counts as failed. */
    static final long UPLOAD_TIMEOUT_SECONDS = 120;

    private final int type;
    private final String id;
    private final String imageFilePath;
    private final int postId;
    private final String smallImageUrl;
    private final boolean largeImage;

    public UploadImageJob(int type, String id, String imageFilePath) {
        super(new Params(1).a().a(new String[]{id}));
        this.type = type;
        this.id = id;
        this.imageFilePath = imageFilePath;
        this.postId = 0;
        this.smallImageUrl = null;
        this.largeImage = false;
    }

    public UploadImageJob(int postId, long draftId, String imageFilePath, String smallImageUrl) {
        super(new Params(1).a().a(new String[]{String.valueOf(draftId)}));
        this.type = 0;
        this.id = String.valueOf(draftId);
        this.imageFilePath = imageFilePath;
        this.postId = postId;
        this.smallImageUrl = smallImageUrl;
        this.largeImage = true;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = upload(new File(imageFilePath));
        if (largeImage) {
            setLargeImage(url);
        } else {
            EventBus.getDefault().post(new ContentEvent(type, id, imageFilePath, url));
            EventBus.getDefault().post(new UploadEvent(type, id, imageFilePath, url));
        }
    }

    private void setLargeImage(String url) throws Throwable {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        App.getInstance().getSpiceManager().execute(new UploadLargeImageRequest(postId, url, smallImageUrl),
                new RequestListener<UploadLargeImageRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        failure[0] = spiceException;
                        done.countDown();
                    }

                    @Override
                    public void onRequestSuccess(UploadLargeImageRequest.Response response) {
                        done.countDown();
                    }
                });
        await(done, failure);
    }

    /**
     * Uploads file through FileUploader and waits for its URL; throws what the upload failed
     * with.
     */
    static String upload(File file) throws Throwable {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        final String[] url = new String[1];
        new FileUploader(App.getInstance().getSpiceManager()).upload(FileUploader.FileType.IMAGE, file, new FileUploader.Listener() {
            @Override
            public void onSuccess(String result) {
                url[0] = result;
                done.countDown();
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onFailed(Throwable cause) {
                failure[0] = cause != null ? cause : new Exception("upload failed");
                done.countDown();
            }
        });
        await(done, failure);
        return url[0];
    }

    private static void await(CountDownLatch done, Throwable[] failure) throws Throwable {
        if (!done.await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new Exception("upload timed out");
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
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
        return RETRY_LIMIT;
    }
}
