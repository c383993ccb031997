/*
 * Shows video columns in a pull-to-refresh list and opens a column's details when a row is tapped.
 * One OpenCourseVideoMainRequest is reused for every fetch, and its page position is the state
 * shared by load() and loadNextPage(). load() rewinds that request to its first page and replaces
 * the rows. loadNextPage() advances the same request and appends the rows it gets back.
 * mNextPageCount records how many pages were appended after the last load(), so a failed page can
 * put the shared request back where the last good page left it.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseVideoMainRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseVideoMainAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * All video columns, page by page; a column opens its videos.
 */
public class OpenCourseVideoGridActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private OpenCourseVideoMainAdapter mAdapter;
    /**
     * Created once in onCreate and never replaced; every fetch moves its page position with
     * resetPage() or nextPage().
     */
    private OpenCourseVideoMainRequest mRequest;
    /**
     * Counts successful loadNextPage() calls since the last load(). load() sets it to zero, and a
     * failed page uses it to replay nextPage().
     */
    private int mNextPageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_video_grid);
        setTitle("视频专栏");
        AnalyticsEvents.logWeixinCourseVideoMainClick(this);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView = (PullableListView) findViewById(R.id.pullable_list_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mAdapter = new OpenCourseVideoMainAdapter(this);
        // The adapter is attached before the first load(), so rows added by the listener have a
        // list to show in.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });
        // Must exist before the load() on the next line, which calls resetPage() on it.
        mRequest = new OpenCourseVideoMainRequest();
        load();
    }

    private void load() {
        // A refresh always starts from the first page, and the count of appended pages starts
        // again from zero.
        mRequest.resetPage();
        mNextPageCount = 0;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseVideoMainRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Every listener here passes 1 to the refresh layout on failure and 0 on success.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoMainRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // Rows are cleared only on success, so a failed refresh keeps the rows already
                // shown.
                mAdapter.clear();
                // If the response, its data or its video list is null, nothing is added and the
                // empty view below becomes visible.
                if (response != null && response.getData() != null && response.getData().getVideos() != null) {
                    mAdapter.addAll(response.getData().getVideos());
                }
                mEmptyView.setText("暂无视频");
                mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadNextPage() {
        // The request is advanced before it runs, so it fetches the page after the last one
        // requested.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseVideoMainRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.loadmoreFinish(1);
                // nextPage() was already applied for this attempt. Rewinding and replaying
                // mNextPageCount steps moves it back. Example: after two appended pages the count
                // is 2, and a failing third attempt is at three steps. The reset and two replays
                // leave it at two, so the next pull asks for that third page again.
                mRequest.resetPage();
                for (int i = 0; i < mNextPageCount; i++) {
                    mRequest.nextPage();
                }
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoMainRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                // Counted even when the response carries no videos, so an empty page is not
                // requested again.
                mNextPageCount++;
                if (response != null && response.getData() != null && response.getData().getVideos() != null) {
                    mAdapter.addAll(response.getData().getVideos());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OpenCourseVideoMainInfo info = mAdapter.getItem(position);
        // A null item does not open anything.
        if (info != null) {
            startActivity(IntentFactory.createOpenCourseVideoDetails(this, info.getId()));
        }
    }
}
