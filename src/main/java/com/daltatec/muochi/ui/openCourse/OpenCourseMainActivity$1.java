package com.daltatec.muochi.ui.openCourse;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

/**
 * Routes pull gestures to the activity: refresh reloads, and load-more fetches the next page.
 */
class OpenCourseMainActivity$1 implements PullToRefreshLayout.OnRefreshListener {
    final OpenCourseMainActivity mActivity;

    OpenCourseMainActivity$1(OpenCourseMainActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.mActivity.load();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.mActivity.loadNextPage();
    }
}
