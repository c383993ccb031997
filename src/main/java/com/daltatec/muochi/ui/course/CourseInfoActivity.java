/*
 * Loads one course's introduction from the server and builds its page: name, summary, an enroll
 * button and one inflated block per assignment. onCreate reads the extras and starts the request.
 * render fills the views from the response, and the enroll button opens the package list for the
 * same course id.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.network.school.CourseIntroRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.course.adapter.CourseInfoCommentAdapter;
import com.daltatec.muochi.ui.course.adapter.CourseInfoGridAdapter;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A course seen from outside (extras "courseId", "isNotOperate"): name, summary and the reviewed
 * questions of its students with the tutor's answers. Unless isNotOperate, a user not enrolled gets
 * the button to the packages.
 */
public class CourseInfoActivity extends BaseActivity {

    private String courseId;
    /**
     * When true, the enroll button stays hidden whatever the enrolment state.
     */
    private boolean isNotOperate;
    private TextView mName, mSummary, mEnroll;
    /**
     * Container that render refills with one inflated view per assignment.
     */
    private LinearLayout mAssignments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        courseId = getIntent().getStringExtra("courseId");
        isNotOperate = getIntent().getBooleanExtra("isNotOperate", false);
        mName = (TextView) findViewById(R.id.course_info_name);
        mSummary = (TextView) findViewById(R.id.course_info_summary);
        mEnroll = (TextView) findViewById(R.id.course_info_enroll);
        mAssignments = (LinearLayout) findViewById(R.id.course_info_assignments);
        // The listener is set before the data arrives; the button only becomes visible in render,
        // for users not enrolled.
        mEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createCoursePackageIntent(CourseInfoActivity.this, courseId));
            }
        });
        CourseIntroRequest request = new CourseIntroRequest(courseId);
        request.setMyAssignment(false);
        getSpiceManager().execute(request, new RequestListener<CourseIntroRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(CourseIntroRequest.Response response) {
                // A null response or missing data leaves the views as laid out, with no message.
                if (response != null && response.getData() != null) {
                    render(response.getData());
                }
            }
        });
    }

    private void render(CourseIntroRequest.Data data) {
        mName.setText(data.getName());
        mSummary.setText(data.getSummary());
        // Hidden when isNotOperate is set or the user is already enrolled; shown only when both
        // are false.
        mEnroll.setVisibility(isNotOperate || data.is_enroll() ? View.GONE : View.VISIBLE);
        // Cleared first so a repeated render doesn't stack a second copy of the assignments.
        mAssignments.removeAllViews();
        if (data.getAssignments() == null) {
            return;
        }
        // Each assignment gets its own grid adapter for its images and its own comment adapter, so
        // the lists never share rows.
        for (CourseAssignment assignment : data.getAssignments()) {
            View item = View.inflate(this, R.layout.item_course_info_assignment, null);
            ((TextView) item.findViewById(R.id.course_info_item_title)).setText(assignment.getTitle());
            ((TextView) item.findViewById(R.id.course_info_item_content)).setText(assignment.getContent());
            CourseInfoGridAdapter images = new CourseInfoGridAdapter(this);
            // Missing images or comments leave that assignment's grid or list empty rather than
            // passing null to addAll.
            if (assignment.getImages() != null) {
                images.addAll(assignment.getImages());
            }
            ((GridView) item.findViewById(R.id.course_info_item_images)).setAdapter(images);
            CourseInfoCommentAdapter comments = new CourseInfoCommentAdapter(this);
            // The course's tutor goes to every assignment's comment adapter, set before its
            // comments are added.
            comments.setTutor(data.getTutor());
            if (assignment.getComments() != null) {
                comments.addAll(assignment.getComments());
            }
            ((MeasuredListView) item.findViewById(R.id.course_info_item_comments)).setAdapter(comments);
            mAssignments.addView(item);
        }
    }
}
