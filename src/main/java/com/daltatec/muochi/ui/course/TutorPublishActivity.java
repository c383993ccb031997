/*
 * Tutor version of the review publish screen, which publishes a text and image review for one
 * assignment. On open it restores a draft review from Realm and clears that assignment's stored
 * image rows. doPublish replaces the stored review, adds one pending image row per picked path,
 * and then either sends the review at once or starts uploads of type 3. Each matching UploadEvent
 * marks its row as uploaded with a URL. When the uploaded count reaches the review's image count,
 * the review is sent with those URLs. On success the stored review is deleted, RESULT_OK is set
 * and the activity finishes, which makes the detail screen reload.
 */
package com.daltatec.muochi.ui.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.core.school.ImageItem;
import com.daltatec.muochi.event.UploadEvent;
import com.daltatec.muochi.network.school.AddReviewRequest;
import com.daltatec.muochi.network.school.CommonResponse;
import com.daltatec.muochi.realm.objects.CourseImageItem;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.utils.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TutorPublishActivity extends ReviewPublishActivity implements TraceFieldInterface {

    /**
     * Created on each publish and dismissed by either request callback. It is null before the
     * first publish, which is why the callbacks check it.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    protected void initRealm() {
        // Opened here and closed in onDestroy.
        realm = Realm.getDefaultInstance();
    }


    /**
     * get from TutorCourseReviewDetailActivity
     */
    @Override
    protected void getIntentData() {
        course_id = getIntent().getStringExtra("course_id");
        assignment_id = getIntent().getStringExtra("id");
        // Without an assignment id there is nothing to publish against, so the screen closes at
        // once.
        if (TextUtils.isEmpty(assignment_id)) {
            finish();
        } else {
            CourseReview courseReview = realm.where(CourseReview.class).equalTo("assignment_id", assignment_id).findFirst();
            if (courseReview != null) {
                desEt.setText(courseReview.getContent() != null ? courseReview.getContent() : "");
                if (courseReview.getRealmList().size() > 0) {
                    List<CourseImageItem> imageItems = (List) courseReview.getRealmList();
                    if (imageItems.size() > 0) {
                        for (CourseImageItem item : imageItems) {
                            // Only paths whose file still exists are restored. For example, if 3
                            // paths are stored and one file was deleted, 2 are added and picsNum
                            // shows 2.
                            if (new File(item.getImageFilePath()).exists()) {
                                mDataList.add(item.getImageFilePath());
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                picsNum.setText(String.valueOf(mDataList.size()));
            }
            // Runs after the paths have been copied into mDataList as strings. It clears the old
            // image rows so doPublish can recreate them from the current list.
            RealmResults<CourseImageItem> items = realm.where(CourseImageItem.class).equalTo("id", assignment_id).findAll();
            realm.beginTransaction();
            items.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }


    @Override
    protected void initEditText() {
        desEt.setHint("文字点评...");
        titleEt.setVisibility(View.GONE);
    }

    @Override
    protected void doPublish() {
        mProgressDialog = new MyProgressDialog(this);
        // Not cancelable, so the user cannot leave the dialog while uploads or the request are in
        // progress; only a request callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // One transaction replaces any earlier review and image rows for this assignment, so a
        // repeated publish does not leave duplicates.
        realm.beginTransaction();
        realm.where(CourseReview.class).equalTo("assignment_id", assignment_id).findAll().deleteAllFromRealm();
        realm.where(CourseImageItem.class).equalTo("id", assignment_id).findAll().deleteAllFromRealm();
        CourseReview courseReview = new CourseReview();
        courseReview.setContent(desEt.getText().toString());
        // Seconds since the epoch, truncated to int.
        courseReview.setCtime((int) (System.currentTimeMillis() / 1000));
        courseReview.setType(0);
        courseReview.setAssignment_id(assignment_id);

        // Local paths handed to the uploader. These are separate from the Realm rows built below.
        List<ImageItem> imageItems = new ArrayList<>(mDataList.size());
        for (String path : mDataList) {
            ImageItem imageItem = new ImageItem();
            imageItem.setImage(path);
            imageItems.add(imageItem);
        }
        // copyToRealm returns a managed copy. Items added to its list are saved with it. The
        // unmanaged courseReview is what the no-image branch sends.
        CourseReview mCourseReview = realm.copyToRealm(courseReview);

        for (String path : mDataList) {
            CourseImageItem item = new CourseImageItem();
            item.setId(assignment_id);
            item.setImageFilePath(path);
            // 0 marks a pending upload. onEvent sets it to 2 once the upload finishes, and only
            // rows with status 2 count as uploaded.
            item.setUploadStatus(0);
            mCourseReview.getRealmList().add(item);
        }
        realm.commitTransaction();

        if (mDataList.size() > 0) {
            // Type 3 is the event type that onEvent reacts to.
            uploadImages(3,assignment_id, imageItems);
        } else {
            // With no images there is nothing to wait for, so the text review is sent straight
            // away.
            doPublishRequest(courseReview);
        }
    }

    /**
     * Used for both the no-image publish and the publish that follows the final upload.
     */
    private void doPublishRequest(CourseReview courseReview) {
        LogUtils.debug("TutorPublishActivity", courseReview.toString());
        AddReviewRequest addReviewRequest = new AddReviewRequest(assignment_id, courseReview);
        getSpiceManager().execute(addReviewRequest, new RequestListener<CommonResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                App.getInstance().showToast("发布失败");
                // The analytics event is logged only when the launching screen passed a course id.
                if (!TextUtils.isEmpty(course_id)) {
                    AnalyticsEvents.logCourseTutorSubmitImage(TutorPublishActivity.this, course_id, false);
                }
            }

            @Override
            public void onRequestSuccess(CommonResponse response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(course_id)) {
                    AnalyticsEvents.logCourseTutorSubmitImage(TutorPublishActivity.this, course_id, true);
                }
                // A null response only closes the dialog. Non-null data means success. Null data
                // shows the server message, or a fallback text when that message is empty.
                if (response != null) {
                    if (response.getData() != null) {
                        App.getInstance().showToast("发布成功");
                        // Only CourseReview rows are deleted here. The image rows for this
                        // assignment stay until the next getIntentData or doPublish clears them.
                        realm.beginTransaction();
                        RealmResults<CourseReview> reviews = realm.where(CourseReview.class).equalTo("assignment_id", assignment_id).findAll();
                        if (reviews.size() > 0) {
                            reviews.deleteAllFromRealm();
                        }
                        realm.commitTransaction();
                        TutorPublishActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        App.getInstance().showToast(TextUtils.isEmpty(response.message) ? "未知错误" : response.message);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the instance opened in initRealm before the superclass tears down.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Handles one finished upload. The row is found by both assignment id and file path, so each
     * event marks only its own image. For example, with 3 images the counts go 1/3, then 2/3, and
     * the third event reaches 3/3 and sends the review. A repeated event for the same path sets
     * the same row again and does not raise the count.
     */
    public void onEvent(UploadEvent event) {
        if (event != null) {
            if (event.type == 3) {
                realm.beginTransaction();
                CourseImageItem item = realm.where(CourseImageItem.class).equalTo("id", event.id).equalTo("imageFilePath", event.imageFilePath).findFirst();
                if (item != null) {
                    item.setUploadStatus(2);
                    item.setImageUrl(event.imageUrl);
                }
                realm.commitTransaction();
                CourseReview review = realm.where(CourseReview.class).equalTo("assignment_id", assignment_id).findFirst();
                int totalSize = review.getRealmList().size();
                int uploadedSize = (int) realm.where(CourseImageItem.class).equalTo("id", assignment_id).equalTo("uploadStatus", 2).count();
                Log.e("publish", "total size = " + totalSize + "/uploadedSize = " + uploadedSize);
                if (uploadedSize == totalSize) {
                    CourseReview publishReview = new CourseReview();
                    publishReview.setAssignment_id(assignment_id);
                    publishReview.setType(0);
                    RealmResults<CourseImageItem> imageItems = realm.where(CourseImageItem.class).equalTo("id", assignment_id).equalTo("uploadStatus", 2).findAll();
                    List<ImageItem> images = new ArrayList<>(imageItems.size());
                    for (CourseImageItem imageItem : imageItems) {
                        ImageItem mImageItem = new ImageItem();
                        mImageItem.setImage(imageItem.getImageUrl());
                        images.add(mImageItem);
                    }
                    publishReview.setImages(images);
                    // The text comes from the stored review, because publishReview is built fresh
                    // with only the uploaded URLs.
                    publishReview.setContent(realm.where(CourseReview.class).equalTo("assignment_id", assignment_id).findFirst().getContent());
                    Log.e("publish", "begin request");
                    doPublishRequest(publishReview);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Publishing always goes through doPublish, which stores the draft in Realm before any
            // network work.
            case R.id.publish:
                doPublish();
                break;
            case android.R.id.home:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否退出本次编辑？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the exit clears the picked paths and closes the screen
                        // without publishing.
                        mDataList.clear();
                        finish();
                    }
                });
                builder.setNegativeButton("否", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
        // Returns true for every item, so nothing falls through to the superclass.
        return true;
    }

    /**
     * This hook and the three below report the activity's simple class name to the tracing engine
     * first, then delegate to super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
