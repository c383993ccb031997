/*
 * Lists the packages of one course and handles the free ones itself. onCreate requests the course
 * name, tutor and packages and fills the package list the adapter reads. When the adapter reports
 * a tap on a free package, onClickFree enrols the user and, on success, opens the course and
 * closes this screen.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CoursePackage;
import com.daltatec.muochi.network.school.CourseEnrollRequest;
import com.daltatec.muochi.network.school.CoursePackageRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.CoursePackageAdapter;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages of a course (extra "courseID"). A paid package opens the payment confirmation; a
 * free one enrols at once and opens the course.
 */
public class CoursePackageActivity extends BaseActivity implements CoursePackageAdapter.OnClickFreeListener {

    /** Chinese numerals for the package titles ("套餐一", "套餐二", ...). */
    public static final String[] bigNum = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** What every package of a course includes. */
    public static final String[] content = {"课程视频", "作业点评", "在线答疑"};

    /**
     * currentCourseId comes from the intent; currentName and currentTutor below stay null until
     * the package response arrives.
     */
    public String currentCourseId;
    public String currentName;
    public String currentTutor;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<CoursePackage> mPackages = new ArrayList<>();
    private CoursePackageAdapter mAdapter;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        currentCourseId = getIntent().getStringExtra("courseID");
        mTitle = (TextView) findViewById(R.id.course_package_title);
        ListView listView = (ListView) findViewById(R.id.course_package_list);
        mAdapter = new CoursePackageAdapter(this, mPackages);
        listView.setAdapter(mAdapter);
        CoursePackageRequest request = new CoursePackageRequest();
        request.setCourseID(currentCourseId);
        getSpiceManager().execute(request, new RequestListener<CoursePackageRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(CoursePackageRequest.Response response) {
                // A null response or data leaves the title and list empty.
                if (response == null || response.getData() == null) {
                    return;
                }
                currentName = response.getData().getCourse_name();
                currentTutor = response.getData().getTutor_name();
                mTitle.setText(currentName);
                // Cleared before adding so a repeated response replaces the packages instead of
                // doubling them, then the adapter is told to redraw.
                mPackages.clear();
                mPackages.addAll(response.getData().getPackages());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickFree(CoursePackage course) {
        // Logged before the request, so the event is recorded whether or not the enrolment
        // succeeds.
        AnalyticsEvents.logCourseEnroll(this, currentCourseId);
        // A free package is enrolled with the course id and the tapped package's id, with no
        // payment step.
        getSpiceManager().execute(new CourseEnrollRequest(currentCourseId, course.getId()), new RequestListener<CourseEnrollRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("报名失败");
            }

            @Override
            public void onRequestSuccess(CourseEnrollRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    // The server's wording is shown when present; otherwise the default success
                    // text.
                    App.getInstance().showToast(response.getData() != null && response.getData().getWording() != null ? response.getData().getWording() : "报名成功");
                    startActivity(IntentFactory.createCourseDetailIntent(CoursePackageActivity.this, currentCourseId, true));
                    // Closing after starting the course screen means going back from it skips this
                    // package list.
                    finish();
                } else {
                    // A failed answer shows the server's message, or the default failure text when
                    // the response or message is missing.
                    App.getInstance().showToast(response == null || response.getMessage() == null ? "报名失败" : response.getMessage());
                }
            }
        });
    }
}
