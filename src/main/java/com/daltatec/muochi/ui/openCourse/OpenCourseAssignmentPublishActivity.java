/*
 * Sends a homework entry for a lesson, reusing the text box, image list and image upload of the
 * review-publishing screen it extends. doPublish checks the input, starts one upload round tagged
 * with a fresh draftId, and records each picked path in uploaded with no URL yet. onEvent fills in
 * URLs as that round's UploadEvents arrive, and submit runs once none is missing, or at once when
 * there are no images. A successful submit posts the finished entry on the EventBus and closes the
 * screen.
 */
package com.daltatec.muochi.ui.openCourse;

import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.event.OpenCourseAssignmentEvent;
import com.daltatec.muochi.event.UploadEvent;
import com.daltatec.muochi.network.openCourse.OpenCourseAssignmentRequest;
import com.daltatec.muochi.network.school.CommonResponse;
import com.daltatec.muochi.ui.course.ReviewPublishActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands in the homework of a lesson ("lessonId"): text and images ("image_list", more can be
 * picked). The images are uploaded first; the homework is sent once each has its URL, and the
 * homework list hears of it through an OpenCourseAssignmentEvent.
 */
public class OpenCourseAssignmentPublishActivity extends ReviewPublishActivity {
    /**
     * Upload category passed to uploadImages and expected back on each UploadEvent; events of any
     * other category are ignored.
     */
    private static final int UPLOAD_TYPE = 4;

    private String lessonId;
    private String draftId;
    /**
     * Maps each picked path to its uploaded URL, null while pending. Insertion order keeps the
     * submitted images in picking order. A path picked twice is one key, so it is sent once.
     */
    private final Map<String, String> uploaded = new LinkedHashMap<>();
    private MyProgressDialog mProgressDialog;

    @Override
    protected void getIntentData() {
        lessonId = getIntent().getStringExtra("lessonId");
        // Images chosen before this screen opened are shown at once, with the counter set to their
        // number.
        ArrayList<String> images = getIntent().getStringArrayListExtra("image_list");
        if (images != null) {
            mDataList.addAll(images);
            mAdapter.notifyDataSetChanged();
            picsNum.setText(String.valueOf(mDataList.size()));
        }
    }

    @Override
    protected void initEditText() {
        setTitle("交作业");
        desEt.setHint("作业说明...");
        titleEt.setVisibility(View.GONE);
    }

    @Override
    protected void doPublish() {
        // Needs at least one image or some non-blank text; whitespace alone counts as empty.
        if (mDataList.isEmpty() && desEt.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请添加作业图片或说明", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // Tags this round with the current time in milliseconds, so uploads from an earlier tap of
        // the button don't count toward this one.
        draftId = String.valueOf(System.currentTimeMillis());
        uploaded.clear();
        List<com.daltatec.muochi.core.school.ImageItem> imageItems = new ArrayList<>();
        for (String path : mDataList) {
            uploaded.put(path, null);
            com.daltatec.muochi.core.school.ImageItem item = new com.daltatec.muochi.core.school.ImageItem();
            item.setImage(path);
            imageItems.add(item);
        }
        if (imageItems.isEmpty()) {
            submit();
        } else {
            uploadImages(UPLOAD_TYPE, draftId, imageItems);
        }
    }

    /** One image uploaded; the homework goes out after the last one. */
    public void onEvent(UploadEvent event) {
        // Accepts only events of this upload type, of the current round, and for a path still
        // expected. Any other event leaves the state untouched.
        if (event != null && event.type == UPLOAD_TYPE && draftId != null && draftId.equals(event.id)
                && uploaded.containsKey(event.imageFilePath)) {
            uploaded.put(event.imageFilePath, event.imageUrl);
            // Submits when the last null is filled. With 3 images, the first two events leave one
            // null and nothing happens; the third fills it and sends the homework.
            if (!uploaded.containsValue(null)) {
                submit();
            }
        }
    }

    private void submit() {
        final OpenCourseAssignmentInfo info = new OpenCourseAssignmentInfo();
        info.setDraft_id(draftId);
        info.setLessonId(lessonId);
        info.setContent(desEt.getText().toString().trim());
        // Creation time in whole seconds.
        info.setCtime((int) (System.currentTimeMillis() / 1000));
        info.setAuthor(LocalSession.getInstance().getCurrentUser());
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String url : uploaded.values()) {
            ImageItem item = new ImageItem();
            item.setImage(url);
            images.add(item);
        }
        info.setImages(images);
        getSpiceManager().execute(new OpenCourseAssignmentRequest(lessonId, info), new RequestListener<CommonResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseAssignmentPublishActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommonResponse response) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseAssignmentPublishActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // The posted info is the object built here, carrying the uploaded image URLs and
                // the current user as author.
                EventBus.getDefault().post(new OpenCourseAssignmentEvent("", OpenCourseAssignmentEvent.TYPE_TWO, info));
                finish();
            }
        });
    }
}
