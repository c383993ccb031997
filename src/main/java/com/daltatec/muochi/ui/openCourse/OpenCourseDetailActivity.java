/*
 * Loads one course by the "courseId" extra and shows all of it in the list header; the list has an
 * empty adapter and no rows of its own. The data field keeps the last successful response and is
 * read by onMoreClick and onAttendClick. The bottom bar stays hidden until the first successful
 * load. From then on it shows either the enroll button or the attend-class row, depending on
 * is_enroll. Enrolling opens a chooser for a result, and any OK result reloads the course so the
 * bar can switch state.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * One open course ("courseId"): its banner, intro, lessons, tutor and related courses in the
 * header view; the bottom bar enrolls (or buys) or, once enrolled, goes to class.
 */
public class OpenCourseDetailActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;
    TextView titleTv;
    RelativeLayout backRl;
    RelativeLayout moreRl;
    Button enrollBtn;
    LinearLayout bottomLl;
    RelativeLayout attendClassRl;
    TextView attendClassTv;

    private String courseId;
    private OpenCourseDetailHeaderView headerView;
    /**
     * Null until the first successful load; a later failed or empty load does not clear it.
     */
    private OpenCourseViewRequest.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenCourseActionBar.setUp(this);
        setContentView(R.layout.activity_open_course_detail);
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra("courseId");
        headerView = new OpenCourseDetailHeaderView(this);
        headerView.setCourseId(courseId);
        mListView.addHeaderView(headerView);
        // An empty adapter is set so the header is displayed even though the list holds no rows.
        mListView.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        // Pull-up is turned off; onLoadMore still ends at once with status 0 if it fires.
        mListView.setCanPullUp(false);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
        // Hidden so the enroll and attend actions cannot be used before the course state is known.
        bottomLl.setVisibility(View.GONE);
        load();
    }

    private void load() {
        getSpiceManager().execute(new OpenCourseViewRequest(courseId), new RequestListener<OpenCourseViewRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Failure ends the refresh with status 1. The error view appears only when nothing
                // was loaded before, so a failed refresh keeps the last course on screen.
                mPullToRefreshLayout.refreshFinish(1);
                if (data == null) {
                    mEmptyView.setText("抱歉, 加载数据失败");
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(OpenCourseViewRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // A null response or null data is shown as a missing course, not as a failure, and
                // the earlier data stays in place.
                if (response == null || response.getData() == null) {
                    mEmptyView.setText("该课程不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                data = response.getData();
                mEmptyView.setVisibility(View.GONE);
                if (data.getCourse() != null) {
                    titleTv.setText(data.getCourse().getName());
                }
                headerView.setData(data);
                // Lessons are cleared before adding so repeated refreshes do not duplicate them.
                headerView.getPlayAdapter().clear();
                if (data.getLessons() != null) {
                    headerView.getPlayAdapter().addAll(data.getLessons());
                }
                bottomLl.setVisibility(View.VISIBLE);
                // Example: is_enroll true with a null enroll_info shows the attend row as "去上课";
                // false with a null enroll_info shows the button as "报名".
                if (data.is_enroll()) {
                    enrollBtn.setVisibility(View.GONE);
                    attendClassRl.setVisibility(View.VISIBLE);
                    attendClassTv.setText(data.getEnroll_info() == null ? "去上课" : data.getEnroll_info());
                } else {
                    enrollBtn.setVisibility(View.VISIBLE);
                    enrollBtn.setText(data.getEnroll_info() == null ? "报名" : data.getEnroll_info());
                    attendClassRl.setVisibility(View.GONE);
                }
            }
        });
    }

    void onMoreClick() {
        // Does nothing until a load has returned data with a share object.
        if (data != null && data.getShare() != null) {
            new CustomShareBoard(this).setSharable(data.getShare()).show();
        }
    }

    void onEnrollClick() {
        // Without login only the login dialog shows; with login the chooser's result is handled in
        // onActivityResult.
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        AnalyticsEvents.logWeixinCourseEnrollClick(this, courseId);
        startActivityForResult(IntentFactory.createOpenCourseChoose(this, courseId), 1);
    }

    /** Goes to the next lesson: a recorded one opens its record, a live one the WeChat guide. */
    void onAttendClick() {
        // Order matters: any enrolled lesson with status 2 wins over one with status 3. With no
        // data, no lessons or no match, the code falls through to the guide below.
        if (data != null && data.getLessons() != null) {
            for (OpenCourseLessonInfo lesson : data.getLessons()) {
                if (lesson.is_enrolled() && lesson.getStatus() == 2) {
                    startActivity(IntentFactory.createOpenCourseWechatGuide(this, courseId));
                    return;
                }
            }
            for (OpenCourseLessonInfo lesson : data.getLessons()) {
                if (lesson.is_enrolled() && lesson.getStatus() == 3) {
                    startActivity(IntentFactory.createOpenCourseRecord(this, lesson.getId()));
                    return;
                }
            }
        }
        startActivity(IntentFactory.createOpenCourseWechatGuide(this, courseId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, so an OK result from any started activity reloads the
        // course.
        if (resultCode == RESULT_OK) {
            load();
        }
    }
}
