package com.daltatec.muochi.utils;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.daltatec.muochi.event.TimedEvent;
import com.daltatec.muochi.job.RetryableJob;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.ui.publish.PublishMulti;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;

/**
 * Uploads the small copy of one image of a draft post once the network is up, tagged with the
 * draft's id and grouped by it, so the uploads of one draft run one after another. The image's row is then marked uploaded with its URL, and the draft is published
 * once all its images are up (PublishMulti.checkPublish). A draft whose image still fails after
 * RETRY_LIMIT runs, or fails for good, is marked failed (upStatus 1), which shows it among the unpublished drafts.
 */
public class ImageUploadTask extends RetryableJob {
    public static final int RETRY_LIMIT = 3;

    private final long draftId;
    private final String imagePath;
    private final int entranceType;

    /** entranceType: where the draft was written (1000001 timeline, 1000002 topic...). */
    public ImageUploadTask(long draftId, String imagePath, int entranceType) {
        super(new Params(1).a().a(new String[]{String.valueOf(draftId)}).a(String.valueOf(draftId)));
        this.draftId = draftId;
        this.imagePath = imagePath;
        this.entranceType = entranceType;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        File file = null;
        try {
            file = ImageUtils2.scale(getApplicationContext(), imagePath);
        } catch (Throwable e) {
            CrashReporter.logException(e);
        }
        if (file == null || !file.isFile() || file.length() <= 0) {
            file = new File(imagePath);
        }
        String url = UploadImageJob.upload(file);
        DatabaseHelper helper = DatabaseHelper.getHelper(getApplicationContext());
        Dao<ImageDetail, Integer> dao = helper.getDao(ImageDetail.class);
        UpdateBuilder<ImageDetail, Integer> update = dao.updateBuilder();
        update.updateColumnValue("isUploaded", 1);
        update.updateColumnValue("smallImageUrl", url);
        update.where().eq("draftId", draftId).and().eq("imagePath", imagePath).and().eq("isUploaded", 0);
        // A picture picked twice has two rows that the first of its jobs marks: the second finds
        // none left and does not publish the draft again.
        if (update.update() > 0) {
            PublishMulti.checkPublish(new TimedEvent(draftId, 0, entranceType));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        if (throwable == null) {
            return;
        }
        CrashReporter.logException(throwable);
        try {
            DatabaseHelper helper = DatabaseHelper.getHelper(getApplicationContext());
            Dao<PublishPost, Integer> dao = helper.getDao(PublishPost.class);
            UpdateBuilder<PublishPost, Integer> update = dao.updateBuilder();
            update.updateColumnValue("upStatus", 1);
            update.where().eq("draft_id", draftId);
            update.update();
        } catch (SQLException e) {
            CrashReporter.logException(e);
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
