/*
 * Shows the courses of one category in a pull-to-refresh list and opens a course's detail screen
 * when a row is tapped. One OpenCourseCategoryListRequest, created in onCreate and tagged with the
 * category id, is reused for every fetch and carries the page number between calls. load resets it
 * to the first page and replaces the rows; loadNextPage moves it forward and appends.
 * PullRefreshListener routes the layout's two gestures to these two methods.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseCategoryListRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseAllListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The courses of one category ("categoryId", titled "title"), page by page; a row opens its course.
 */
public class OpenCourseAllListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private OpenCourseAllListAdapter mAdapter;
    private OpenCourseCategoryListRequest mRequest;
    /**
     * Set when a next-page fetch fails, so the following load-more asks for the same page again
     * instead of skipping it.
     */
    private boolean mNextPageFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_all_list);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the generic heading.
        setTitle(TextUtils.isEmpty(title) ? "公开课" : title);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView = (PullableListView) findViewById(R.id.pullable_list_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mAdapter = new OpenCourseAllListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mPullToRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        mRequest = new OpenCourseCategoryListRequest();
        mRequest.setTagId(getIntent().getStringExtra("categoryId"));
        load();
    }

    void load() {
        // A refresh starts paging over, so the request goes back to the first page and any pending
        // retry is dropped.
        mRequest.resetPage();
        mNextPageFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseCategoryListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // The rows are not cleared on failure; the error view is just made visible.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseCategoryListRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                mAdapter.clear();
                // A missing level anywhere in the response counts as no courses, leaving the list
                // empty and the no-courses text visible.
                if (response != null && response.getData() != null && response.getData().getCourses() != null) {
                    mAdapter.addAll(response.getData().getCourses());
                }
                mEmptyView.setText("无公开课");
                mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    void loadNextPage() {
        // Example: pages 1 and 2 are loaded, then page 3 fails and sets the flag. The next
        // load-more skips nextPage and requests page 3 again. The flag is cleared before sending,
        // and only a new failure sets it again.
        if (!mNextPageFailed) {
            mRequest.nextPage();
        }
        mNextPageFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseCategoryListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mNextPageFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseCategoryListRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                if (response != null && response.getData() != null && response.getData().getCourses() != null) {
                    // Appends without clearing; an empty or missing page adds nothing and leaves
                    // the empty view as it was.
                    mAdapter.addAll(response.getData().getCourses());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OpenCourseCategoryInfo info = mAdapter.getItem(position);
        // A row with no item is ignored. Otherwise the click is logged for analytics before the
        // detail screen opens.
        if (info != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(this, info.getId());
            startActivity(IntentFactory.createOpenCourseDetail(this, info.getId()));
        }
    }

    /**
     * Connects the pull-to-refresh gestures to the activity. A pull reloads from scratch, and
     * load-more fetches the following page.
     */
    private static class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        final  OpenCourseAllListActivity activity;

        PullRefreshListener(OpenCourseAllListActivity openCourseAllListActivity) {
            this.activity = openCourseAllListActivity;
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.activity.load();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.activity.loadNextPage();
        }
    }
}
