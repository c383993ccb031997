package com.daltatec.muochi.ui.openCourse;

import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

/**
 * Connects the pull-to-refresh gestures to the activity. A pull reloads from scratch, and
 * load-more fetches the following page.
 */
class OpenCourseAllListActivity$1 implements PullToRefreshLayout.OnRefreshListener {
    final  OpenCourseAllListActivity this$0;

    OpenCourseAllListActivity$1(OpenCourseAllListActivity openCourseAllListActivity) {
        this.this$0 = openCourseAllListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.this$0.load();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.this$0.loadNextPage();
    }
}
