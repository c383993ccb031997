/*
 * Shows one mentor's courses. The mentor id from the intent feeds an analytics event and a single
 * course request, whose data fills a list header and the course adapter. The header is added to
 * the list before the adapter is set. Item clicks go through the list, so header rows are told
 * apart from courses, and each course opens its detail screen.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseMentorCourseRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseAllListAdapter;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A mentor's ("userId") video columns in the header and open courses below; a course opens its
 * detail.
 */
public class OpenCourseMentorCourseActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private NoneView mEmptyView;
    private OpenCourseMentorCourseHeaderView headerView;
    private OpenCourseAllListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_mentor_course);
        setTitle("导师课程");
        String userId = getIntent().getStringExtra("userId");
        AnalyticsEvents.logWeixinCourseMentorCourseClick(this, userId);
        mListView = (ListView) findViewById(R.id.lv_courses);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        // The header is added before setAdapter because older ListView versions reject header
        // views added after an adapter is set. It also shifts every course row down by one
        // position.
        headerView = new OpenCourseMentorCourseHeaderView(this);
        mListView.addHeaderView(headerView);
        mAdapter = new OpenCourseAllListAdapter(this);
        mAdapter.setMentor(true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        OpenCourseMentorCourseRequest request = new OpenCourseMentorCourseRequest();
        request.setUserId(userId);
        getSpiceManager().execute(request, new RequestListener<OpenCourseMentorCourseRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseMentorCourseRequest.Response response) {
                // The empty view is hidden on any success, so an empty course list shows just the
                // header and no message.
                mEmptyView.setVisibility(View.GONE);
                if (response != null && response.getData() != null) {
                    // The header takes the whole data object even when its course list is null.
                    headerView.setData(response.getData());
                    if (response.getData().getCourses() != null) {
                        mAdapter.addAll(response.getData().getCourses());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition on the parent goes through the list's header-aware adapter. A click on
        // the header therefore returns null rather than a course, and course positions need no
        // header offset.
        OpenCourseCategoryInfo info = (OpenCourseCategoryInfo) parent.getItemAtPosition(position);
        if (info != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(this, info.getId());
            startActivity(IntentFactory.createOpenCourseDetail(this, info.getId()));
        }
    }
}
