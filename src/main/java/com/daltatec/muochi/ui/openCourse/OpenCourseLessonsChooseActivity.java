/*
 * Fetches the lessons of the "courseId" extra in a single request and lists them. Pull-down
 * reloads the whole list, and pull-up is turned off. onItemClick opens the homework list for the
 * tapped lesson's id.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseLessonsRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseLessonsChooseAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The lessons of a course ("courseId") with their homework state; a lesson opens its homework.
 */
public class OpenCourseLessonsChooseActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;

    private OpenCourseLessonsChooseAdapter mAdapter;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_lessons_choose);
        setTitle("选择课时");
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra("courseId");
        mAdapter = new OpenCourseLessonsChooseAdapter(this);
        mListView.setAdapter(mAdapter);
        // No paging here; the onLoadMore below just ends with status 0 if it is ever called.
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
        load();
    }

    private void load() {
        getSpiceManager().execute(new OpenCourseLessonsRequest(courseId), new RequestListener<OpenCourseLessonsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure the current rows stay, but the error view is shown.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseLessonsRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // Rows are replaced on each success. "无课时" is shown whenever the adapter ends up
                // empty, including on a null response.
                mAdapter.clear();
                if (response != null && response.getData() != null && response.getData().getLessons() != null) {
                    mAdapter.addAll(response.getData().getLessons());
                }
                mEmptyView.setText("无课时");
                mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    void onItemClick(int position) {
        // A null item opens nothing.
        OpenCourseLessonInfo info = mAdapter.getItem(position);
        if (info != null) {
            startActivity(IntentFactory.createOpenCourseHomeworkList(this, info.getId()));
        }
    }
}
