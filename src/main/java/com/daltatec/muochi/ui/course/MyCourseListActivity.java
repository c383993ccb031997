package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.school.MyCourseListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.MyCourselistAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The courses the user is enrolled in; an item opens the course. The list comes in one piece, so
 * loading the next page only ends the pull.
 */
public class MyCourseListActivity extends BaseActivity {

    private PullToRefreshLayout mRefreshLayout;
    private MyCourselistAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.my_course_refresh);
        PullableListView listView = (PullableListView) findViewById(R.id.my_course_list);
        mAdapter = new MyCourselistAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Course course = mAdapter.getItem(position);
                startActivity(IntentFactory.createCourseDetailIntent(MyCourseListActivity.this, String.valueOf(course.getId()), true));
            }
        });
        mRefreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        load();
    }

    void load() {
        getSpiceManager().execute(new MyCourseListRequest(), new RequestListener<MyCourseListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(MyCourseListRequest.Response response) {
                mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                mAdapter.clear();
                if (response != null && response.getData() != null) {
                    mAdapter.addAll(response.getData());
                }
            }
        });
    }

    void loadNextPage() {
        mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Refresh listener. Pulling down reloads from the start, and pulling up loads the next page.
     */
    private static class CourseRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        final MyCourseListActivity activity;

        CourseRefreshListener(MyCourseListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(PullToRefreshLayout layout) {
            this.activity.load();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout layout) {
            this.activity.loadNextPage();
        }
    }
}
